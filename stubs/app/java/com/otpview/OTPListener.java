// Stand-in for com.otpview.OTPListener of the otpview library (not served here).
package com.otpview;

/**
 * Told of each edit of an OTPTextView, and of the full code once all digits are in.
 */
public interface OTPListener {
    void onInteractionListener();

    void onOTPComplete(String otp);
}
