/*
 * Builds an unauthenticated card-holder query whose header is fixed at Emissor 4 and Metodo 206.
 * It puts the card and document into a ConsultarPortador body and hands the envelope to
 * sendRequest with integrationUrl and this file's own SOAPAction constant.
 */
package br.com.solvezo.sdkandroid.service

class CallSoapConsultCardHolderService : SoapService() {

    companion object {
        // SOAPAction of the unauthenticated Integrar operation
        private const val ACTION_INTEGRAR = "http://tempuri.org/IMobileService/IntegrarNaoAutenticado"
    }

    fun consultCardHolder(cartao: String?, documento: String?): Boolean {
        var data = openEnvelope("tem:IntegrarNaoAutenticado", "tem:request")
        data += openTag("agil:Cabecalho")
        data += element("agil:", "Emissor", "4")
        data += element("agil:", "Metodo", "206")
        data += element("agil:", "PublicKey", "YOUR_PUBLIC_KEY")
        data += closeTag("agil:Cabecalho")
        data += openBody("agil:Corpo", "ConsultarPortador")
        // Both arguments are declared nullable but are forced non-null here, so a null card or
        // document throws NullPointerException before anything is handed to sendRequest.
        data += element("", "Proxy", cartao!!)
        data += element("", "Documento", documento!!)
        data += closeBody("agil:Corpo", "ConsultarPortador")
        data += closeEnvelope("tem:IntegrarNaoAutenticado", "tem:request")
        super.sendRequest(
            this,
            integrationUrl,
            ACTION_INTEGRAR,
            data,
            "ConsultarPortadorAction"
        )
        return true
    }
}
