/*
 * A serializable holder for one customer's account, identity, address, contact and parent data.
 * Each of its 23 fields is a String with a public getter and setter, so values are kept exactly as
 * callers pass them. Nothing is parsed, trimmed, validated or defaulted, and any field left unset
 * reads back as null. No constructor is declared, so an instance starts empty and is filled one
 * setter at a time.
 */
package com.meltetra.bRendimento.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes that id, and bytes written under the earlier shape then
 * fail to deserialize.
 */
public class CustomerData implements Serializable {
    /**
     * Kept as text rather than a number, so leading zeros and any separators survive a round trip.
     */
    private String accountNumber;
    private String firstName;
    private String lastName;
    private String cpf;
    private String rg;
    /**
     * Held as an unparsed String, so the date format is whatever the caller stored, and nothing
     * checks that it is a real date.
     */
    private String birthDate;
    private String zipCode;
    private String street;
    private String houseNumber;
    private String complement;
    private String city;
    private String state;
    private String country;
    /**
     * Separate from mobilePhone, and both keep any mask characters the caller includes.
     */
    private String phone;
    private String mobilePhone;
    private String email;
    private String profession;
    private String nationality;
    private String naturality;
    private String motherName;
    private String fatherName;
    /**
     * issuingAuthority and documentNumber are independent of rg and cpf, and no setter keeps them
     * consistent with each other.
     */
    private String issuingAuthority;
    private String documentNumber;

    public String getState() {
        return state;
    }

    public String getAccountNumber() {return accountNumber;}

    /**
     * Setters accept null and empty strings alike and overwrite without comparing to the old
     * value.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public void setNaturality(String naturality) {
        this.naturality = naturality;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setComplement(String complement) {
        this.complement = complement;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public void setRg(String rg) {
        this.rg = rg;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public void setIssuingAuthority(String issuingAuthority) {
        this.issuingAuthority = issuingAuthority;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getNaturality() {
        return naturality;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getComplement() {
        return complement;
    }

    public String getCpf() {
        return cpf;
    }

    public void setAccountNumber(String accountNumber) {this.accountNumber = accountNumber;}

    public String getRg() {
        return rg;
    }

    public String getCountry() {
        return country;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getCity() {
        return city;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getStreet() {
        return street;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNationality() {
        return nationality;
    }

    public String getProfession() {
        return profession;
    }

}
