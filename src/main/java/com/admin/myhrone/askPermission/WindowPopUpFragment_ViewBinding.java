/*
 * Binds the two preview ImageViews of a WindowPopUpFragment, wires four views to its click
 * methods, and undoes all of it on unbind. Each view is looked up in the given root, is required
 * to exist, and is kept in a field so unbind can detach its listener later. The listeners are
 * ButterKnife debouncing ones, which ignore a click that arrives right after another.
 */
package com.admin.myhrone.askPermission;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.admin.myhrone.R;

public class WindowPopUpFragment_ViewBinding implements Unbinder {
  private WindowPopUpFragment target;

  private View imgPer1ViewRef;
  private View imgPer2ViewRef;
  private View tvOpenSettingView;
  private View tvLaterView;

  public WindowPopUpFragment_ViewBinding(final WindowPopUpFragment target, View source) {
    this.target = target;

    // The view is found once and then cast, because it serves both as the iv_img_per1 field and as
    // a click source; a missing id or wrong type throws with the quoted description.
    View imgPer1View = Utils.findRequiredView(source, R.id.iv_img_per1, "field 'iv_img_per1' and method 'iv_img_per1'");
    target.iv_img_per1 = Utils.castView(imgPer1View, R.id.iv_img_per1, "field 'iv_img_per1'", ImageView.class);
    imgPer1ViewRef = imgPer1View;
    imgPer1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_img_per1();
      }
    });
    View imgPer2View = Utils.findRequiredView(source, R.id.iv_img_per2, "field 'iv_img_per2' and method 'iv_img_per2'");
    target.iv_img_per2 = Utils.castView(imgPer2View, R.id.iv_img_per2, "field 'iv_img_per2'", ImageView.class);
    imgPer2ViewRef = imgPer2View;
    imgPer2View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_img_per2();
      }
    });
    // The two buttons are only click sources, so no target field is set for them.
    View tvOpenSettingView = Utils.findRequiredView(source, R.id.tvOpenSetting, "method 'tvOpenSetting'");
    this.tvOpenSettingView = tvOpenSettingView;
    tvOpenSettingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvOpenSetting();
      }
    });
    View tvLaterView = Utils.findRequiredView(source, R.id.tvLater, "method 'tvLater'");
    this.tvLaterView = tvLaterView;
    tvLaterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvLater();
      }
    });
  }

  @Override
  public void unbind() {
    WindowPopUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img_per1 = null;
    target.iv_img_per2 = null;

    // Listeners are removed before the references are dropped, so these views stop calling into a
    // fragment whose bindings are gone.
    imgPer1ViewRef.setOnClickListener(null);
    imgPer1ViewRef = null;
    imgPer2ViewRef.setOnClickListener(null);
    imgPer2ViewRef = null;
    tvOpenSettingView.setOnClickListener(null);
    tvOpenSettingView = null;
    tvLaterView.setOnClickListener(null);
    tvLaterView = null;
  }
}
