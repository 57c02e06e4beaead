/*
 * Builds an unauthenticated IntegrarNaoAutenticado envelope whose header is fixed at Emissor 1,
 * Metodo 176 and the public key, and hands it to sendRequest with integrationUrl. The envelope has
 * no Corpo body, and the method takes no input and returns nothing.
 */
package br.com.solvezo.sdkandroid.service

class CallSoapConsultCardHolderDefaultService : SoapService() {

    fun consultCardHolder() {
        var data = openEnvelope("tem:IntegrarNaoAutenticado", "tem:request")
        data += openTag("agil:Cabecalho")
        data += element("agil:", "Emissor", "1")
        data += element("agil:", "Metodo", "176")
        data += element("agil:", "PublicKey", "YOUR_PUBLIC_KEY")
        data += closeTag("agil:Cabecalho")
        data += closeEnvelope("tem:IntegrarNaoAutenticado", "tem:request")
        super.sendRequest(
            this,
            integrationUrl,
            integrarNaoAutenticadoAction(),
            data,
            "ConsultarPortadorAction"
        )
    }
}
