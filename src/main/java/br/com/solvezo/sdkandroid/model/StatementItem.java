/*
 * Holds one statement entry: a Date used for ordering, the date text that is shown, and amounts,
 * currency and codes as text. compareTo uses only the Date field. Entries without one sort before
 * all dated entries, and two undated entries compare equal. Nothing here keeps date and dateTime
 * in step.
 */
package br.com.solvezo.sdkandroid.model;

import java.io.Serializable;
import java.util.Date;

/**
 * One entry of the card's statement (Metodo 50). Entries order by their date.
 */
public class StatementItem implements Serializable, Comparable<StatementItem> {

    /**
     * Set by whoever builds the entry; a null makes the entry sort first.
     */
    private Date date;
    private String dateTime;
    private String establishment;
    /**
     * Both amounts stay as text, and no conversion between them happens here.
     */
    private String cardAmount;
    private String localAmount;
    private String currency;
    private String authorizationCode;
    private String transactionNumber;
    private String transactionType;
    private String location;
    private String cardNumber;

    @Override
    public int compareTo(StatementItem other) {
        if (date == null || other.date == null) {
            // If this entry is undated and the other is dated, the result is -1. If both are
            // undated, the result is 0. If only the other is undated, the result is 1.
            return date == null ? (other.date == null ? 0 : -1) : 1;
        }
        // Equal dates give 0, so a stable sort such as Collections.sort keeps such entries in
        // their incoming order.
        return date.compareTo(other.date);
    }

    public Date getDate() {
        return date;
    }

    /**
     * Accepts null, which makes the entry count as undated when sorted.
     */
    public void setDate(Date date) {
        this.date = date;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getEstablishment() {
        return establishment;
    }

    public void setEstablishment(String establishment) {
        this.establishment = establishment;
    }

    public String getCardAmount() {
        return cardAmount;
    }

    public void setCardAmount(String cardAmount) {
        this.cardAmount = cardAmount;
    }

    public String getLocalAmount() {
        return localAmount;
    }

    public void setLocalAmount(String localAmount) {
        this.localAmount = localAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
