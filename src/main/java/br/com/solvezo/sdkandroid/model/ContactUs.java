/*
 * Carries the holder's name, e-mail and phone as strings with no validation. A null or empty value
 * is stored as given, and being Serializable, the whole object can be written out with Java
 * serialization.
 */
package br.com.solvezo.sdkandroid.model;

import java.io.Serializable;

/**
 * The holder's contact data (Metodo 288), prefilled in the logged contact form.
 */
public class ContactUs implements Serializable {

    private String name;
    private String email;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
