// Stand-in for com.google.firebase.auth.PhoneAuthCredential (Firebase is not served here).
package com.google.firebase.auth;

/**
 * A verification id with the code entered for it.
 */
public class PhoneAuthCredential {
    final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
