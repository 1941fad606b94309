// Stand-in for com.otpview.OTPTextView of the otpview library (not served here).
package com.otpview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A six-digit code field: one numeric field in place of the library's row of boxes.
 */
public class OTPTextView extends AppCompatEditText {
    private static final int LENGTH = 6;
    private OTPListener otpListener;
    private boolean filling;

    public OTPTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            /**
             * Typing reports each edit and, at the sixth digit, the code; setOTP reports nothing.
             */
            @Override
            public void afterTextChanged(Editable s) {
                if (otpListener == null || filling) {
                    return;
                }
                otpListener.onInteractionListener();
                if (s.length() == LENGTH) {
                    otpListener.onOTPComplete(s.toString());
                }
            }
        });
    }

    public String getOtp() {
        return getText().toString();
    }

    public void setOTP(String otp) {
        filling = true;
        setText(otp);
        filling = false;
    }

    public void setOtpListener(OTPListener otpListener) {
        this.otpListener = otpListener;
    }
}
