// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase is not served here).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Phone sign-in against the codes PhoneAuthProvider has issued.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Succeeds only when the credential's code is the one issued for its verification id.
     */
    public Task<Void> signInWithCredential(PhoneAuthCredential credential) {
        String issued = PhoneAuthProvider.issuedCode(credential.verificationId);
        if (issued != null && issued.equals(credential.getSmsCode())) {
            return Tasks.forResult(null);
        }
        return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                "The sms verification code used to create the phone auth credential is invalid."));
    }
}
