// Stand-in for com.google.firebase.auth.FirebaseAuthInvalidCredentialsException (Firebase is not served here).
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/**
 * The sign-in failure for a code that does not match the one sent.
 */
public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
