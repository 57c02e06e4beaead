package br.com.solvezo.sdkandroid

import br.com.solvezo.sdkandroid.service.SoapService

/**
 * The card platform's addresses, set once by the app at start. The SOAP services read them at
 * call time from SoapService's endpoint fields, which these setters fill.
 */
object SoapEndpoints {

    private var apiBaseUrl: String = ""
    private var appKey: String = ""

    @JvmStatic
    fun setApiBaseUrl(url: String) {
        apiBaseUrl = url
    }

    @JvmStatic
    fun setAuthenticationUrl(url: String) {
        SoapService.authenticationUrl = url
    }

    @JvmStatic
    fun setCardUrl(url: String) {
        SoapService.cardUrl = url
    }

    @JvmStatic
    fun setServiceUrl(url: String) {
        SoapService.integrationUrl = url
    }

    @JvmStatic
    fun setAppKey(key: String) {
        appKey = key
    }

    /** Service.svc, which answers Integrar and IntegrarNaoAutenticado. */
    @JvmStatic
    fun serviceUrl(): String = SoapService.integrationUrl
}
