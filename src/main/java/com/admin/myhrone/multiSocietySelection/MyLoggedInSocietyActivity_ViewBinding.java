/*
 * Butter Knife binding for MyLoggedInSocietyActivity. The constructor finds four views under a
 * source view, by default the window's decor view, and writes them into the activity's @BindView
 * fields. unbind clears those fields and drops the target.
 */
package com.admin.myhrone.multiSocietySelection;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.admin.myhrone.R;

public class MyLoggedInSocietyActivity_ViewBinding implements Unbinder {
  private MyLoggedInSocietyActivity target;

  @UiThread
  public MyLoggedInSocietyActivity_ViewBinding(MyLoggedInSocietyActivity target) {
    // Searches from the decor view, so setContentView must come before binding, as in the
    // activity's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLoggedInSocietyActivity_ViewBinding(MyLoggedInSocietyActivity target, View source) {
    this.target = target;

    // Throws if an id is absent or its view has another type; the quoted text names the field in
    // that error.
    target.recySocietyList = Utils.findRequiredViewAsType(source, R.id.recy_society_list, "field 'recySocietyList'", RecyclerView.class);
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'bgImage'", ImageView.class);
    target.relNodata = Utils.findRequiredViewAsType(source, R.id.rel_nodata, "field 'relNodata'", RelativeLayout.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLoggedInSocietyActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recySocietyList = null;
    target.bgImage = null;
    target.relNodata = null;
    target.btnContinue = null;
  }
}
