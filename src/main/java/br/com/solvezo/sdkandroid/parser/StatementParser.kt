package br.com.solvezo.sdkandroid.parser

import br.com.solvezo.sdkandroid.model.StatementItem
import br.com.solvezo.sdkandroid.util.FormatUtil
import org.w3c.dom.Element

/**
 * Reads the ConsultarExtrato answer (Metodo 50): a:Corpo > ArrayOfExtrato > Extrato >
 * {Data, Estabelecimento, ValorCartao, ValorLocal, Moeda, CodigoAutorizacao, NumeroTransacao,
 * TipoTransacao, Local, Cartao}. A fault leaves its faultstring as the message.
 */
class StatementParser : SoapResponseParser() {
    private var resultCode = "-1"
    private var resultMessage = ""
    private val items: MutableList<StatementItem> = ArrayList()

    fun resultCode(): String = resultCode

    fun resultMessage(): String = resultMessage

    fun items(): MutableList<StatementItem> = items

    fun parseStatement(xml: String?) {
        val document = parseXml(xml)
        if (document == null || document.getElementsByTagName("IntegrarResult").length == 0) {
            resultMessage = parseFault(xml)
            return
        }
        val status = document.getElementsByTagName("a:Status")
        if (status.length == 0 || !status.item(0).textContent.equals("Sucesso", ignoreCase = true)) {
            resultMessage = if (status.length > 0) status.item(0).textContent else ""
            return
        }
        resultCode = "0"
        val entries = document.getElementsByTagName("Extrato")
        for (i in 0 until entries.length) {
            val entry = entries.item(i) as Element
            val item = StatementItem()
            val date = text(entry, "Data")
            item.date = FormatUtil.parseDate(date)
            item.dateTime = FormatUtil.isoDateTimeToBr(date)
            item.establishment = text(entry, "Estabelecimento")
            item.cardAmount = text(entry, "ValorCartao")
            item.localAmount = text(entry, "ValorLocal")
            item.currency = text(entry, "Moeda")
            item.authorizationCode = text(entry, "CodigoAutorizacao")
            item.transactionNumber = text(entry, "NumeroTransacao")
            item.transactionType = text(entry, "TipoTransacao")
            item.locale = text(entry, "Local")
            item.cardNumber = text(entry, "Cartao")
            items.add(item)
        }
    }

    private fun text(parent: Element, name: String): String? {
        val nodes = parent.getElementsByTagName(name)
        return if (nodes.length > 0) nodes.item(0).textContent else null
    }
}
