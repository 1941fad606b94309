// Stand-in for com.google.firebase.auth.PhoneAuthProvider (Firebase is not served here).
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Issues a random 6-digit code for each verification and "sends" it by logging it as the SMS, e.g.
 * "SMS to +919876543210: 123456"; the last one issued is also kept for tests (lastCode).
 */
public class PhoneAuthProvider {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> CODES = new HashMap<>();
    private static String lastCode;

    /**
     * Posts onCodeSent with a new verification id to the main looper.
     */
    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        CODES.put(verificationId, code);
        lastCode = code;
        Log.i("PhoneAuthProvider", "SMS to " + options.phoneNumber + ": " + code);
        new Handler(Looper.getMainLooper()).post(() -> options.callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    static String issuedCode(String verificationId) {
        return CODES.get(verificationId);
    }

    /**
     * The code of the latest verification, as its SMS would show it; null before the first.
     */
    public static String lastCode() {
        return lastCode;
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
