package br.com.solvezo.sdkandroid.parser

import br.com.solvezo.sdkandroid.model.ContactUs
import org.w3c.dom.Element

/**
 * Reads the ConsultarClientePorProxy answer (Metodo 288): IntegrarResult > a:Cabecalho > a:Status
 * and a:Corpo > Cliente > {Nome, Email, Telefone}. A fault leaves its faultstring as the message.
 */
class ContactUsParser : SoapResponseParser() {
    private var status = "-1"
    private var message = ""
    private var item: ContactUs? = null

    fun status(): String = status

    fun message(): String = message

    fun item(): ContactUs? = item

    fun parse(xml: String?) {
        val document = successfulResult(xml) { message = it } ?: return
        status = "0"
        val clients = document.getElementsByTagName("Cliente")
        if (clients.length > 0) {
            val client = clients.item(0) as Element
            item = ContactUs().apply {
                name = childText(client, "Nome")
                email = childText(client, "Email")
                phone = childText(client, "Telefone")
            }
        }
    }
}
