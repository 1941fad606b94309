/*
 * Fills the fifteen view fields of an AssetHistoryAdapter row holder from its inflated row view,
 * and sets them all to null on unbind. Every lookup is required: if an id is missing from the
 * layout, or the view is not of the stated class, construction fails with an exception naming the
 * field. Once bound, the holder exposes the user picture and initials badge, name, designation,
 * floor and block text, the handover and takeover date blocks, and the two image lists that the
 * adapter fills for each row.
 */
package com.admin.myhrone.assets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.admin.myhrone.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class AssetHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AssetHistoryAdapter.ViewHolder target;

  public AssetHistoryAdapter$ViewHolder_ViewBinding(AssetHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in order against source, so the first missing view stops construction and leaves
    // the earlier fields already assigned.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", CircularImageView.class);
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tvDepartmentName, "field 'tvDepartmentName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvDesignationName = Utils.findRequiredViewAsType(source, R.id.tvDesignationName, "field 'tvDesignationName'", TextView.class);
    target.llHandoverDate = Utils.findRequiredViewAsType(source, R.id.llHandoverDate, "field 'llHandoverDate'", LinearLayout.class);
    target.tvHandoverDate = Utils.findRequiredViewAsType(source, R.id.tvHandoverDate, "field 'tvHandoverDate'", TextView.class);
    target.takeoverDate = Utils.findRequiredViewAsType(source, R.id.takeoverDate, "field 'takeoverDate'", TextView.class);
    target.handoverDate = Utils.findRequiredViewAsType(source, R.id.handoverDate, "field 'handoverDate'", TextView.class);
    target.tvTakeoverDate = Utils.findRequiredViewAsType(source, R.id.tvTakeoverDate, "field 'tvTakeoverDate'", TextView.class);
    target.lltakeoverDate = Utils.findRequiredViewAsType(source, R.id.lltakeoverDate, "field 'lltakeoverDate'", LinearLayout.class);
    target.relLayShortName = Utils.findRequiredViewAsType(source, R.id.relLayShortName, "field 'relLayShortName'", RelativeLayout.class);
    target.tvShortName = Utils.findRequiredViewAsType(source, R.id.tvShortName, "field 'tvShortName'", TextView.class);
    // viewShortName is kept as a plain View, so no cast or type check is made for it.
    target.viewShortName = Utils.findRequiredView(source, R.id.viewShortName, "field 'viewShortName'");
    target.rvTakeover = Utils.findRequiredViewAsType(source, R.id.rvTakeover, "field 'rvTakeover'", RecyclerView.class);
    target.rvHandover = Utils.findRequiredViewAsType(source, R.id.rvHandover, "field 'rvHandover'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AssetHistoryAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder drop its references to the row's views.
    target.userImg = null;
    target.tvDepartmentName = null;
    target.tvUserName = null;
    target.tvDesignationName = null;
    target.llHandoverDate = null;
    target.tvHandoverDate = null;
    target.takeoverDate = null;
    target.handoverDate = null;
    target.tvTakeoverDate = null;
    target.lltakeoverDate = null;
    target.relLayShortName = null;
    target.tvShortName = null;
    target.viewShortName = null;
    target.rvTakeover = null;
    target.rvHandover = null;
  }
}
