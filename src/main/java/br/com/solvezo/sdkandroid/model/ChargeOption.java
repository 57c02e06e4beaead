package br.com.solvezo.sdkandroid.model;

import java.io.Serializable;

/**
 * One recharge product of an operator for an area code (Metodo 141): its label (Descricao) and
 * value as the platform sends them.
 */
public class ChargeOption implements Serializable {

    private String active;
    private String value;
    private String productId;
    private String label;
    private String fee;

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
