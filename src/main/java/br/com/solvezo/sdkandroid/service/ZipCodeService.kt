/*
 * Sends an unauthenticated SOAP address lookup for a postal code. The header carries a fixed
 * issuer and method code, and the body carries the code. The envelope goes through the inherited
 * sendRequest with the unauthenticated integration action.
 */
package br.com.solvezo.sdkandroid.service

class ZipCodeService : SoapService() {
    fun consultZipCode(zipCode: String?) {
        var packageBuilder: String = openEnvelope("tem:IntegrarNaoAutenticado", "tem:request")
        packageBuilder += openTag("agil:Cabecalho")
        packageBuilder += element("agil:", "Emissor", "fis")
        packageBuilder += element("agil:", "Metodo", "232")
        packageBuilder += element("agil:", "PublicKey", "YOUR_PUBLIC_KEY")
        packageBuilder += closeTag("agil:Cabecalho")
        packageBuilder += openBody("agil:Corpo", "RequestConsultarEnderecoCep")
        // A null zipCode throws NullPointerException here, before anything is sent.
        packageBuilder += element("", "Cep", zipCode!!)
        packageBuilder += closeBody("agil:Corpo", "RequestConsultarEnderecoCep")
        packageBuilder += closeEnvelope("tem:IntegrarNaoAutenticado", "tem:request")
        sendRequest(this, integrationUrl, integrarNaoAutenticadoAction(), packageBuilder, "ConsultarPortadorAction")
    }
}
