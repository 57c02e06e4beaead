package com.meltetra.bRendimento.datasource

import com.meltetra.bRendimento.R

/**
 * Each call builds a new service object, registers its callback, then starts the request. The
 * outcome reaches the caller only through the given listener, never as a return value.
 */
class CreateAccountDataSource {
    // Service
    fun callSoapAddressByZipCode(application: android.app.Application, zip: String, listener: AddressListener) {
        val addressService = br.com.solvezo.sdkandroid.service.b()

        addressService.E(object : br.com.solvezo.sdkandroid.contract.a {
            override fun a(action: String?, available: Boolean) {
                val addressParser = br.com.solvezo.sdkandroid.parser.b()
                val response = addressService.m
                // A null response is reported as the generic error without running the parser.
                if (response == null) {
                    listener.onError(application.resources.getString(R.string.error))
                    return
                }

                addressParser.g(response)
                // Only the exact string "0" counts as success. Any other code, such as "00", falls
                // through to the error chain.
                if (addressParser.e() == "0") {
                    // An empty address result is not reported to the listener
                    val address = addressParser.d()
                    if (address != null) {
                        listener.onAddressResult(address)
                    }
                } else if (addressParser.f().isNotEmpty()) {
                    listener.onError(addressParser.f())
                } else if (addressService.n == null) {
                    listener.onError(application.resources.getString(R.string.error))
                } else {
                    listener.onError(addressService.n)
                }
            }
        })

        addressService.F(zip)
    }

    fun validateCardDocument(application: android.app.Application, cardNumber: String, document: String, listener: CardResultListener) {
        val service = br.com.solvezo.sdkandroid.service.l()
        service.E(object : br.com.solvezo.sdkandroid.contract.a {
            override fun a(action: String?, available: Boolean) {
                val parser = br.com.solvezo.sdkandroid.parser.k()
                val response = service.m
                if (response == null) {
                    listener.onError(application.resources.getString(R.string.error))
                    return
                }

                parser.g(response);
                if (parser.e() == "0") {
                    listener.onCardResult(parser.d())
                } else if (parser.f().isNotEmpty()) {
                    listener.onError(parser.f())
                } else if (service.n == null) {
                    listener.onError(application.resources.getString(R.string.error))
                } else {
                    listener.onError(service.n)
                }
            }
        })

        // The document is sent after passing through util.a.q, while cardNumber is sent unchanged.
        service.F(cardNumber, br.com.solvezo.sdkandroid.util.a.q(document))
    }

    fun requestAccountInfo(application: android.app.Application, listener: ResponseListListener) {
        val service = br.com.solvezo.sdkandroid.service.m()
        service.E(object : br.com.solvezo.sdkandroid.contract.a {
            override fun a(action: String?, available: Boolean) {
                val parser = br.com.solvezo.sdkandroid.parser.m()
                val response = service.m
                if (response == null) {
                    listener.onError(application.resources.getString(R.string.error))
                    return
                }

                parser.g(response);
                if (parser.e() == "0") {
                    listener.onResponseList(parser.d())
                } else if (parser.f().isNotEmpty()) {
                    listener.onError(parser.f())
                } else if (service.n == null) {
                    listener.onError(application.resources.getString(R.string.error))
                } else {
                    listener.onError(service.n)
                }
            }
        })

        service.F()
    }

    fun createAccount(application: android.app.Application, isEnviadoCartaSenha: Boolean, listener: MessageListener, vararg params: String) {
        val service = br.com.solvezo.sdkandroid.service.n()
        service.E(object : br.com.solvezo.sdkandroid.contract.a {
            override fun a(action: String?, available: Boolean) {
                var parser = br.com.solvezo.sdkandroid.parser.n()
                val response = service.m

                if (response == null) {
                    listener.onError(application.resources.getString(R.string.error))
                    return
                }

                parser.f(response);
                if (parser.d() == "0") {
                    // The success text comes from resources, so nothing from the parsed response
                    // reaches the listener.
                    val message = application.resources.getString(R.string.account_created)
                    listener.onMessage(message)
                } else if (parser.e().isNotEmpty()) {
                    listener.onError(parser.e())
                } else if (service.n == null) {
                    listener.onError(application.resources.getString(R.string.error))
                } else {
                    listener.onError(service.n)
                }
            }
        })

        // params needs at least seven values, passed to F in this order. With fewer, indexing
        // throws before the request is sent and the listener is never called. Values past index 6
        // are ignored.
        service.F(
            params[0], params[1], params[2], params[3], params[4],
            params[5], params[6], isEnviadoCartaSenha
        )
    }

    fun submitPreRegistration(application: android.app.Application, listener: MessageListener, hashMap: HashMap<String, String?>) {
        val service = br.com.solvezo.sdkandroid.service.t()
        service.E(object : br.com.solvezo.sdkandroid.contract.a {
            override fun a(action: String?, available: Boolean) {
                val parser = br.com.solvezo.sdkandroid.parser.t()
                val response = service.m

                if (response == null) {
                    listener.onError(application.resources.getString(R.string.error))
                    return
                }

                parser.e(response)
                // Here the result code and error text are read from fields a and b, where the
                // other calls use methods.
                if (parser.a == "0") {
                    listener.onMessage("Pré-cadastro enviado com sucesso!")
                } else if (parser.b.isNotEmpty()) {
                    listener.onError(parser.b)
                } else if (service.n == null) {
                    listener.onError(application.resources.getString(R.string.error))
                } else {
                    listener.onError(service.n)
                }
            }
        })

        // Map values may be null and are passed on as given.
        service.G(hashMap)
    }

    // Listeners
    interface ErrorListener {
        /**
         * The message is a parser message, service.n, or the generic error string, following the
         * precedence used in every call.
         */
        fun onError(message: String?)
    }

    interface AddressListener : ErrorListener {
        fun onAddressResult(result: br.com.solvezo.sdkandroid.model.a)
    }

    interface CardResultListener : ErrorListener {
        fun onCardResult(result: br.com.solvezo.sdkandroid.model.g)
    }

    interface ResponseListListener : ErrorListener {
        fun onResponseList(response: List<br.com.solvezo.sdkandroid.model.b>)
    }

    interface MessageListener : ErrorListener {
        fun onMessage(message: String)
    }
}
