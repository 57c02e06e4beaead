package com.meltetra.bRendimento.contract;

/**
 * Told when the user closes a message dialog, so the screen can go on (next page, finish, reload).
 */
public interface NavigationCallback {
    void onDialogClosed();
}
