package br.com.solvezo.sdkandroid.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A phone recharge made with the card: the receipt of a new one (Metodo 139) or one of the card's
 * history (Metodo 142). The id is the transaction number. Recharges order by their date.
 */
public class ChargeResult implements Serializable, Comparable<ChargeResult> {

    private String id;
    private String date;
    private Date dateObject;
    private String phoneNumber;
    private String operator;
    private String value;

    @Override
    public int compareTo(ChargeResult other) {
        if (dateObject == null || other.dateObject == null) {
            return dateObject == null ? (other.dateObject == null ? 0 : -1) : 1;
        }
        return dateObject.compareTo(other.dateObject);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Date getDateObject() {
        return dateObject;
    }

    public void setDateObject(Date dateObject) {
        this.dateObject = dateObject;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
