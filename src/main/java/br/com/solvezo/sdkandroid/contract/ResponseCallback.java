package br.com.solvezo.sdkandroid.contract;

/**
 * Told on the main thread when a SOAP service's answer has arrived: the service's response and
 * errorMessage then hold it. action is the tag the request was sent with; available is false when
 * no answer arrived.
 */
public interface ResponseCallback {
    void onResponse(String action, boolean available);
}
