/*
 * Binds AddMoreLoginAdminActivity's view fields and click handlers from a root view and removes
 * them again in unbind. The one-argument constructor uses the window's decor view, so it works
 * only after setContentView. Every lookup is required: a missing id or a wrong view type throws at
 * once instead of leaving a null field. Clicks go through debouncing listeners that ignore rapid
 * repeat taps, and each handler calls the activity method of the same name.
 */
package com.admin.myhrone.addMoreSociety;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.admin.myhrone.R;
import com.admin.myhrone.contryCodePicker.CountryCodePicker;

public class AddMoreLoginAdminActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a second unbind is detected.
   */
  private AddMoreLoginAdminActivity target;

  /**
   * Views that got click listeners are kept so unbind can detach them.
   */
  private View view7f0802fd;

  private View view7f080303;

  private View view7f0802ef;

  public AddMoreLoginAdminActivity_ViewBinding(AddMoreLoginAdminActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddMoreLoginAdminActivity_ViewBinding(final AddMoreLoginAdminActivity target,
      View source) {
    this.target = target;

    View view;
    target.etAdminLoginMobile_Email = Utils.findRequiredViewAsType(source, R.id.etAdminLoginMobile_Email, "field 'etAdminLoginMobile_Email'", EditText.class);
    target.etAdminLoginPassword = Utils.findRequiredViewAsType(source, R.id.etAdminLoginPassword, "field 'etAdminLoginPassword'", EditText.class);
    target.tv_society_name = Utils.findRequiredViewAsType(source, R.id.tv_society_name, "field 'tv_society_name'", TextView.class);
    // tv_back is looked up once and used for both the field and the click handler, so its cast is
    // checked separately.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'tv_back'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    view7f0802fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
    target.iv_back_img = Utils.findRequiredViewAsType(source, R.id.iv_back_img, "field 'iv_back_img'", ImageView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", AppCompatCheckBox.class);
    target.loginActivityCcp = Utils.findRequiredViewAsType(source, R.id.loginActivityCcp, "field 'loginActivityCcp'", CountryCodePicker.class);
    target.loginActivityLlTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.loginActivityLlTermsAndConditions, "field 'loginActivityLlTermsAndConditions'", LinearLayout.class);
    // tv_permission and tvForgotPasswod only carry click handlers; the activity has no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_permission, "method 'tv_permission'");
    view7f080303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_permission();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgotPasswod, "method 'tvForgotPasswod'");
    view7f0802ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvForgotPasswod();
      }
    });
  }

  @Override
  public void unbind() {
    AddMoreLoginAdminActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAdminLoginMobile_Email = null;
    target.etAdminLoginPassword = null;
    target.tv_society_name = null;
    target.tv_back = null;
    target.iv_back_img = null;
    target.check = null;
    target.loginActivityCcp = null;
    target.loginActivityLlTermsAndConditions = null;

    // Removing the listeners stops these views from keeping the activity reachable after unbind.
    view7f0802fd.setOnClickListener(null);
    view7f0802fd = null;
    view7f080303.setOnClickListener(null);
    view7f080303 = null;
    view7f0802ef.setOnClickListener(null);
    view7f0802ef = null;
  }
}
