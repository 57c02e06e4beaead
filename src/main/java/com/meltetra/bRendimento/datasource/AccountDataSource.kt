/*
 * Wraps two SDK SOAP calls, balance and statement, and turns each raw response into a callback on
 * a listener the caller supplies. Each fetch builds a fresh service, reads the "proxy" and "token"
 * values from PrefsStore as credentials, registers a response callback, and only then makes the
 * consult call. The callback parses the response and treats result code "0" as success. Any other
 * code reports an error message chosen by the same fallback: the parser's message if non-empty,
 * then the service's error message, then the generic error string. No state is kept between calls.
 */
package com.meltetra.bRendimento.datasource

import android.app.Application
import br.com.solvezo.sdkandroid.contract.ResponseCallback
import br.com.solvezo.sdkandroid.model.StatementItem
import br.com.solvezo.sdkandroid.parser.BalanceParser
import br.com.solvezo.sdkandroid.parser.StatementParser
import br.com.solvezo.sdkandroid.prefs.PrefsStore
import br.com.solvezo.sdkandroid.service.BalanceSoapService
import br.com.solvezo.sdkandroid.service.StatementSoapService
import com.meltetra.bRendimento.R
import java.util.Collections

class AccountDataSource {

    /**
     * Receives the balance outcome. Success carries no data, since the parsed balance is written
     * to PrefsStore instead.
     */
    interface BalanceListener {
        fun onSuccess()
        fun onError(message: String?)
    }

    interface StatementListener  {
        fun onListLoaded(list: List<StatementItem>)
        fun onError(message: String?)
    }

    fun fetchBalance(isUpdate: Boolean, application: Application,
                     listener: BalanceListener
    ) {
        val service = BalanceSoapService()
        service.setCredentials(PrefsStore.getString(application, "proxy"), PrefsStore.getString(application, "token"))
        service.setResponseCallback(object : ResponseCallback {
            override fun onResponse(action: String?, available: Boolean) {
                val parser = BalanceParser()
                // The body of this let ends in an if/else whose branches return Unit, so the
                // trailing elvis fires only when the response itself is null.
                service.response?.let { response ->
                    parser.parseBalance(response)
                    // The cached keys are removed before saveBalance runs. If saving returns
                    // false, the old balance is already gone and only an error is reported.
                    if (parser.resultCode == "0") {
                        // Drop the cached balance before storing the new one
                        PrefsStore.remove(application, "saldo")
                        PrefsStore.remove(application, "dataSaldo")
                        PrefsStore.remove(application, "atualizaSaldo")
                        if (parser.saveBalance(application)) {
                            listener.onSuccess()
                        } else {
                            listener.onError(application.resources.getString(R.string.error_response))
                        }
                    } else {
                        if (parser.resultMessage.length > 0) {
                            listener.onError(parser.resultMessage)
                        } else {
                            service.errorMessage?.let { listener.onError(it) } ?: listener.onError(application.resources.getString(R.string.error))
                        }
                    }
                } ?: listener.onError(application.resources.getString(R.string.error))
            }

        })
        service.consultBalance(isUpdate)
    }

    fun fetchStatement(application: Application,
                       inDataInicio: String?,
                       inDataFinal: String?,
                       listener: StatementListener
    ) {
        val service = StatementSoapService()
        service.setCredentials(PrefsStore.getString(application, "proxy"), PrefsStore.getString(application, "token"))
        service.setResponseCallback(object : ResponseCallback {
            override fun onResponse(action: String?, available: Boolean) {
                val parser = StatementParser()
                service.response?.let { response ->
                    parser.parseStatement(response)
                    if (parser.resultCode()  == "0") {
                        val list = parser.items()
                        // Sorts the parser's list in place with the reverse of StatementItem's
                        // natural order, so the item that compares greatest comes first. An empty
                        // list is passed on unsorted.
                        if (list.size > 0)
                            Collections.sort(list, Collections.reverseOrder())
                        listener.onListLoaded(list)
                    } else {
                        if (parser.resultMessage().length > 0) {
                            listener.onError(parser.resultMessage())
                        } else {
                            service.errorMessage?.let { listener.onError(it) } ?: listener.onError(application.resources.getString(R.string.error))
                        }
                    }
                } ?: listener.onError(application.resources.getString(R.string.error))
            }
        })
        // The dates are passed through unchecked and may be null.
        service.consultStatement(inDataInicio, inDataFinal)
    }
}
