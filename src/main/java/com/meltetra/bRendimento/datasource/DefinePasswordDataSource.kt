/*
 * Drives three unauthenticated card operations through DefinePasswordSoapService: checking a card,
 * defining a password and recovering one. Each call creates its own service and parser, registers
 * a callback and then fires the request, so nothing is shared between calls. Responses are parsed
 * with EmailCelularParser using a method specific to each operation, and result code "0" means
 * success. Failures fall back from the parser's message to the service's error message to the
 * generic error string. Unlike the account calls, no credentials are set on the service.
 */
package com.meltetra.bRendimento.datasource

import android.app.Application
import br.com.solvezo.sdkandroid.contract.ResponseCallback
import br.com.solvezo.sdkandroid.model.AccountInfo
import br.com.solvezo.sdkandroid.parser.EmailCelularParser
import br.com.solvezo.sdkandroid.service.DefinePasswordSoapService
import com.meltetra.bRendimento.R

class DefinePasswordDataSource {

    /**
     * Both listeners extend ErrorListener, so every operation reports failure through the same
     * onError signature.
     */
    interface MessageListener : ErrorListener {
        fun onSuccess(message: String)
    }

    interface ErrorListener {
        fun onError(message: String?)
    }

    interface ResultListener : ErrorListener {
        fun onResult(result: AccountInfo)
    }

    /**
     * Succeeds only when the result code is "0" and the parsed item exists and is valid. The item
     * is then handed to onResult.
     */
    fun checkCard(application: Application,
                  listener: ResultListener,
                  card: String
    ) {
        val service = DefinePasswordSoapService()
        service.setResponseCallback(object : ResponseCallback {
            override fun onResponse(action: String?, available: Boolean) {
                val parser = EmailCelularParser()
                val response = service.response
                if (response != null) {
                    parser.parseIntegrarNaoAutenticado(response)
                    if (parser.resultCode == "0") {
                        // A null item counts as invalid and goes to onError with the parser's
                        // message, which here is forwarded even if it is empty.
                        if (parser.item?.isValid ?: false) {
                            parser.item?.let { listener.onResult(it) }
                        } else {
                            listener.onError(parser.resultMessage)
                        }
                    } else {
                        if (parser.resultMessage.length > 0) {
                            listener.onError(parser.resultMessage)
                        } else {
                            service.errorMessage?.let { listener.onError(it) } ?: listener.onError(application.resources.getString(R.string.error))
                        }
                    }
                } else {
                    listener.onError(application.resources.getString(R.string.error))
                }
            }
        })
        service.consultEmailCellular(card)
    }

    /**
     * params must hold at least four values, which are read by position. Fewer throws an
     * ArrayIndexOutOfBoundsException, and extra ones are ignored.
     */
    fun definePassword(application: Application,
                       listener: MessageListener,
                       vararg params: String
    ) {
        val service = DefinePasswordSoapService()
        service.setResponseCallback(object : ResponseCallback {
            override fun onResponse(action: String?, available: Boolean) {
                val parser = EmailCelularParser()
                service.response?.let { response ->
                    parser.parseForgotPassword(response)
                    if (parser.resultCode == "0") {
                        // The success text comes from a string resource, not from the response.
                        listener.onSuccess(application.resources.getString(R.string.password_defined))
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
        service.requestPasswordReset(params[0], params[1], params[2], params[3])
    }

    /**
     * Needs at least three params, passed in order to redeemCardPassword. The success message is a
     * fixed literal rather than a resource.
     */
    fun recoverPassword(application: Application,
                        listener: MessageListener,
                        vararg params: String
    ) {
        val service = DefinePasswordSoapService()
        service.setResponseCallback(object :  ResponseCallback {
            override fun onResponse(action: String?, available: Boolean) {
                val parser = EmailCelularParser()
                service.response?.let { response ->
                    parser.parseRedeemPassword(response)
                    if (parser.resultCode == "0") {
                        listener.onSuccess("Senha enviada com sucesso!")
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
        service.redeemCardPassword(params[0], params[1], params[2])
    }
}
