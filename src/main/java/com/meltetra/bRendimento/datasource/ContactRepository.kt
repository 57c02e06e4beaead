/*
 * Loads contact-us details and sends contact messages through a SOAP service, turning each reply
 * into one success or error call on a listener. Each method builds a new ContactUsSoapService,
 * sets credentials from the stored "proxy" and "token" preferences when needed, registers a
 * response callback, and only then starts the request. The callback reads the service's response,
 * parses it, and picks the outcome. When there is no usable message, error text falls back from
 * the parser's message to the service's own error message, and then to the app's generic error
 * string.
 */
package com.meltetra.bRendimento.datasource

import android.app.Application
import br.com.solvezo.sdkandroid.contract.ResponseCallback
import br.com.solvezo.sdkandroid.model.ContactUs
import br.com.solvezo.sdkandroid.parser.ContactResultParser
import br.com.solvezo.sdkandroid.parser.ContactUsParser
import br.com.solvezo.sdkandroid.prefs.PrefsStore
import br.com.solvezo.sdkandroid.service.ContactUsSoapService
import com.meltetra.bRendimento.R

class ContactRepository {
    fun loadContactUs(application: Application, listener: ContactUsListener) {
        val contactUsService = ContactUsSoapService()
        // Credentials are read from stored preferences each time this method is called.
        contactUsService.setCredentials(PrefsStore.getString(application, "proxy"), PrefsStore.getString(application, "token"))
        contactUsService.setResponseCallback(object : ResponseCallback {
            override fun onResponse(action: String?, available: Boolean) {
                val result = ContactUsParser()
                val response = contactUsService.response
                if (response != null) {
                    result.parse(response)
                    // Status "0" means success and delivers the parsed item, but only when the
                    // parser returns one.
                    if (result.status() == "0") {
                        val itemContactUs = result.item()
                        if (itemContactUs != null) {
                            listener.onSuccess(itemContactUs)
                        }
                    } else if (result.status() == "1") {
                        // Status "1" reports an error with an empty message instead of trying the
                        // fallback texts below.
                        listener.onError("")
                    } else if (result.message().length > 0) {
                        listener.onError(result.message())
                    } else if (contactUsService.errorMessage != null) {
                        listener.onError(contactUsService.errorMessage)
                    } else {
                        listener.onError(application.resources.getString(R.string.error))
                    }
                } else {
                    // A null response always gives the generic error string.
                    listener.onError(application.resources.getString(R.string.error))
                }
            }
        })
        contactUsService.consultClientByProxy()
    }

    /**
     * Callers must pass at least six params, because indices 3 to 5 are always read and indices 0
     * to 2 are read when not logged in; fewer than six throws ArrayIndexOutOfBoundsException.
     */
    fun sendMessage(application: Application, logged: Boolean, listener: MessageListener, vararg params: String) {
        val contactUsService = ContactUsSoapService()
        if (logged) {
            contactUsService.setCredentials(PrefsStore.getString(application, "proxy"), PrefsStore.getString(application, "token"))
        }
        contactUsService.setResponseCallback(object : ResponseCallback {
            override fun onResponse(action: String?, available: Boolean) {
                val contactResultParser = ContactResultParser()
                val response = contactUsService.response
                if (response != null) {
                    // Logged and anonymous replies are parsed by different parser methods, and
                    // both fill the same result fields checked below.
                    if (logged) {
                        contactResultParser.parseContactResponse(response)
                    } else {
                        contactResultParser.parseContactResult(response)
                    }
                    if (contactResultParser.result == "0") {
                        listener.onSuccess(application.resources.getString(R.string.message_send))
                    } else if (contactResultParser.resultMensagem.length > 0) {
                        listener.onError(contactResultParser.resultMensagem)
                    } else if (contactUsService.errorMessage != null) {
                        listener.onError(contactUsService.errorMessage)
                    } else {
                        listener.onError(application.resources.getString(R.string.error))
                    }
                } else {
                    listener.onError(application.resources.getString(R.string.error))
                }
            }
        })
        // For example, with logged false all six params are sent; with logged true only params[3],
        // params[4] and params[5] are sent.
        if (!logged) {
            contactUsService.sendContactUs(params[0], params[1], params[2], params[3], params[4], params[5])
        } else {
            contactUsService.sendLoggedContactUs(params[3], params[4], params[5])
        }
    }

    interface ContactUsListener {
        fun onSuccess(itemContactUs: ContactUs)
        fun onError(message: String?)
    }

    interface MessageListener {
        fun onSuccess(message: String?)
        fun onError(message: String?)
    }
}
