package com.meltetra.bRendimento.datasource

import android.app.Application
import com.meltetra.bRendimento.R

class CardBlocker {

    /**
     * Each callback call makes exactly one listener call: onSuccess only when the status is
     * "Sucesso" and parser.f also returns true, onError on every other path.
     */
    fun blockCard(application: Application, reason: String, listener: CardActionListener) {
        br.com.solvezo.sdkandroid.service.f().apply {
            F (
                br.com.solvezo.sdkandroid.prefs.a.d(application, "proxy"),
                br.com.solvezo.sdkandroid.prefs.a.d(application, "token")
            )
            E(object : br.com.solvezo.sdkandroid.contract.a {
                override fun a(action: String?, available: Boolean) {
                    val parser = br.com.solvezo.sdkandroid.parser.f()
                    val response = this@apply.m
                    if (response != null) {
                        parser.g(response, false)
                        // Exact, case-sensitive string match; any other status, null included,
                        // takes the error branch.
                        if (parser.e() == "Sucesso") {
                            if (parser.f(application, false)) {
                                listener.onSuccess(application.resources.getString(R.string.card_blocked))
                            } else {
                                listener.onError(application.resources.getString(R.string.error_response))
                            }
                        } else {
                            if (parser.d().length > 0) {
                                listener.onError(parser.d())
                            } else if (this@apply.n != null) {
                                listener.onError(this@apply.n)
                            } else {
                                listener.onError(application.resources.getString(R.string.error))
                            }
                        }
                    } else {
                        // A null m never reaches the parser and always yields the generic error
                        // text.
                        listener.onError(application.resources.getString(R.string.error))
                    }
                }
            })
            G(reason)
        }
    }

    fun unblockCard(application: Application, reason: String, password: String, listener: CardActionListener) {
        br.com.solvezo.sdkandroid.service.f().apply {
            F (
                br.com.solvezo.sdkandroid.prefs.a.d(application, "proxy"),
                br.com.solvezo.sdkandroid.prefs.a.d(application, "token")
            )
            E(object : br.com.solvezo.sdkandroid.contract.a {
                override fun a(action: String?, available: Boolean) {
                    val parser = br.com.solvezo.sdkandroid.parser.f()
                    val response = this@apply.m
                    if (response != null) {
                        // Unlike blockCard, both parser.g and parser.f get true here.
                        parser.g(response, true)
                        if (parser.e() == "Sucesso") {
                            if (parser.f(application, true)) {
                                listener.onSuccess(application.resources.getString(R.string.card_unblocked))
                            } else {
                                listener.onError(application.resources.getString(R.string.error_response))
                            }
                        } else {
                            if (parser.d().length > 0) {
                                listener.onError(parser.d())
                            } else if (this@apply.n != null) {
                                listener.onError(this@apply.n)
                            } else {
                                listener.onError(application.resources.getString(R.string.error))
                            }
                        }
                    } else {
                        listener.onError(application.resources.getString(R.string.error))
                    }
                }
            })
            // Only unblocking passes the password along with the reason; blockCard passes the
            // reason alone.
            H(reason, password)
        }
    }

    interface CardActionListener {
        fun onSuccess(message: String?)
        fun onError(message: String?)
    }
}
