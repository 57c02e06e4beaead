/*
 * Carries one beneficiary as a serializable set of strings, with no checks or conversion. Each
 * field is stored and read back unchanged, so dates, status and codes keep whatever text they were
 * given. The class is not Comparable and parses none of its dates, so it has no order of its own.
 */
package br.com.solvezo.sdkandroid.model;

import java.io.Serializable;

/**
 * A transfer beneficiary of the card (BeneficiarioTransferencia): a bank account or another card.
 */
public class BeneficiaryTransfer implements Serializable {

    private String id;
    /**
     * Holds the card the beneficiary is registered under; it is set and read like the other fields
     * and is never derived from them.
     */
    private String proxyOrigin;
    /** The beneficiary's card (proxy) in a card-to-card transfer. */
    private String proxyBeneficiary;
    /**
     * Stored as given; nothing here links it to proxyBeneficiary or to the bank fields.
     */
    private String cardTransfer;
    private String ccTransfer;
    private String name;
    /** The beneficiary's CPF (CPF). */
    private String document;
    /** The bank's 4-character code, as at the head of an R.array.bank_list entry. */
    private String bankCode;
    /**
     * Agency and account only make sense together with bankCode; nothing here checks that all
     * three are set or empty together.
     */
    private String agency;
    private String account;
    /**
     * The inclusion and change dates stay as the server's text and are never parsed, so a
     * malformed date goes unnoticed here.
     */
    private String inclusionDate;
    private String changeDate;
    private String inclusionUser;
    private String changeUser;
    /**
     * Kept as raw text; unlike BillItem's flags, no boolean accessor reads it.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProxyOrigin() {
        return proxyOrigin;
    }

    public void setProxyOrigin(String proxyOrigin) {
        this.proxyOrigin = proxyOrigin;
    }

    public String getProxyBeneficiary() {
        return proxyBeneficiary;
    }

    public void setProxyBeneficiary(String proxyBeneficiary) {
        this.proxyBeneficiary = proxyBeneficiary;
    }

    public String getCardTransfer() {
        return cardTransfer;
    }

    public void setCardTransfer(String cardTransfer) {
        this.cardTransfer = cardTransfer;
    }

    public String getCcTransfer() {
        return ccTransfer;
    }

    public void setCcTransfer(String ccTransfer) {
        this.ccTransfer = ccTransfer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDocument() {
        return document;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        // There is no length or format check, so a code that is not four characters is stored as
        // given.
        this.bankCode = bankCode;
    }

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getInclusionDate() {
        return inclusionDate;
    }

    public void setInclusionDate(String inclusionDate) {
        this.inclusionDate = inclusionDate;
    }

    public String getChangeDate() {
        return changeDate;
    }

    public void setChangeDate(String changeDate) {
        this.changeDate = changeDate;
    }

    public String getInclusionUser() {
        return inclusionUser;
    }

    public void setInclusionUser(String inclusionUser) {
        this.inclusionUser = inclusionUser;
    }

    public String getChangeUser() {
        return changeUser;
    }

    public void setChangeUser(String changeUser) {
        this.changeUser = changeUser;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
