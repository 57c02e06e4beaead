/*
 * Holds one service as plain strings, along with audit fields for who added and changed it and
 * when. Nothing is parsed or checked. Status stays text, and nothing here turns it into a boolean.
 */
package br.com.solvezo.sdkandroid.model;

import java.io.Serializable;

/**
 * One financial service offered for the card (Metodo 172). The status is "true" when the service
 * is enabled.
 */
public class PaymentService implements Serializable {

    private String serviceId;
    private String description;
    /**
     * The user ids are kept as strings and never parsed as numbers.
     */
    private String userInclusionId;
    /**
     * The dates stay as the server's text; the class is not Comparable, so no date order is
     * defined here.
     */
    private String inclusionDate;
    private String userChangeId;
    private String changeDate;
    /**
     * Holds the server's text unchanged; this class does not interpret "true" or any other value.
     */
    private String status;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUserInclusionId() {
        return userInclusionId;
    }

    public void setUserInclusionId(String userInclusionId) {
        this.userInclusionId = userInclusionId;
    }

    public String getInclusionDate() {
        return inclusionDate;
    }

    public void setInclusionDate(String inclusionDate) {
        this.inclusionDate = inclusionDate;
    }

    public String getUserChangeId() {
        return userChangeId;
    }

    public void setUserChangeId(String userChangeId) {
        this.userChangeId = userChangeId;
    }

    public String getChangeDate() {
        return changeDate;
    }

    public void setChangeDate(String changeDate) {
        this.changeDate = changeDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
