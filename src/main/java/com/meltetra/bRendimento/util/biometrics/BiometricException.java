/*
 * An exception that carries an ErrorType, so handlers can branch on the category of failure
 * instead of the message. It can be built from either a message or a wrapped cause.
 */
package com.meltetra.bRendimento.util.biometrics;

public class BiometricException extends Exception {
    private final ErrorType errorType;

    public BiometricException(ErrorType errorType, String message) {
        super(message);

        this.errorType = errorType;
    }

    public BiometricException(ErrorType errorType, Throwable cause) {
        super(cause);

        this.errorType = errorType;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public enum ErrorType {
        ANDROID_ERROR,
        KEY_ERROR,
        KEYSTORE_ERROR,
        ENCRYPT_ERROR,
        DECRYPT_ERROR,
        INVALIDATE_KEY
    }
}
