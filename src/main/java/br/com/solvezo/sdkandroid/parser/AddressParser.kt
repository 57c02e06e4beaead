package br.com.solvezo.sdkandroid.parser

import br.com.solvezo.sdkandroid.model.AddressModel
import org.w3c.dom.Element

/**
 * Reads the ConsultarEnderecoCep answer (Metodo 232): a:Cabecalho > a:Status and a:Corpo >
 * EnderecoCep > {Logradouro, Bairro, Cidade, Uf}. No EnderecoCep leaves no address; a fault leaves
 * its faultstring as the message.
 */
class AddressParser : SoapResponseParser() {
    private val header = HeaderStatusParser()
    private var address: AddressModel? = null

    fun resultCode(): String = header.resultCode

    fun resultMessage(): String = header.resultMessage

    fun address(): AddressModel? = address

    fun parseAddress(xml: String?) {
        header.parseHeaderResponse(xml)
        val document = parseXml(xml) ?: return
        val entry = document.getElementsByTagName("EnderecoCep").item(0) as Element?
        if (header.resultCode != "0" || entry == null) return
        address = AddressModel().apply {
            street = entry.getElementsByTagName("Logradouro").item(0)?.textContent
            neighborhood = entry.getElementsByTagName("Bairro").item(0)?.textContent
            city = entry.getElementsByTagName("Cidade").item(0)?.textContent
            state = entry.getElementsByTagName("Uf").item(0)?.textContent
        }
    }
}
