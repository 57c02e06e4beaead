/*
 * Assembles a PreCadastrarReseller body for method 223 from caller-supplied key/value pairs inside
 * a fixed unauthenticated header, then posts it to integrationUrl. Each map key becomes an
 * unprefixed element name.
 */
package br.com.solvezo.sdkandroid.service

/**
 * SOAP service responsible for Reseller Pre-Registration.
 */
class PreRegistrationSoapService : SoapService() {

    /**
     * The element is appended only when StringUtils.isNotBlank accepts value; otherwise xml is
     * returned unchanged.
     */
    private fun appendParam(xml: String, name: String, value: String): String {
        return if (org.apache.commons.lang3.StringUtils.isNotBlank(value)) xml + element("", name, value) else xml
    }

    fun preRegisterReseller(params: HashMap<String, String?>) {
        var str = (openEnvelope("tem:IntegrarNaoAutenticado", "tem:request")
                + openTag("agil:Cabecalho")
                + element("agil:", "Emissor", "4")
                + element("agil:", "Metodo", "223")
                + element("agil:", "PublicKey", "agilmob11")
                + closeTag("agil:Cabecalho")
                + openBody("agil:Corpo", "PreCadastrarReseller"))

        // Elements follow the HashMap's iteration order, not insertion order, and a null value
        // skips its key just as a blank one does in appendParam; for example {"Nome" to "abc",
        // "Cpf" to " ", "Email" to null} yields only a Nome element.
        for ((key, value) in params) {
            str = value?.let { appendParam(str, key, it) } ?: str
        }

        // Body and envelope are closed only after every parameter has been appended.
        str += (closeBody("agil:Corpo", "PreCadastrarReseller")
                + closeEnvelope("tem:IntegrarNaoAutenticado", "tem:request"))

        sendRequest(
            this,
            integrationUrl,
            INTEGRAR_NAO_AUTENTICADO_SOAP_ACTION,
            str,
            "PreCadastrarResellerAction"
        )
    }

    companion object {
        private const val INTEGRAR_NAO_AUTENTICADO_SOAP_ACTION =
            "http://tempuri.org/IMobileService/IntegrarNaoAutenticado"
    }
}
