/*
 * Holds a bill's fields as text and orders bills by when they were paid. compareTo parses
 * paymentDateTime again on every call through paidAt. A missing or unparsable time counts as null,
 * and null sorts before any real time, so an ascending sort puts undated bills first. The three
 * flags are stored as strings and become booleans only when read, through Boolean.parseBoolean.
 */
package br.com.solvezo.sdkandroid.model;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A bill: as validated (Metodo 163), as paid (164) and as listed in the payment history (165).
 * The flags hold the server's "true"/"false" text. Bills order by their payment date and time.
 */
public class BillItem implements Serializable, Comparable<BillItem> {

    private String barcode;
    private String description;
    private String paymentCode;
    private String proxy;
    private String paymentType;
    private String dueDate;
    private String paymentDate;
    /** dd/MM/yyyy, HHhmm, as FormatUtil.isoDateTimeToBr gives it. */
    private String paymentDateTime;
    private String authenticationCode;
    private String nsu;
    /**
     * The amounts stay as text and no arithmetic happens here; total is stored as given and is
     * never computed from the value, discount, penalty, interest and tax.
     */
    private String billValue;
    private String discount;
    private String penalty;
    private String interest;
    private String tax;
    private String total;
    /**
     * The flags hold the server's text. Only a case-insensitive "true" reads as true; null,
     * "false" and any other text read as false.
     */
    private String valid;
    private String reason;
    private String dueDateEditable;
    private String amountEditable;

    @Override
    public int compareTo(BillItem other) {
        // Both sides are parsed on each comparison, so sorting n bills costs about n log n parses.
        Date date = paidAt();
        Date otherDate = other.paidAt();
        if (date == null || otherDate == null) {
            // If this bill has no time and the other has one, the result is -1 and this bill goes
            // first. If both lack a time, the result is 0. If only the other lacks one, the result
            // is 1.
            return date == null ? (otherDate == null ? 0 : -1) : 1;
        }
        // Date.compareTo gives an ascending order, with earlier payments first.
        return date.compareTo(otherDate);
    }

    /**
     * Expects a two-digit day, month and four-digit year, then a comma and space, the hour, a
     * literal h and the minutes, read in the default time zone. A new formatter is built on every
     * call, so no SimpleDateFormat instance is shared between threads.
     */
    private Date paidAt() {
        try {
            return paymentDateTime == null ? null : new SimpleDateFormat("dd/MM/yyyy', 'HH'h'mm").parse(paymentDateTime);
        } catch (ParseException e) {
            // An unparsable text is treated like a missing one, so the bill sorts as undated
            // instead of throwing out of compareTo.
            return null;
        }
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getProxy() {
        return proxy;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getPaymentDateTime() {
        return paymentDateTime;
    }

    public void setPaymentDateTime(String paymentDateTime) {
        this.paymentDateTime = paymentDateTime;
    }

    public String getAuthenticationCode() {
        return authenticationCode;
    }

    public void setAuthenticationCode(String authenticationCode) {
        this.authenticationCode = authenticationCode;
    }

    public String getNsu() {
        return nsu;
    }

    public void setNsu(String nsu) {
        this.nsu = nsu;
    }

    public String getBillValue() {
        return billValue;
    }

    public void setBillValue(String billValue) {
        this.billValue = billValue;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPenalty() {
        return penalty;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public boolean isValid() {
        // For example, "TRUE" gives true, while "yes" or null give false.
        return Boolean.parseBoolean(valid);
    }

    /**
     * Takes the server's text rather than a boolean; isValid interprets it on each read.
     */
    public void setValid(String valid) {
        this.valid = valid;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isDueDateEditable() {
        return Boolean.parseBoolean(dueDateEditable);
    }

    public void setDueDateEditable(String dueDateEditable) {
        this.dueDateEditable = dueDateEditable;
    }

    /**
     * Like the other flags, this gives false for null or for any text other than "true".
     */
    public boolean isAmountEditable() {
        return Boolean.parseBoolean(amountEditable);
    }

    public void setAmountEditable(String amountEditable) {
        this.amountEditable = amountEditable;
    }
}
