package br.com.solvezo.sdkandroid.model;

import java.io.Serializable;

/**
 * One mobile operator that recharges can be bought from (Metodo 140).
 */
public class ChargeInformation implements Serializable {

    private String operator;

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
