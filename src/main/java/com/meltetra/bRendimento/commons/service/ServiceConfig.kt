package com.meltetra.bRendimento.commons.service

/**
 * The app's own service addresses, set once at start: the SOAP service and the base of the REST
 * API that the password tasks call.
 */
object ServiceConfig {

    private var serviceUrl: String = ""
    private var apiBaseUrl: String = ""

    @JvmStatic
    fun setServiceUrl(url: String) {
        serviceUrl = url
    }

    @JvmStatic
    fun setApiBaseUrl(url: String) {
        apiBaseUrl = url
    }

    @JvmStatic
    fun apiBaseUrl(): String = apiBaseUrl
}
