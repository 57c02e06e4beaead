/*
 * Wraps SDK SOAP services for the account-creation flow: address lookup by zip code, card holder
 * checks, a country/product list, account registration and reseller pre-registration. Each method
 * creates its own service, registers a ResponseCallback on it and only then starts the request, so
 * nothing is shared between calls. Inside the callback, service.response is handed to a parser. A
 * result code of "0" goes to the listener's success method. Otherwise the listener's onError gets
 * a non-empty parser message, or else a non-null service.errorMessage, or else the generic error
 * string.
 */
package com.meltetra.bRendimento.datasource

import br.com.solvezo.sdkandroid.contract.ResponseCallback
import br.com.solvezo.sdkandroid.model.AddressModel
import br.com.solvezo.sdkandroid.model.CardInfo
import br.com.solvezo.sdkandroid.model.ProductModel
import br.com.solvezo.sdkandroid.parser.AddressParser
import br.com.solvezo.sdkandroid.parser.CardHolderParser
import br.com.solvezo.sdkandroid.parser.CountryParser
import br.com.solvezo.sdkandroid.parser.HeaderStatusParser
import br.com.solvezo.sdkandroid.service.CallSoapConsultCardHolderDefaultService
import br.com.solvezo.sdkandroid.service.CallSoapConsultCardHolderService
import br.com.solvezo.sdkandroid.service.CallSoapRegisterUserService
import br.com.solvezo.sdkandroid.service.PreRegistrationSoapService
import br.com.solvezo.sdkandroid.service.ZipCodeService
import br.com.solvezo.sdkandroid.util.FormatUtil
import com.meltetra.bRendimento.R

/**
 * The class holds no fields, so one instance can serve many requests, even ones that overlap.
 */
class CreateAccountDataSource {
    // Service
    fun callSoapAddressByZipCode(application: android.app.Application, zip: String, listener: AddressListener) {
        // A new service per call means the callback reads the response of this request alone.
        val addressService = ZipCodeService()

        // The callback is set before consultZipCode is called, so a reply can't come back before
        // anything is listening for it; the action and available arguments are ignored.
        addressService.setResponseCallback(object : ResponseCallback {
            override fun onResponse(action: String?, available: Boolean) {
                val addressParser = AddressParser()
                val response = addressService.response
                // A null response skips parsing entirely and is reported with the generic error
                // resource, whatever errorMessage holds.
                if (response == null) {
                    listener.onError(application.resources.getString(R.string.error))
                    return
                }

                addressParser.parseAddress(response)
                // The result code is compared as a string, so only exactly "0" counts as success;
                // "00" or " 0" falls through to the error branches.
                if (addressParser.resultCode() == "0") {
                    // An empty address result is not reported to the listener
                    val address = addressParser.address()
                    if (address != null) {
                        listener.onAddressResult(address)
                    }
                } else if (addressParser.resultMessage().isNotEmpty()) {
                    listener.onError(addressParser.resultMessage())
                } else if (addressService.errorMessage == null) {
                    listener.onError(application.resources.getString(R.string.error))
                } else {
                    listener.onError(addressService.errorMessage)
                }
            }
        })

        // The zip is sent exactly as the caller gave it, with no mask stripping.
        addressService.consultZipCode(zip)
    }

    /**
     * The same response precedence applies, with CardHolderParser and onCardResult on success.
     */
    fun validateCardDocument(application: android.app.Application, cardNumber: String, document: String, listener: CardResultListener) {
        val service = CallSoapConsultCardHolderService()
        service.setResponseCallback(object : ResponseCallback {
            override fun onResponse(action: String?, available: Boolean) {
                val parser = CardHolderParser()
                val response = service.response
                if (response == null) {
                    listener.onError(application.resources.getString(R.string.error))
                    return
                }

                parser.parseCardHolder(response)
                if (parser.resultCode() == "0") {
                    // Unlike the address path, cardInfo() is passed straight to the listener with
                    // no null check.
                    listener.onCardResult(parser.cardInfo())
                } else if (parser.resultMessage().isNotEmpty()) {
                    listener.onError(parser.resultMessage())
                } else if (service.errorMessage == null) {
                    listener.onError(application.resources.getString(R.string.error))
                } else {
                    listener.onError(service.errorMessage)
                }
            }
        })

        // The document is sent without its mask, while cardNumber is sent unchanged.
        service.consultCardHolder(cardNumber, FormatUtil.stripDocumentMask(document))
    }

    /**
     * The response is read with CountryParser, and its countries() list is delivered through
     * onResponseList.
     */
    fun requestAccountInfo(application: android.app.Application, listener: ResponseListListener) {
        val service = CallSoapConsultCardHolderDefaultService()
        service.setResponseCallback(object : ResponseCallback {
            override fun onResponse(action: String?, available: Boolean) {
                val parser = CountryParser()
                val response = service.response
                if (response == null) {
                    listener.onError(application.resources.getString(R.string.error))
                    return
                }

                parser.parseCountries(response)
                if (parser.resultCode() == "0") {
                    listener.onResponseList(parser.countries())
                } else if (parser.resultMessage().isNotEmpty()) {
                    listener.onError(parser.resultMessage())
                } else if (service.errorMessage == null) {
                    listener.onError(application.resources.getString(R.string.error))
                } else {
                    listener.onError(service.errorMessage)
                }
            }
        })

        // The request takes no arguments, so the result depends only on the service's own
        // configuration.
        service.consultCardHolder()
    }

    /**
     * isEnviadoCartaSenha is passed to registerUser after the seven string values.
     */
    fun createAccount(application: android.app.Application, isEnviadoCartaSenha: Boolean, listener: MessageListener, vararg params: String) {
        val service = CallSoapRegisterUserService()
        service.setResponseCallback(object : ResponseCallback {
            override fun onResponse(action: String?, available: Boolean) {
                var parser = HeaderStatusParser()
                val response = service.response

                if (response == null) {
                    listener.onError(application.resources.getString(R.string.error))
                    return
                }

                // HeaderStatusParser exposes resultCode and resultMessage as properties, but the
                // branch order is the same as in the other methods.
                parser.parseHeaderResponse(response)
                if (parser.resultCode == "0") {
                    // On success the text comes from the account_created resource and not from the
                    // response.
                    val message = application.resources.getString(R.string.account_created)
                    listener.onMessage(message)
                } else if (parser.resultMessage.isNotEmpty()) {
                    listener.onError(parser.resultMessage)
                } else if (service.errorMessage == null) {
                    listener.onError(application.resources.getString(R.string.error))
                } else {
                    listener.onError(service.errorMessage)
                }
            }
        })

        // params needs at least seven values, passed to registerUser in this order. With fewer,
        // indexing throws before the request is sent and the listener is never called. Values past
        // index 6 are ignored.
        service.registerUser(
            params[0], params[1], params[2], params[3], params[4],
            params[5], params[6], isEnviadoCartaSenha
        )
    }

    /**
     * The map goes to preRegisterReseller unchanged, and its type allows null values.
     */
    fun submitPreRegistration(application: android.app.Application, listener: MessageListener, hashMap: HashMap<String, String?>) {
        val service = PreRegistrationSoapService()
        service.setResponseCallback(object : ResponseCallback {
            override fun onResponse(action: String?, available: Boolean) {
                val parser = HeaderStatusParser()
                val response = service.response

                if (response == null) {
                    listener.onError(application.resources.getString(R.string.error))
                    return
                }

                parser.parseHeaderResponse(response)
                if (parser.resultCode == "0") {
                    // This success text is a fixed literal rather than a string resource, so it
                    // does not follow the app's locale.
                    listener.onMessage("Pré-cadastro enviado com sucesso!")
                } else if (parser.resultMessage.isNotEmpty()) {
                    listener.onError(parser.resultMessage)
                } else if (service.errorMessage == null) {
                    listener.onError(application.resources.getString(R.string.error))
                } else {
                    listener.onError(service.errorMessage)
                }
            }
        })

        service.preRegisterReseller(hashMap)
    }

    // Listeners
    interface ErrorListener {
        /**
         * The message is a parser message, service.errorMessage, or the generic error string,
         * following the precedence used in every call.
         */
        fun onError(message: String?)
    }

    /**
     * Each success interface adds one result method to onError; within one callback invocation, at
     * most one listener method is called, and none is called when the address is null.
     */
    interface AddressListener : ErrorListener {
        fun onAddressResult(result: AddressModel)
    }

    interface CardResultListener : ErrorListener {
        fun onCardResult(result: CardInfo)
    }

    interface ResponseListListener : ErrorListener {
        /**
         * The list is the one returned by countries(), passed on without copying or filtering
         * here.
         */
        fun onResponseList(response: MutableList<ProductModel>)
    }

    interface MessageListener : ErrorListener {
        /**
         * onMessage receives only text produced here, never response content.
         */
        fun onMessage(message: String)
    }
}
