package com.meltetra.bRendimento.contract;

/**
 * A screen that reports the outcome of its requests: an error message or a success message.
 */
public interface ErrorContract {
    void showError(String message);

    void showMessage(String message);
}
