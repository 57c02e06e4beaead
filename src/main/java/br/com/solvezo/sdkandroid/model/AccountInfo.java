package br.com.solvezo.sdkandroid.model;

import java.io.Serializable;

/**
 * The e-mail and mobile number registered for a card (Metodo 210, 286), where a password rescue
 * can be sent, and what the platform answered about it.
 */
public class AccountInfo implements Serializable {

    private String email;
    private String phoneNumber;
    private boolean passwordRedeemed;
    private String message;

    /** True when the card has an e-mail or a mobile number to send to. */
    public boolean isValid() {
        return (email != null && !email.isEmpty()) || (phoneNumber != null && !phoneNumber.isEmpty());
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean isPasswordRedeemed() {
        return passwordRedeemed;
    }

    public void setPasswordRedeemed(boolean passwordRedeemed) {
        this.passwordRedeemed = passwordRedeemed;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
