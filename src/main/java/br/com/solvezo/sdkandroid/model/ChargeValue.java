package br.com.solvezo.sdkandroid.model;

import java.io.Serializable;

/**
 * A phone to recharge: one saved for the card (Metodo 136; id "0" is the holder's own phone) or
 * the one being set up for a new recharge. The status is the phone's state (estado, the UF); "0"
 * when it is not known yet.
 */
public class ChargeValue implements Serializable {

    private String id;
    private String phoneNumber;
    private String operator;
    private String status;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
