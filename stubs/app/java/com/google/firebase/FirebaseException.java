// Stand-in for com.google.firebase.FirebaseException (Firebase is not served here).
package com.google.firebase;

/**
 * Base of the errors the sign-in stand-in reports.
 */
public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
