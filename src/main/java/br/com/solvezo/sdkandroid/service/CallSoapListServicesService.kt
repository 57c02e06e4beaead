/*
 * Builds an authenticated Integrar envelope with header Metodo 186 and a ConsultarSituacao body
 * that holds the stored proxy. It hands the envelope to sendRequest with
 * SoapEndpoints.serviceUrl() and this file's SOAPAction constant. setProxyAndToken has to be
 * called first, or proxy and token go out as empty elements.
 */
package br.com.solvezo.sdkandroid.service

import br.com.solvezo.sdkandroid.SoapEndpoints

class CallSoapListServicesService : SoapService() {

    companion object {
        // SOAPAction of the authenticated Integrar operation
        private const val ACTION_INTEGRAR = "http://tempuri.org/IMobileService/Integrar"
    }

    private var proxy: String? = null
    private var token: String? = null

    fun setProxyAndToken(inProxy: String?, inToken: String?) {
        this.proxy = inProxy
        this.token = inToken
    }

    fun listServices(): Boolean {
        var data = openEnvelope("tem:Integrar", "tem:request")
        data += openTag("agil:Cabecalho")
        data += element("agil:", "Metodo", "186")
        data += element("agil:", "Proxy", proxy ?: "")
        data += element("agil:", "PublicKey", "YOUR_PUBLIC_KEY")
        data += element("agil:", "Token", token ?: "")
        data += closeTag("agil:Cabecalho")
        data += openBody("agil:Corpo", "ConsultarSituacao")
        // The proxy appears twice, once in the header and once in the body. Both copies are read
        // from the same field, so they cannot differ within one request.
        data += element("", "Proxy", proxy ?: "")
        data += closeBody("agil:Corpo", "ConsultarSituacao")
        data += closeEnvelope("tem:Integrar", "tem:request")
        super.sendRequest(
            this,
            SoapEndpoints.serviceUrl(),
            ACTION_INTEGRAR,
            data,
            "ListarServicosICAction"
        )
        return true
    }
}
