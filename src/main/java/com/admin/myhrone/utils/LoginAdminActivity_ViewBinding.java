/*
 * ButterKnife binding for LoginAdminActivity. The constructor fills the activity's four annotated
 * view fields from the given root and wires tv_back to target.tv_back through a debouncing
 * listener. Each lookup throws, naming the field or method, if the id is missing or the view has
 * the wrong type. unbind nulls the fields and detaches the listener.
 */
package com.admin.myhrone.utils;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.admin.myhrone.R;
import com.admin.myhrone.contryCodePicker.CountryCodePicker;

public class LoginAdminActivity_ViewBinding implements Unbinder {
  private LoginAdminActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View view7f0802fd;

  public LoginAdminActivity_ViewBinding(LoginAdminActivity target) {
    // Looks views up from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public LoginAdminActivity_ViewBinding(final LoginAdminActivity target, View source) {
    this.target = target;

    View view;
    target.loginActivityCcp = Utils.findRequiredViewAsType(source, R.id.loginActivityCcp, "field 'loginActivityCcp'", CountryCodePicker.class);
    target.etAdminLoginMobile_Email = Utils.findRequiredViewAsType(source, R.id.etAdminLoginMobile_Email, "field 'etAdminLoginMobile_Email'", EditText.class);
    target.etAdminLoginPassword = Utils.findRequiredViewAsType(source, R.id.etAdminLoginPassword, "field 'etAdminLoginPassword'", EditText.class);
    target.tv_society_name = Utils.findRequiredViewAsType(source, R.id.tv_society_name, "field 'tv_society_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'tv_back'");
    view7f0802fd = view;
    // The debouncing listener ignores taps that arrive before the previous tap has been handled,
    // so one double tap calls tv_back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
  }

  @Override
  public void unbind() {
    LoginAdminActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginActivityCcp = null;
    target.etAdminLoginMobile_Email = null;
    target.etAdminLoginPassword = null;
    target.tv_society_name = null;

    view7f0802fd.setOnClickListener(null);
    view7f0802fd = null;
  }
}
