/*
 * Sends card block, unblock and status requests to the platform and reports each result to a
 * CardActionListener. Each method builds a new service, gives it the proxy and token read from
 * PrefsStore, registers a ResponseCallback and only then starts the request. The callback reads
 * the service's own response field, parses it with a new parser and saves the parsed status before
 * reporting success. The error text comes from the parser, the service or a string resource, in
 * that order of preference.
 */
package com.meltetra.bRendimento.datasource

import android.app.Application
import br.com.solvezo.sdkandroid.contract.ResponseCallback
import br.com.solvezo.sdkandroid.parser.BlockStatusParser
import br.com.solvezo.sdkandroid.parser.StatusParser
import br.com.solvezo.sdkandroid.prefs.PrefsStore
import br.com.solvezo.sdkandroid.service.CardBlockService
import br.com.solvezo.sdkandroid.service.CardStatusService
import com.meltetra.bRendimento.R

/**
 * CardBlocker keeps no fields, so every call works with its own service and parser objects.
 */
class CardBlocker {

    /**
     * Each callback call makes exactly one listener call: onSuccess only when the status is
     * "Sucesso" and saveBlockStatus also returns true, onError on every other path.
     */
    fun blockCard(application: Application, reason: String, listener: CardActionListener) {
        CardBlockService().apply {
            // Proxy and token are read from PrefsStore on each call, so values stored before a
            // call are the ones it sends.
            setProxyAndToken(
                PrefsStore.getString(application, "proxy"),
                PrefsStore.getString(application, "token")
            )
            // The callback ignores its action and available arguments and reads the outcome from
            // the service's response instead.
            setResponseCallback(object : ResponseCallback {
                override fun onResponse(action: String?, available: Boolean) {
                    val parser = BlockStatusParser()
                    // this@apply names the CardBlockService, not the anonymous callback object.
                    val response = this@apply.response
                    if (response != null) {
                        parser.parseBlockResult(response, false)
                        // The comparison is exact, so any other status text, even one differing
                        // only in letter case, goes to the error branch.
                        if (parser.resultStatus == "Sucesso") {
                            if (parser.saveBlockStatus(application, false)) {
                                listener.onSuccess(application.resources.getString(R.string.card_blocked))
                            } else {
                                listener.onError(application.resources.getString(R.string.error_response))
                            }
                        } else {
                            // Error text is chosen in order: for example, status "Erro" with an
                            // empty resultMensagem and a null errorMessage gives R.string.error.
                            if (parser.resultMensagem.length > 0) {
                                listener.onError(parser.resultMensagem)
                            } else if (this@apply.errorMessage != null) {
                                listener.onError(this@apply.errorMessage)
                            } else {
                                listener.onError(application.resources.getString(R.string.error))
                            }
                        }
                    } else {
                        // A null response never reaches the parser and always yields the generic error
                        // text.
                        listener.onError(application.resources.getString(R.string.error))
                    }
                }
            })
            // Inside apply, this one-argument call resolves to the service's blockCard, not to
            // this class's three-argument method.
            blockCard(reason)
        }
    }

    /**
     * Follows the same steps as blockCard, but also sends the password and reports
     * R.string.card_unblocked on success.
     */
    fun unblockCard(application: Application, reason: String, password: String, listener: CardActionListener) {
        CardBlockService().apply {
            setProxyAndToken(
                PrefsStore.getString(application, "proxy"),
                PrefsStore.getString(application, "token")
            )
            setResponseCallback(object : ResponseCallback {
                override fun onResponse(action: String?, available: Boolean) {
                    val parser = BlockStatusParser()
                    val response = this@apply.response
                    if (response != null) {
                        // Unlike blockCard, both parseBlockResult and saveBlockStatus get true here.
                        parser.parseBlockResult(response, true)
                        if (parser.resultStatus == "Sucesso") {
                            if (parser.saveBlockStatus(application, true)) {
                                listener.onSuccess(application.resources.getString(R.string.card_unblocked))
                            } else {
                                listener.onError(application.resources.getString(R.string.error_response))
                            }
                        } else {
                            if (parser.resultMensagem.length > 0) {
                                listener.onError(parser.resultMensagem)
                            } else if (this@apply.errorMessage != null) {
                                listener.onError(this@apply.errorMessage)
                            } else {
                                listener.onError(application.resources.getString(R.string.error))
                            }
                        }
                    } else {
                        listener.onError(application.resources.getString(R.string.error))
                    }
                }
            })
            // This call resolves to the service's unblockCard, which takes a reason and a
            // password.
            unblockCard(reason, password)
        }
    }

    /** Asks the card's status on the platform (StatusConsultar) and keeps it as a block or unblock does. */
    fun fetchStatus(application: Application, listener: CardActionListener) {
        CardStatusService().apply {
            setProxyAndToken(
                PrefsStore.getString(application, "proxy"),
                PrefsStore.getString(application, "token")
            )
            setResponseCallback(object : ResponseCallback {
                override fun onResponse(action: String?, available: Boolean) {
                    val parser = StatusParser()
                    // The response goes straight to the parser, with no separate null branch like
                    // the block methods have.
                    parser.parseStatus(this@apply.response)
                    // Because && short-circuits, saveStatus runs only when code is exactly the
                    // string "0", so "00" counts as failure.
                    if (parser.code == "0" && parser.saveStatus(application)) {
                        listener.onSuccess(null)
                    } else {
                        listener.onError(parser.message)
                    }
                }
            })
            consultCardStatus()
        }
    }

    /**
     * Both messages are nullable: fetchStatus reports success with null, and the block paths pass
     * resource or server text.
     */
    interface CardActionListener {
        fun onSuccess(message: String?)
        fun onError(message: String?)
    }
}
