/*
 * Builds a SOAP balance query as a string: the proxy and token from setCredentials fill the
 * Cabecalho header, the proxy is repeated in the body, and the envelope goes to the integration
 * URL through the inherited sendRequest.
 */
package br.com.solvezo.sdkandroid.service

class BalanceSoapService : SoapService() {
    private var proxy: String? = null
    private var token: String? = null

    fun setCredentials(proxy: String?, token: String?) {
        this.proxy = proxy
        this.token = token
    }

    fun consultBalance(isUpdate: Boolean): Boolean {
        var packageBuilder: String = openEnvelope("tem:Integrar", "tem:request")
        packageBuilder += openTag("agil:Cabecalho")
        // Method code 169 is sent for an update, 168 otherwise.
        packageBuilder += element("agil:", "Metodo", if (isUpdate) "169" else "168")
        packageBuilder += element("agil:", "Proxy", proxy ?: "")
        packageBuilder += element("agil:", "PublicKey", "YOUR_PUBLIC_KEY")
        packageBuilder += element("agil:", "Token", token ?: "")
        packageBuilder += closeTag("agil:Cabecalho")
        packageBuilder += openBody("agil:Corpo", "ConsultarSaldo")
        // The header tolerates a null proxy, but this line throws NullPointerException, so
        // setCredentials must run with a proxy first.
        packageBuilder += element("", "Proxy", proxy!!)
        packageBuilder += closeBody("agil:Corpo", "ConsultarSaldo")
        packageBuilder += closeEnvelope("tem:Integrar", "tem:request")

        sendRequest(this, integrationUrl, INTEGRAR_SOAP_ACTION, packageBuilder, "ConsultarSaldo")
        // Always true once sendRequest returns.
        return true
    }

    companion object {
        private const val INTEGRAR_SOAP_ACTION: String = "http://tempuri.org/IMobileService/Integrar"
    }
}
