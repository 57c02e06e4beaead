/*
 * Holds the four parts of an address as plain strings. AddressParser fills them from Logradouro,
 * Bairro, Cidade and Uf, and any part whose tag was missing stays null.
 */
package br.com.solvezo.sdkandroid.model;

/**
 * The address of a CEP (Metodo 232).
 */
public class AddressModel {

    private String street;
    private String neighborhood;
    private String city;
    /**
     * Holds the Uf text exactly as the answer carried it, with no check of its length or case.
     */
    private String state;

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
