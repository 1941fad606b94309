/*
 * Shows a code entry dialog for the add-company login and hands the entered code to the host
 * activity, which must be AddMoreLoginAdminActivity because every action casts requireActivity()
 * to it. The five-argument constructor fixes the shown number, country code and which extra
 * delivery choices exist. init fills the read-only number, sends both the Verify button and a
 * completed code to onSuccessCall, and starts a one-minute countdown. When the countdown ends the
 * resend row appears; each resend hides it again, asks the activity for a new code and restarts
 * the countdown. isFirebase decides which activity method receives the code.
 */
package com.admin.myhrone.addMoreSociety;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.admin.myhrone.R;
import com.admin.myhrone.databinding.OtpDialogBinding;
import com.admin.myhrone.utils.OnSingleClickListener;
import com.admin.myhrone.utils.Tools;
import com.admin.myhrone.utils.VariableBag;
import com.otpview.OTPListener;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * OTP entry dialog of the add-company login: OTPDialogFragment's dialog, with verification and
 * resending going to the host AddMoreLoginAdminActivity.
 */
public class AddMoreOTPDialogFragment extends DialogFragment {
    /**
     * Set only by the five-argument constructor; when the framework recreates the dialog through
     * the empty one these keep their defaults (null strings, false flags), so codes then go to
     * goLogin.
     */
    private String countryCode, mobileStr;
    OtpDialogBinding b;
    boolean isEmail, isCall, isFirebase;
    /**
     * The countdown started last; onDestroyView cancels only this one.
     */
    CountDownTimer timer;

    public AddMoreOTPDialogFragment() {
    }

    public AddMoreOTPDialogFragment(String mobileStr, String countryCode, boolean isEmail, boolean isCall, boolean isFirebase) {
        this.mobileStr = mobileStr;
        this.countryCode = countryCode;
        this.isEmail = isEmail;
        this.isCall = isCall;
        this.isFirebase = isFirebase;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            // Full screen width with height fitted to the content; the transparent background lets
            // the layout draw its own shape instead of the dialog frame.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the window gets content, so it is done here
        // and not in onStart.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // DataBindingUtil resolves this layout through DataBinderMapperImpl to OtpDialogBinding; b
        // is then used by every later method, including setOtp called from outside.
        b = DataBindingUtil.inflate(inflater, R.layout.otp_dialog, container, false);
        return b.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        // The number is display only: it is disabled and not focusable, so it cannot be edited
        // here.
        b.etMobileRegister.setSelected(true);
        b.etMobileRegister.setText(mobileStr);
        b.tiEtCode.setText(countryCode);
        b.etMobileRegister.setEnabled(false);
        b.etMobileRegister.setFocusable(false);
        b.btnActionRegister.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                onSuccessCall();
            }
        });
        b.btnActionRegister.setText("Verify");
        countDownTimer();
        b.otpView.setOtpListener(new OTPListener() {
            @Override
            public void onInteractionListener() {
            }

            @Override
            public void onOTPComplete(String otp) {
                onSuccessCall();
            }
        });
        setClickListeners();
    }

    private void onSuccessCall() {
        // The trimmed length must be above 5, so at least six characters: "12345" has length 5 and
        // shows the toast, while "123456" has length 6 and is sent untrimmed.
        String OTP = Objects.requireNonNull(b.otpView.getOtp());
        if (OTP.trim().length() > 5) {
            // With isFirebase the code goes to verifyVerificationCode; otherwise it goes to
            // goLogin.
            if (isFirebase) {
                ((AddMoreLoginAdminActivity) requireActivity()).verifyVerificationCode(OTP);
            } else {
                ((AddMoreLoginAdminActivity) requireActivity()).goLogin(OTP);
            }
        } else {
            Tools.toast(getActivity(), "Enter 6-digit OTP", VariableBag.ERROR);
        }
    }

    private void setClickListeners() {
        // The three resend buttons differ only in the second argument to sendOtp: "0" for this
        // button, "1" for the call option and "2" for the email option; each hides the resend row
        // and restarts the countdown.
        b.OTPDialogFragBtnResendRegister.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                b.OTPDialogFragLlResend.setVisibility(View.GONE);
                ((AddMoreLoginAdminActivity) requireActivity()).sendOtp(false, "0");
                countDownTimer();
            }
        });
        b.OTPDialogFragTvBtnCallOtp.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                b.OTPDialogFragLlResend.setVisibility(View.GONE);
                ((AddMoreLoginAdminActivity) requireActivity()).sendOtp(false, "1");
                countDownTimer();
            }
        });
        b.OTPDialogFragTvBtnEmailOtp.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                b.OTPDialogFragLlResend.setVisibility(View.GONE);
                ((AddMoreLoginAdminActivity) requireActivity()).sendOtp(false, "2");
                countDownTimer();
            }
        });
        b.ivClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // A running countdown would go on updating the views of a closed dialog.
        if (timer != null) timer.cancel();
        super.onDestroyView();
    }

    private void countDownTimer() {
        // Sixty seconds with a tick every second, shown as minutes and seconds: 45000 ms left
        // gives 0 minutes and 45 seconds, shown as "00:45", and 60000 ms gives 1 minute and 0
        // seconds, shown as "01:00".
        timer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                String timeLeft = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                b.tvCoundownOtp.setText(timeLeft);
            }

            public void onFinish() {
                // The resend row only returns when time runs out; the email and call choices show
                // according to the constructor flags.
                b.OTPDialogFragLlResend.setVisibility(View.VISIBLE);
                b.tvCoundownOtp.setText("00:00");
                if (isEmail) {
                    b.linEmailOtp.setVisibility(View.VISIBLE);
                } else {
                    b.linEmailOtp.setVisibility(View.GONE);
                }
                if (isCall) {
                    b.linCallOtp.setVisibility(View.VISIBLE);
                } else {
                    b.linCallOtp.setVisibility(View.GONE);
                }
            }
        }.start();
    }

    /**
     * Fills in a code delivered from outside and submits it at once.
     */
    public void setOtp(String OTP) {
        // The code is set in the view and read back, so what gets submitted is what the view
        // holds; unlike onSuccessCall there is no length check. Any exception, for example when b
        // is not yet set, is printed and the code is not submitted.
        try {
            b.otpView.setOTP(OTP);
            String enterdOTP = Objects.requireNonNull(b.otpView.getOtp());
            if (isFirebase) {
                ((AddMoreLoginAdminActivity) requireActivity()).verifyVerificationCode(enterdOTP);
            } else {
                ((AddMoreLoginAdminActivity) requireActivity()).goLogin(enterdOTP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
