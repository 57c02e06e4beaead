/*
 * Builds an unauthenticated IntegrarNaoAutenticado envelope for method 207, with a fixed Emissor
 * and PublicKey header and a LoginMobileRequest body, then posts it to integrationUrl through the
 * inherited sendRequest.
 */
package br.com.solvezo.sdkandroid.service

/**
 * SOAP service responsible for the authentication entry-point: the
 * unauthenticated LoginMobileRequest call (method id 207).
 */
class LoginSoapService : SoapService() {

    fun login(inUser: String, inSenha: String): Boolean {
        // inUser fills both the body Proxy and the Usuario element, so the login name is also sent
        // as the proxy.
        val str = (openEnvelope("tem:IntegrarNaoAutenticado", "tem:request")
                + openTag("agil:Cabecalho")
                + element("agil:", "Emissor", "4")
                + element("agil:", "Metodo", "207")
                + element("agil:", "PublicKey", "agilmob11")
                + closeTag("agil:Cabecalho")
                + openBody("agil:Corpo", "LoginMobileRequest")
                + element("", "Proxy", inUser)
                + element("", "Usuario", inUser)
                + element("", "Senha", inSenha)
                + closeBody("agil:Corpo", "LoginMobileRequest")
                + closeEnvelope("tem:IntegrarNaoAutenticado", "tem:request"))
        sendRequest(
            this,
            integrationUrl,
            INTEGRAR_NAO_AUTENTICADO_SOAP_ACTION,
            str,
            "LoginMobileRequestAction"
        )
        // True is returned whatever happens; the outcome of sendRequest is not read here.
        return true
    }

    companion object {
        private const val INTEGRAR_NAO_AUTENTICADO_SOAP_ACTION =
            "http://tempuri.org/IMobileService/IntegrarNaoAutenticado"
    }
}
