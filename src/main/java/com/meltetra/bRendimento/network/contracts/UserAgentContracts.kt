/*
 * Declares a callback type with no members of its own, and a presenter over it that accepts
 * user-agent strings.
 */
package com.meltetra.bRendimento.network.contracts

import com.meltetra.bRendimento.commons.BaseCallback
import com.meltetra.bRendimento.commons.Presenter

/**
 * Network contracts for User Agent requests.
 */
interface UserAgentContracts {

    interface UserAgentCallback : BaseCallback

    interface UserAgentListener : Presenter<UserAgentCallback?> {
        fun onUserAgent(userAgent: String)
    }
}
