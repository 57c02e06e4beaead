package br.com.solvezo.sdkandroid.service

import br.com.solvezo.sdkandroid.SoapEndpoints

/**
 * SOAP service responsible for password-related flows:
 *  - Consulting the e-mail / cellular registered for a proxy (IntegrarNaoAutenticado)
 *  - Redeeming the card password by e-mail / SMS (IntegrarNaoAutenticado)
 *  - Redeeming the counter-password by proxy (Integrar, with the stored proxy and token)
 *  - Defining a new password with the PIN (SenhaEsqueceu)
 */
class DefinePasswordSoapService : SoapService() {

    /**
     * Sent as TemplateEmail and TemplateSMS by redeemCardPassword.
     */
    private val templateEmailId: String = "29"
    private val templateSmsId: String = "28"
    private val templateEmailHomologId: String = "113"
    private val templateSmsHomologId: String = "114"

    // Credentials captured by setCredentials() and used by methods that need them.
    private var proxy: String? = null
    private var token: String? = null

    /**
     * Only redeemPasswordByProxy reads these stored values; the other methods take the proxy as an
     * argument.
     */
    fun setCredentials(proxy: String?, token: String?) {
        this.proxy = proxy
        this.token = token
    }

    /**
     * proxy must be non-null, because the !! throws NullPointerException before anything is sent.
     * This always returns true, whatever the server answers.
     */
    fun consultEmailCellular(proxy: String?): Boolean {
        val str = (super.openEnvelope("tem:IntegrarNaoAutenticado", "tem:request")
                + super.openTag("agil:Cabecalho")
                + super.element("agil:", "Emissor", "4")
                + super.element("agil:", "Metodo", "210")
                + super.element("agil:", "PublicKey", "agilmob11")
                + super.closeTag("agil:Cabecalho")
                + super.openBody("agil:Corpo", "ConsultaEmailCelular")
                + super.element("", "Proxy", proxy!!)
                + super.closeBody("agil:Corpo", "ConsultaEmailCelular")
                + super.closeEnvelope("tem:IntegrarNaoAutenticado", "tem:request"))
        super.sendRequest(
            this,
            integrationUrl,
            INTEGRAR_NAO_AUTENTICADO_SOAP_ACTION,
            str,
            "ConsultaEmailCelularAction"
        )
        return true
    }

    /**
     * All three arguments must be non-null, or !! throws before the envelope is built. This always
     * returns true, whatever the server answers.
     */
    fun redeemCardPassword(
        proxy: String?,
        resgatarPorEmail: String?,
        resgatarPorSMS: String?
    ): Boolean {
        val str = (super.openEnvelope("tem:IntegrarNaoAutenticado", "tem:request")
                + super.openTag("agil:Cabecalho")
                + super.element("agil:", "Emissor", "4")
                + super.element("agil:", "Metodo", "221")
                + super.element("agil:", "PublicKey", "agilmob11")
                + super.closeTag("agil:Cabecalho")
                + super.openBody("agil:Corpo", "ResgatarSenhaCartao")
                + super.element("", "Proxy", proxy!!)
                + super.element("", "ResgatarPorEmail", resgatarPorEmail!!)
                + super.element("", "ResgatarPorSMS", resgatarPorSMS!!)
                + super.element("", "TemplateEmail", this.templateEmailId)
                + super.element("", "TemplateSMS", this.templateSmsId)
                + super.closeBody("agil:Corpo", "ResgatarSenhaCartao")
                + super.closeEnvelope("tem:IntegrarNaoAutenticado", "tem:request"))
        super.sendRequest(
            this,
            integrationUrl,
            INTEGRAR_NAO_AUTENTICADO_SOAP_ACTION,
            str,
            "ResgatarSenhaCartaoAction"
        )
        return true
    }

    /**
     * The header's Proxy and Token come from setCredentials(), so call that first. The proxy
     * argument only fills the body Proxy. Unlike the unauthenticated calls, the header carries no
     * Emissor.
     */
    fun redeemPasswordByProxy(proxy: String?): Boolean {
        val str = (super.openEnvelope("tem:Integrar", "tem:request")
                + super.openTag("agil:Cabecalho")
                + super.element("agil:", "Metodo", "286")
                + (this.proxy?.let { super.element("agil:", "Proxy", it) } ?: "")
                + super.element("agil:", "PublicKey", "agilmob11")
                + (this.token?.let { super.element("agil:", "Token", it) } ?: "")
                + super.closeTag("agil:Cabecalho")
                + super.openBody("agil:Corpo", "ResgatarContraSenhaPorProxy")
                + (proxy?.let { super.element("", "Proxy", it) } ?: "")
                + super.closeBody("agil:Corpo", "ResgatarContraSenhaPorProxy")
                + super.closeEnvelope("tem:Integrar", "tem:request"))
        // This posts to SoapEndpoints.serviceUrl() rather than integrationUrl,
        // unlike the other calls in this class.
        super.sendRequest(
            this,
            SoapEndpoints.serviceUrl(),
            INTEGRAR_SOAP_ACTION,
            str,
            "SendAgainstPasswordByEmail"
        )
        return true
    }

    /**
     * Every argument must be non-null, or !! throws before sending. It uses the authentication
     * envelope with "ent:" elements and issuer() instead of the fixed Emissor "4", and posts to
     * authenticationUrl. This always returns true.
     */
    fun requestPasswordReset(
        proxy: String?,
        passwordResetPin: String?,
        newPassword: String?,
        passwordConfirm: String?
    ): Boolean {
        val str = (super.openEnvelope("aut:SenhaEsqueceu", "ent:SenhaEsqueceuRequest")
                + super.element("ent:", "Emissor", issuer())
                + super.element("ent:", "Proxy", proxy!!)
                + super.element("ent:", "Pin", passwordResetPin!!)
                + super.element("ent:", "SenhaNova", newPassword!!)
                + super.element("ent:", "SenhaNovaConfirma", passwordConfirm!!)
                + super.closeEnvelope("aut:SenhaEsqueceu", "ent:SenhaEsqueceuRequest"))
        super.sendRequest(
            this,
            authenticationUrl,
            PASSWORD_RESET_SOAP_ACTION,
            str,
            "SenhaEsqueceuAction"
        )
        return true
    }

    companion object {
        private const val PASSWORD_RESET_SOAP_ACTION =
            "http://www.rendimentovtm.com.br/mobile/autenticacao/SenhaEsqueceu"
        private const val INTEGRAR_SOAP_ACTION = "http://tempuri.org/IMobileService/Integrar"
        private const val INTEGRAR_NAO_AUTENTICADO_SOAP_ACTION =
            "http://tempuri.org/IMobileService/IntegrarNaoAutenticado"
    }
}
