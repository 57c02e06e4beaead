package br.com.solvezo.sdkandroid.service

/**
 * SOAP service responsible for consulting the customer's card statement
 * (SOAP method id 50: "ConsultarExtrato") via the IMobileService Integrar
 * action. Missing credentials and dates are sent as empty values.
 */
class StatementSoapService : SoapService() {

    private var proxy: String? = null
    private var token: String? = null

    /** Populate credentials before invoking [consultStatement]. */
    fun setCredentials(proxy: String?, token: String?) {
        this.proxy = proxy
        this.token = token
    }

    /**
     * A null proxy, token or date is sent as an empty element rather than omitted, so every
     * element is always present. The proxy appears in both the header and the body. This always
     * returns true, whatever the server answers.
     */
    fun consultStatement(dataInicio: String?, dataFinal: String?): Boolean {
        val str = (openEnvelope("tem:Integrar", "tem:request")
                + openTag("agil:Cabecalho")
                + element("agil:", "Metodo", "50")
                + element("agil:", "Proxy", proxy ?: "")
                + element("agil:", "PublicKey", "agilmob11")
                + element("agil:", "Token", token ?: "")
                + closeTag("agil:Cabecalho")
                + openBody("agil:Corpo", "ConsultarExtrato")
                + element("", "Proxy", proxy ?: "")
                + element("", "DataInicial", dataInicio ?: "")
                + element("", "DataFinal", dataFinal ?: "")
                + closeBody("agil:Corpo", "ConsultarExtrato")
                + closeEnvelope("tem:Integrar", "tem:request"))
        sendRequest(
            this,
            integrationUrl,
            INTEGRAR_SOAP_ACTION,
            str,
            "ExtratoAction"
        )
        return true
    }

    companion object {
        private const val INTEGRAR_SOAP_ACTION = "http://tempuri.org/IMobileService/Integrar"
    }
}
