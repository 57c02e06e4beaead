package br.com.solvezo.sdkandroid.model;

import java.io.Serializable;

/**
 * A card as the first access finds it (Metodo 206): whether its holder is already registered
 * (then the user account can be created, else the holder pre-registers) and whether creating the
 * account asks for the card's PIN (the PIN letter was sent).
 */
public class CardInfo implements Serializable {

    private String cardNumber;
    private boolean holderRegistered;
    private boolean requiresCardPassword;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public boolean isHolderRegistered() {
        return holderRegistered;
    }

    public void setHolderRegistered(boolean holderRegistered) {
        this.holderRegistered = holderRegistered;
    }

    public boolean requiresCardPassword() {
        return requiresCardPassword;
    }

    public void setRequiresCardPassword(boolean requiresCardPassword) {
        this.requiresCardPassword = requiresCardPassword;
    }
}
