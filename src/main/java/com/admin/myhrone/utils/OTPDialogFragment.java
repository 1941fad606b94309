/*
 * Dialog where the user enters a six-digit OTP sent to a mobile number, which is shown read-only
 * next to its country code. The hosting activity must be a LoginAdminActivity, because every
 * submit and resend casts requireActivity() to it. A full code, typed in or set by setOtp, goes to
 * verifyVerificationCode when isFirebase is set, and to goLogin otherwise. A 60-second countdown
 * runs first; when it ends, the resend row appears, and the email and call options appear only if
 * their flags are set. Each resend asks the host for a new code and restarts the countdown.
 */
package com.admin.myhrone.utils;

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
import com.otpview.OTPListener;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class OTPDialogFragment extends DialogFragment {
    private String countryCode, mobileStr;
    OtpDialogBinding b;
    boolean isEmail, isCall, isFirebase;
    CountDownTimer timer;

    /**
     * The framework needs this no-argument constructor to recreate the fragment, but an instance
     * made this way has null mobile and code and false flags.
     */
    public OTPDialogFragment() {
    }

    public OTPDialogFragment(String mobileStr, String countryCode, boolean isEmail, boolean isCall, boolean isFirebase) {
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
            // The width fills the screen and the height wraps the content; the transparent
            // background lets the layout's own shape show.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature has to be requested before any content is set, which is why this
        // happens when the dialog is created rather than in onCreateView.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The binding b is set here and is null until then, so init and setOtp depend on the view
        // having been created.
        b = DataBindingUtil.inflate(inflater, R.layout.otp_dialog, container, false);
        return b.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();

    }

    private void init() {
        b.etMobileRegister.setSelected(true);//for marquee
        b.etMobileRegister.setText(mobileStr);
        b.tiEtCode.setText(countryCode);
        b.etMobileRegister.setEnabled(false);
        b.etMobileRegister.setFocusable(false);
        // The same submit runs from this button and from onOTPComplete; OnSingleClickListener
        // drops button taps within a second of each other.
        b.btnActionRegister.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                onSuccessCall();
            }
        });
        b.btnActionRegister.setText("Verify");
        // The first countdown starts as soon as the dialog opens, so resend is hidden for the
        // first 60 seconds.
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
        // requireNonNull throws if the OTP view returns null, rather than sending an empty code.
        String OTP = Objects.requireNonNull(b.otpView.getOtp());
        // The code needs at least six characters after trimming: "123456" is submitted, while
        // "12345" only shows the toast.
        if (OTP.trim().length() > 5) {
            if (isFirebase) {
                ((LoginAdminActivity) requireActivity()).verifyVerificationCode(OTP);
            } else {
                ((LoginAdminActivity) requireActivity()).goLogin(OTP);
            }
        } else {
            Tools.toast(getActivity(), "Enter 6-digit OTP", VariableBag.ERROR);

        }
    }

    private void setClickListeners() {
        b.OTPDialogFragBtnResendRegister.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The resend row is hidden before the request, so it cannot be tapped again until
                // the restarted countdown reaches onFinish.
                b.OTPDialogFragLlResend.setVisibility(View.GONE);
                ((LoginAdminActivity) requireActivity()).sendOtp(false, "0");
                countDownTimer();
            }
        });
        b.OTPDialogFragTvBtnCallOtp.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                b.OTPDialogFragLlResend.setVisibility(View.GONE);
                ((LoginAdminActivity) requireActivity()).sendOtp(false, "1");
                countDownTimer();
            }
        });
        b.OTPDialogFragTvBtnEmailOtp.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                b.OTPDialogFragLlResend.setVisibility(View.GONE);
                ((LoginAdminActivity) requireActivity()).sendOtp(false, "2");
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


        // The timer runs for 60000 ms and ticks each 1000 ms; with 59000 ms left, onTick shows
        // "00:59".
        timer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                String timeLeft = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                b.tvCoundownOtp.setText(timeLeft);
            }

            public void onFinish() {
                // On finish the resend row comes back, and the email and call options are shown or
                // hidden from the flags given to the constructor.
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
     * Fills the OTP view from the host and submits at once, without the six-character check. A
     * null binding or a non-login host throws here, and the catch only logs it.
     */
    public void setOtp(String OTP) {
        try {
            b.otpView.setOTP(OTP);
            String enterdOTP = Objects.requireNonNull(b.otpView.getOtp());
            if (isFirebase) {
                ((LoginAdminActivity) requireActivity()).verifyVerificationCode(enterdOTP);
            } else {
                ((LoginAdminActivity) requireActivity()).goLogin(enterdOTP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
