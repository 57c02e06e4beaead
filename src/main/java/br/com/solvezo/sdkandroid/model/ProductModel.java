package br.com.solvezo.sdkandroid.model;

/**
 * One item of a list the platform offers (the countries of Metodo 176): the value sent back and
 * the description shown, which is what a spinner displays.
 */
public class ProductModel {

    private String value;
    private String description;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
