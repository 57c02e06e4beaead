/*
 * Builds two authenticated Integrar envelopes from a proxy and token held in the instance: one to
 * change a card's counter-password and one to change its PIN. setProxyAndToken has to run before
 * either call, because both read those fields when they build the header and body. Each method
 * appends, in this order, the opening tags, a Cabecalho header, a Corpo body and the closing tags.
 * It then hands the string to the inherited sendRequest.
 */
package br.com.solvezo.sdkandroid.service

import br.com.solvezo.sdkandroid.SoapEndpoints

class CallSoapChangeCardPasswordService : SoapService() {

    private var proxy: String? = null
    private var token: String? = null

    /**
     * Only stores the two values for later calls and sends nothing; a later call replaces the
     * earlier pair.
     */
    fun setProxyAndToken(inProxy: String?, inToken: String?) {
        this.proxy = inProxy
        this.token = inToken
    }

    /**
     * Unlike changePin, each nullable value here is checked on its own, and its element is left
     * out entirely when it is null. So a null proxy drops both the header and the body Proxy
     * elements.
     */
    fun changePassword(
        oldPassword: String?,
        newPassword: String?,
        confirmPassword: String?
    ): Boolean {
        var data = openEnvelope("tem:Integrar", "tem:request")
        data += openTag("agil:Cabecalho")
        data += element("agil:", "Metodo", "287")
        data += if (proxy != null) element("agil:", "Proxy", proxy!!) else ""

        // PublicKey sits between Proxy and Token here, which is the same order that changePin and
        // the other request builders use.
        data += element("agil:", "PublicKey", "YOUR_PUBLIC_KEY")
        data += if (token != null) element("agil:", "Token", token!!) else ""

        data += closeTag("agil:Cabecalho")
        data += openBody("agil:Corpo", "AlterarContraSenhaPorProxy")
        data += if (proxy != null) element("", "Proxy", proxy!!) else ""
        data += if (oldPassword != null) element("", "ContraSenhaAntiga", oldPassword) else ""
        data += if (newPassword != null) element("", "ContraSenhaNova", newPassword) else ""
        // For example, if only confirmPassword is null, the body carries Proxy, ContraSenhaAntiga
        // and ContraSenhaNova but no confirmation element.
        data +=
            if (confirmPassword != null) element("", "ConfirmacaoContraSenhaNova", confirmPassword) else ""
        data += closeBody("agil:Corpo", "AlterarContraSenhaPorProxy")
        data += closeEnvelope("tem:Integrar", "tem:request")
        // The URL comes from SoapEndpoints rather than the inherited integrationUrl that changePin
        // uses.
        super.sendRequest(
            this,
            SoapEndpoints.serviceUrl(),
            integrarAction,
            data,
            "AlterarPinPorProxyAction"
        )
        return true
    }

    /**
     * A null proxy, token or secret is sent as an empty element and is never left out. This call
     * posts to integrationUrl, while changePassword posts to SoapEndpoints.serviceUrl() with the
     * same integrarAction.
     */
    fun changePin(
        inContrassenha: String?,
        inNovoPin: String?,
        inConfirmaPin: String?,
        exigeContraSenha: Boolean
    ): Boolean {
        var data = openEnvelope("tem:Integrar", "tem:request")
        data += openTag("agil:Cabecalho")
        data += element("agil:", "Metodo", "240")
        data += element("agil:", "Processadora", "")
        data += element("agil:", "Proxy", proxy ?: "")
        data += element("agil:", "PublicKey", "YOUR_PUBLIC_KEY")
        data += element("agil:", "Token", token ?: "")
        data += closeTag("agil:Cabecalho")
        data += openBody("agil:Corpo", "AlterarPinPorProxy")
        data += element("", "Proxy", proxy ?: "")
        // The current secret goes either as the PIN or as the counter-password
        if (!exigeContraSenha) {
            // For example, exigeContraSenha false with secret 1234 gives Pin 1234 and an empty
            // Contrasenha, while true swaps them. Both elements are present in either case.
            data += element("", "Pin", inContrassenha ?: "")
            data += element("", "Contrasenha", "")
        } else {
            data += element("", "Pin", "")
            data += element("", "Contrasenha", inContrassenha ?: "")
        }
        data += element("", "NovoPin", inNovoPin ?: "")
        data += element("", "NovoPinConfirma", inConfirmaPin ?: "")
        data += closeBody("agil:Corpo", "AlterarPinPorProxy")
        data += closeEnvelope("tem:Integrar", "tem:request")
        super.sendRequest(
            this,
            integrationUrl,
            integrarAction,
            data,
            "AlterarPinPorProxyAction"
        )
        return true
    }
}
