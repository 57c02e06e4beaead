/*
 * Wraps the SDK's SOAP password services so that each asynchronous reply reaches a caller-supplied
 * listener. Each method builds a new service, registers a ResponseCallback and only then starts
 * the request. The callback parses service.response and, for result code "0", reports success or
 * an AccountInfo; otherwise it reports the parser's resultMessage if one exists, then
 * service.errorMessage, then the generic R.string.error text. Three of the methods first load the
 * proxy and token from PrefsStore. The class holds no fields, so no state is shared between calls.
 */
package com.meltetra.bRendimento.datasource

import android.app.Application
import br.com.solvezo.sdkandroid.contract.ResponseCallback
import br.com.solvezo.sdkandroid.model.AccountInfo
import br.com.solvezo.sdkandroid.parser.EmailCelularParser
import br.com.solvezo.sdkandroid.parser.PasswordResetParser
import br.com.solvezo.sdkandroid.parser.PasswordResponseParser
import br.com.solvezo.sdkandroid.prefs.PrefsStore
import br.com.solvezo.sdkandroid.service.CallSoapChangeCardPasswordService
import br.com.solvezo.sdkandroid.service.DefinePasswordSoapService
import br.com.solvezo.sdkandroid.service.PasswordChangeService
import com.meltetra.bRendimento.R

/**
 * Stateless, so one instance can serve any number of concurrent requests; each request owns its
 * own service and parser.
 */
class PasswordsDataSource {

    /**
     * Base contract for the failure and informational path. The parameter is nullable, but every
     * call site here passes either a checked value or a resource string.
     */
    interface MessageListener {
        fun onMessage(message: String?)
    }

    /**
     * Used by operations that only report an outcome; onSuccess is reached only when the parsed
     * code is "0".
     */
    interface SuccessListener : MessageListener {
        fun onSuccess(message: String)
    }

    /**
     * Used by lookups that return the parsed contact item as an AccountInfo on onResult.
     */
    interface ResultListener : MessageListener {
        fun onResult(result: AccountInfo)
    }


    //region Passwords
    fun changePasswordWithCheck(application: Application, exigeContraSenha: Boolean, listener: SuccessListener, vararg params: String){
        // A new service per call keeps callbacks from overlapping between requests.
        val service = CallSoapChangeCardPasswordService()
        // The credentials are read from PrefsStore under the keys "proxy" and "token" at call
        // time, so a later change to the stored values affects only later requests.
        service.setProxyAndToken(
                PrefsStore.getString(application, "proxy"),
                PrefsStore.getString(application, "token"))
        // The callback is registered before changePin starts the request, because this callback is
        // the only place the outcome is turned into a listener call.
        service.setResponseCallback(object : ResponseCallback{
            override fun onResponse(action: String?, available: Boolean) {
                val parser = PasswordResetParser()
                val response = service.response
                if(response != null){
                    parser.parseResetStatus(response)
                    // Only the exact string "0" counts as success. Any other code, including null,
                    // takes the message path.
                    if(parser.result == "0"){
                        listener.onSuccess(application.resources.getString(R.string.card_password_changed))
                    } else {
                        // Fallback order: a code of "5" with message "Senha inválida" reports that
                        // message. With an empty message and errorMessage "timeout", it reports
                        // "timeout". With neither, it reports R.string.error.
                        if(parser.resultMessage.isNotEmpty()){
                            listener.onMessage(parser.resultMessage)
                        }
                        else {
                            if(service.errorMessage != null){
                                listener.onMessage(service.errorMessage)
                            }
                            else {
                                listener.onMessage(application.resources.getString(R.string.error))
                            }
                        }
                    }
                } else {
                    // A null response always yields the generic error, even if
                    // service.errorMessage is set.
                    listener.onMessage(application.resources.getString(R.string.error))
                }
            }
        })
        // params needs at least three values, passed positionally. With fewer, indexing throws
        // before any request is sent. The exigeContraSenha flag is forwarded unchanged.
        service.changePin(params[0], params[1], params[2], exigeContraSenha)
    }
    /**
     * Same flow as changePasswordWithCheck, but it uses the service's changePassword without the
     * flag and reports the card_password_changed_ctr text on success.
     */
    fun changePassword(application: Application, listener : SuccessListener, vararg params: String){
        val service = CallSoapChangeCardPasswordService()
        service.setProxyAndToken(
            PrefsStore.getString(application, "proxy"),
            PrefsStore.getString(application, "token"))
        service.setResponseCallback(object : ResponseCallback{
            override fun onResponse(action: String?, available: Boolean) {
                val parser = PasswordResetParser()
                val response = service.response
                if(response != null){
                    parser.parseResetStatus(response)
                    if(parser.result == "0"){
                        listener.onSuccess(application.resources.getString(R.string.card_password_changed_ctr))
                    } else {
                        if(parser.resultMessage.isNotEmpty()){
                            listener.onMessage(parser.resultMessage)
                        }
                        else {
                            if(service.errorMessage != null){
                                listener.onMessage(service.errorMessage)
                            }
                            else {
                                listener.onMessage(application.resources.getString(R.string.error))
                            }
                        }
                    }
                } else {
                    listener.onMessage(application.resources.getString(R.string.error))
                }
            }
        })
        // Also needs three params; fewer throws before the request is made.
        service.changePassword(params[0], params[1], params[2])
    }

    //region Passwords
    fun resetPassword(application: Application, listener : SuccessListener, vararg params: String){
        val service = PasswordChangeService()
        service.setResponseCallback(object : ResponseCallback{
            override fun onResponse(action: String?, available: Boolean) {
                val parser = PasswordResponseParser()
                val response = service.response
                if(response != null){
                    parser.parseResponse(response)
                    if(parser.resultCode == "0"){
                        listener.onSuccess(application.resources.getString(R.string.password_changed))
                    } else {
                        if(parser.resultMessage.isNotEmpty()){
                            listener.onMessage(parser.resultMessage)
                        }
                        else {
                            if(service.errorMessage != null){
                                listener.onMessage(service.errorMessage)
                            }
                            else {
                                listener.onMessage(application.resources.getString(R.string.error))
                            }
                        }
                    }
                } else {
                    listener.onMessage(application.resources.getString(R.string.error))
                }
            }
        })
        // Needs four params; indexing past the end throws before the request starts.
        service.changePassword(params[0], params[1], params[2], params[3])
    }

    /**
     * Unlike the other methods here, this one passes proxy and token through setCredentials rather
     * than setProxyAndToken.
     */
    fun requestPasswordByEmail(application: Application, listener : ResultListener, card : String){
        val proxy = PrefsStore.getString(application, "proxy")
        val token = PrefsStore.getString(application, "token")
        val service = DefinePasswordSoapService()
        service.setCredentials(proxy, token)
        service.setResponseCallback(object : ResponseCallback{
            override fun onResponse(action: String?, available: Boolean) {

                val parser = PasswordResetParser()
                val response = service.response
                if(response != null){
                    parser.parseResetResult(response)
                    if(parser.result == "0"){
                        // A "0" code alone is not enough. The contact item must exist and pass
                        // isValid, or the method falls through to a message.
                        if(parser.itemEmailCelular != null && parser.itemEmailCelular!!.isValid()){
                            parser.itemEmailCelular?.let { listener.onResult(it) }
                        }
                        else if(parser.resultMessage.isEmpty()){
                            // This text is hard-coded rather than read from resources, so it is
                            // not localized.
                            listener.onMessage("Não existe nenhum endereço de\ne-mail registrado para esta conta.")
                        } else {
                            listener.onMessage(parser.resultMessage)
                        }
                    } else {
                        if(parser.resultMessage.isNotEmpty()){
                            listener.onMessage(parser.resultMessage)
                        }
                        else {
                            if(service.errorMessage != null){
                                listener.onMessage(service.errorMessage)
                            }
                            else {
                                listener.onMessage(application.resources.getString(R.string.error))
                            }
                        }
                    }
                } else {
                    listener.onMessage(application.resources.getString(R.string.error))
                }
            }
        })
        // The card value goes to redeemPasswordByProxy as given, with no checks.
        service.redeemPasswordByProxy(card)
    }
    fun checkEmailPhone(application: Application, listener : ResultListener, card : String) {
        // No credentials are set on this service before consultEmailCellular.
        val service = DefinePasswordSoapService()
        service.setResponseCallback(object : ResponseCallback {
            override fun onResponse(action: String?, available: Boolean) {
                val parser = EmailCelularParser()
                val response = service.response
                if (response != null) {
                    // parseIntegrarNaoAutenticado fills resultCode, resultMessage and item, which
                    // the branches below read.
                    parser.parseIntegrarNaoAutenticado(response)
                    if (parser.resultCode == "0") {
                        // Unlike requestPasswordByEmail, a missing or invalid item forwards
                        // resultMessage even when it is empty, so the listener may receive "".
                        if (parser.item != null && parser.item!!.isValid())
                            parser.item?.let { listener.onResult(it) }
                        else
                            listener.onMessage(parser.resultMessage)
                    } else {
                        if (parser.resultMessage.isNotEmpty()) {
                            listener.onMessage(parser.resultMessage)
                        } else {
                            if (service.errorMessage != null) {
                                listener.onMessage(service.errorMessage)
                            } else {
                                listener.onMessage(application.resources.getString(R.string.error))
                            }
                        }
                    }
                } else {
                    listener.onMessage(application.resources.getString(R.string.error))
                }
            }
        })
        service.consultEmailCellular(card)
    }

    /**
     * Needs three params and sets no credentials. Success is read from
     * EmailCelularParser.parseRedeemPassword.
     */
    fun sendPassword(application: Application, listener: SuccessListener, vararg params: String){
        val service = DefinePasswordSoapService()
        service.setResponseCallback(object : ResponseCallback {
            override fun onResponse(action: String?, available: Boolean) {
                val parser = EmailCelularParser()
                val response = service.response
                if (response != null) {
                    parser.parseRedeemPassword(response)
                    if (parser.resultCode == "0") {
                        // The success text is a hard-coded Portuguese literal, not a resource.
                        listener.onSuccess("Senha enviada com sucesso!")
                    } else {
                        if (parser.resultMessage.isNotEmpty()) {
                            listener.onMessage(parser.resultMessage)
                        } else {
                            if (service.errorMessage != null) {
                                listener.onMessage(service.errorMessage)
                            } else {
                                listener.onMessage(application.resources.getString(R.string.error))
                            }
                        }
                    }
                } else {
                    listener.onMessage(application.resources.getString(R.string.error))
                }
            }
        })
        // The three params are passed positionally to redeemCardPassword; fewer than three throws
        // before the request is sent.
        service.redeemCardPassword(params[0], params[1], params[2])
    }
    //endregion
}
