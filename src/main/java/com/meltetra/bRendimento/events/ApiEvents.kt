package com.meltetra.bRendimento.events

/**
 * Messages of the card platform that screens compare an error text with, to act on them.
 */
class ApiEvents {
    /** The session token is no longer valid: the screen leads back to the login. */
    enum class SessionEvent(val value: String) {
        SESSION_EXPIRATED("Sessão expirada. Faça o login novamente.")
    }
}
