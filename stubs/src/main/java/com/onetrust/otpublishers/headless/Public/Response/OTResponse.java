/*
 * Holds a setup result's type, code and message, which toString prints together.
 */
package com.onetrust.otpublishers.headless.Public.Response;

/** Stand-in for the consent SDK's setup result. */
public class OTResponse {
    private final String responseType;
    private final int responseCode;
    private final String responseMessage;

    public OTResponse(String responseType, int responseCode, String responseMessage) {
        this.responseType = responseType;
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    public String getResponseType() {
        return responseType;
    }

    @Override
    public String toString() {
        return "OTResponse{" + responseType + ", " + responseCode + ", " + responseMessage + "}";
    }
}
