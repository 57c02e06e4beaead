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
        val document = parseXml(xml)
        if (document == null || document.getElementsByTagName("IntegrarResult").length == 0) {
            message = parseFault(xml)
            return
        }
        val statusNodes = document.getElementsByTagName("a:Status")
        if (statusNodes.length == 0 || !statusNodes.item(0).textContent.equals("Sucesso", ignoreCase = true)) {
            message = if (statusNodes.length > 0) statusNodes.item(0).textContent else ""
            return
        }
        status = "0"
        val clients = document.getElementsByTagName("Cliente")
        if (clients.length > 0) {
            val client = clients.item(0) as Element
            item = ContactUs().apply {
                name = text(client, "Nome")
                email = text(client, "Email")
                phone = text(client, "Telefone")
            }
        }
    }

    private fun text(parent: Element, name: String): String? {
        val nodes = parent.getElementsByTagName(name)
        return if (nodes.length > 0) nodes.item(0).textContent else null
    }
}
