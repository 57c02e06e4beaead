/*
 * Builds three SOAP contact requests as strings and sends each through the inherited sendRequest.
 * An anonymous message goes to the authentication URL. A message carrying the stored proxy and
 * token goes to the card URL. A client lookup by proxy goes to the URL from SoapEndpoints. The
 * proxy and token come from setCredentials, which must be called before the logged message and the
 * lookup to give them values. Each method returns true once sendRequest returns.
 */
package br.com.solvezo.sdkandroid.service

import br.com.solvezo.sdkandroid.SoapEndpoints

class ContactUsSoapService : SoapService() {
    private var proxy: String? = null
    private var token: String? = null

    fun setCredentials(proxy: String?, token: String?) {
        this.proxy = proxy
        this.token = token
    }

    /**
     * All six arguments are required despite their nullable types; any null throws
     * NullPointerException before anything is sent.
     */
    fun sendContactUs(cpf: String?, nome: String?, sobrenome: String?, email: String?, telefone: String?, mensagem: String?): Boolean {
        var packageBuilder: String = openEnvelope("aut:FaleConosco", "ent:FaleConoscoRequest")
        // The issuer value comes from the inherited issuer().
        packageBuilder += element("ent:", "Emissor", issuer())
        packageBuilder += element("ent:", "Cpf", cpf!!)
        packageBuilder += element("ent:", "Nome", nome!!)
        packageBuilder += element("ent:", "Sobrenome", sobrenome!!)
        packageBuilder += element("ent:", "Email", email!!)
        packageBuilder += element("ent:", "Telefone", telefone!!)
        packageBuilder += element("ent:", "Mensagem", mensagem!!)
        packageBuilder += closeEnvelope("aut:FaleConosco", "ent:FaleConoscoRequest")

        sendRequest(this, authenticationUrl, AUTH_CONTACT_SOAP_ACTION, packageBuilder, "FaleConoscoAction")
        return true
    }

    /**
     * Throws NullPointerException before sending unless setCredentials stored both a proxy and a
     * token.
     */
    fun sendLoggedContactUs(email: String?, telefone: String?, mensagem: String?): Boolean {
        var packageBuilder: String = openEnvelope("car:FaleConosco", "ent:FaleConoscoLogadoRequest")
        packageBuilder += element("ent:", "Proxy", proxy!!)
        packageBuilder += element("ent:", "Token", token!!)
        packageBuilder += element("ent:", "Email", email!!)
        packageBuilder += element("ent:", "Telefone", telefone!!)
        packageBuilder += element("ent:", "Mensagem", mensagem!!)
        packageBuilder += closeEnvelope("car:FaleConosco", "ent:FaleConoscoLogadoRequest")

        sendRequest(this, cardUrl, CARD_CONTACT_SOAP_ACTION, packageBuilder, "FaleConoscoLogadoAction")
        return true
    }

    fun consultClientByProxy(): Boolean {
        var packageBuilder: String = openEnvelope("tem:Integrar", "tem:request")
        packageBuilder += openTag("agil:Cabecalho")
        packageBuilder += element("agil:", "Metodo", "288")
        // Here a null proxy or token drops its element instead of throwing, so the envelope can
        // lack them.
        packageBuilder += proxy?.let { element("agil:", "Proxy", it) } ?: ""
        packageBuilder += element("agil:", "PublicKey", "YOUR_PUBLIC_KEY")
        packageBuilder += token?.let { element("agil:", "Token", it) } ?: ""
        packageBuilder += closeTag("agil:Cabecalho")
        packageBuilder += openBody("agil:Corpo", "ConsultarClientePorProxy")
        packageBuilder += proxy?.let { element("", "Proxy", it) } ?: ""
        packageBuilder += closeBody("agil:Corpo", "ConsultarClientePorProxy")
        packageBuilder += closeEnvelope("tem:Integrar", "tem:request")

        // Unlike the other requests, the URL comes from SoapEndpoints rather than an inherited
        // field.
        sendRequest(this, SoapEndpoints.serviceUrl(), INTEGRAR_SOAP_ACTION, packageBuilder, "GetContactUsAction")
        return true
    }

    companion object {
        private const val INTEGRAR_SOAP_ACTION: String = "http://tempuri.org/IMobileService/Integrar"
        private const val AUTH_CONTACT_SOAP_ACTION: String = "http://www.bank.example/mobile/autenticacao/FaleConosco"
        private const val CARD_CONTACT_SOAP_ACTION: String = "http://www.bank.example/mobile/cartao/FaleConosco"
    }
}
