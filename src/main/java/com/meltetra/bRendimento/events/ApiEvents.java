package com.meltetra.bRendimento.events;

/**
 * Answers of the platform that the screens react to, by the text the platform sends.
 */
public final class ApiEvents {

    private ApiEvents() {
    }

    public enum SessionEvent {
        /** The session token is no longer valid: the screens send the user back to log in. */
        SESSION_EXPIRATED("Sessão expirada. Faça o login novamente.");

        public final String value;

        SessionEvent(String value) {
            this.value = value;
        }
    }
}
