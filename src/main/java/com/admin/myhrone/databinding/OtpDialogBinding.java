/*
 * Looks up twelve views by id under a root view and, once every one is found, holds them with the
 * root in final fields of one instance; otherwise bind throws before any instance exists. The
 * private constructor leaves bind as the only way to build one. The ViewDataBinding overrides
 * report no variables, no observed fields and no pending work, so an instance only carries view
 * references and does nothing on rebind.
 */
package com.admin.myhrone.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import com.admin.myhrone.R;
import com.otpview.OTPTextView;

/**
 * Typed handle to the views of R.layout.otp_dialog. The layout declares no variables, so there is
 * nothing to bind or observe; DataBindingUtil reaches bind through DataBinderMapperImpl.
 */
public final class OtpDialogBinding extends ViewDataBinding {
  /**
   * Every view field can be relied on as non-null, because bind throws instead of constructing
   * when any lookup fails.
   */
  @NonNull
  public final Button OTPDialogFragBtnResendRegister;

  @NonNull
  public final LinearLayout OTPDialogFragLlResend;

  @NonNull
  public final TextView OTPDialogFragTvBtnCallOtp;

  @NonNull
  public final TextView OTPDialogFragTvBtnEmailOtp;

  @NonNull
  public final Button btnActionRegister;

  @NonNull
  public final TextView etMobileRegister;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linCallOtp;

  @NonNull
  public final LinearLayout linEmailOtp;

  @NonNull
  public final OTPTextView otpView;

  @NonNull
  public final EditText tiEtCode;

  @NonNull
  public final TextView tvCoundownOtp;

  private OtpDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Button OTPDialogFragBtnResendRegister, @NonNull LinearLayout OTPDialogFragLlResend,
      @NonNull TextView OTPDialogFragTvBtnCallOtp, @NonNull TextView OTPDialogFragTvBtnEmailOtp,
      @NonNull Button btnActionRegister, @NonNull TextView etMobileRegister,
      @NonNull ImageView ivClose, @NonNull LinearLayout linCallOtp,
      @NonNull LinearLayout linEmailOtp, @NonNull OTPTextView otpView, @NonNull EditText tiEtCode,
      @NonNull TextView tvCoundownOtp) {
    // Zero local observable fields are registered with the base class, which agrees with
    // onFieldChange never reacting to one.
    super(bindingComponent, root, 0);
    this.OTPDialogFragBtnResendRegister = OTPDialogFragBtnResendRegister;
    this.OTPDialogFragLlResend = OTPDialogFragLlResend;
    this.OTPDialogFragTvBtnCallOtp = OTPDialogFragTvBtnCallOtp;
    this.OTPDialogFragTvBtnEmailOtp = OTPDialogFragTvBtnEmailOtp;
    this.btnActionRegister = btnActionRegister;
    this.etMobileRegister = etMobileRegister;
    this.ivClose = ivClose;
    this.linCallOtp = linCallOtp;
    this.linEmailOtp = linEmailOtp;
    this.otpView = otpView;
    this.tiEtCode = tiEtCode;
    this.tvCoundownOtp = tvCoundownOtp;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // False means no observed field change ever marks the binding dirty.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // False tells the caller that no variable id is recognised, so any setVariable call stores
    // nothing.
    return false;
  }

  /**
   * With no variables or expressions there is nothing to push into the views.
   */
  @Override
  protected void executeBindings() {
  }

  /**
   * No dirty flags exist to set, so a full invalidation is a no-op.
   */
  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, so executePendingBindings finds nothing to run.
    return false;
  }

  @NonNull
  public static OtpDialogBinding bind(@Nullable DataBindingComponent bindingComponent,
      @NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The exception names the first missing view, in the order of the fields.
    missingId: {
      // The id is stored before each lookup so that after a break it still holds the id that
      // failed, which the message below is built from.
      id = R.id.OTPDialogFrag_btnResendRegister;
      // findChildViewById searches the root and its descendants and gives null when the id is
      // absent there, which is the only failure checked.
      Button OTPDialogFragBtnResendRegister = ViewBindings.findChildViewById(rootView, id);
      if (OTPDialogFragBtnResendRegister == null) {
        break missingId;
      }

      id = R.id.OTPDialogFrag_llResend;
      LinearLayout OTPDialogFragLlResend = ViewBindings.findChildViewById(rootView, id);
      if (OTPDialogFragLlResend == null) {
        break missingId;
      }

      id = R.id.OTPDialogFrag_tvBtnCallOtp;
      TextView OTPDialogFragTvBtnCallOtp = ViewBindings.findChildViewById(rootView, id);
      if (OTPDialogFragTvBtnCallOtp == null) {
        break missingId;
      }

      id = R.id.OTPDialogFrag_tvBtnEmailOtp;
      TextView OTPDialogFragTvBtnEmailOtp = ViewBindings.findChildViewById(rootView, id);
      if (OTPDialogFragTvBtnEmailOtp == null) {
        break missingId;
      }

      id = R.id.btn_action_register;
      Button btnActionRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnActionRegister == null) {
        break missingId;
      }

      id = R.id.et_mobile_register;
      TextView etMobileRegister = ViewBindings.findChildViewById(rootView, id);
      if (etMobileRegister == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lin_call_otp;
      LinearLayout linCallOtp = ViewBindings.findChildViewById(rootView, id);
      if (linCallOtp == null) {
        break missingId;
      }

      id = R.id.lin_email_otp;
      LinearLayout linEmailOtp = ViewBindings.findChildViewById(rootView, id);
      if (linEmailOtp == null) {
        break missingId;
      }

      id = R.id.otp_view;
      OTPTextView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.ti_et_code;
      EditText tiEtCode = ViewBindings.findChildViewById(rootView, id);
      if (tiEtCode == null) {
        break missingId;
      }

      id = R.id.tv_coundown_otp;
      TextView tvCoundownOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvCoundownOtp == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new OtpDialogBinding(bindingComponent, rootView, OTPDialogFragBtnResendRegister,
          OTPDialogFragLlResend, OTPDialogFragTvBtnCallOtp, OTPDialogFragTvBtnEmailOtp,
          btnActionRegister, etMobileRegister, ivClose, linCallOtp, linEmailOtp, otpView, tiEtCode,
          tvCoundownOtp);
    }
    // getResourceName turns the failing numeric id into its resource name; for example, if the
    // first six views exist but iv_close does not, id still holds R.id.iv_close and the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
