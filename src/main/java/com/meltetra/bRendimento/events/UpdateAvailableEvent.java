/*
 * Empty event that BaseActivity's onUpdateAvailableEvent receives as a sticky event.
 */
package com.meltetra.bRendimento.events;

public class UpdateAvailableEvent {
    public UpdateAvailableEvent() {
    }
}
