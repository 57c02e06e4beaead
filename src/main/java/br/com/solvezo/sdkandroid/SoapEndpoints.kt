package br.com.solvezo.sdkandroid

/**
 * The card platform's addresses, set once by the app at start and read by the SOAP services at
 * call time.
 */
object SoapEndpoints {

    private var apiBaseUrl: String = ""
    private var authenticationUrl: String = ""
    private var cardUrl: String = ""
    private var serviceUrl: String = ""
    private var appKey: String = ""

    @JvmStatic
    fun setApiBaseUrl(url: String) {
        apiBaseUrl = url
    }

    @JvmStatic
    fun setAuthenticationUrl(url: String) {
        authenticationUrl = url
    }

    @JvmStatic
    fun setCardUrl(url: String) {
        cardUrl = url
    }

    @JvmStatic
    fun setServiceUrl(url: String) {
        serviceUrl = url
    }

    @JvmStatic
    fun setAppKey(key: String) {
        appKey = key
    }

    /** Service.svc, which answers Integrar and IntegrarNaoAutenticado. */
    @JvmStatic
    fun serviceUrl(): String = serviceUrl

    /** Autenticacao.asmx. */
    @JvmStatic
    fun authenticationUrl(): String = authenticationUrl

    /** Cartao.asmx. */
    @JvmStatic
    fun cardUrl(): String = cardUrl
}
