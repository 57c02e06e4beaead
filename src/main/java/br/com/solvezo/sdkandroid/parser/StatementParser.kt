/*
 * Turns the statement answer into StatementItem objects, one per Extrato in document order.
 * successfulResult either hands back the document or, through the lambda, gives a fault's text to
 * resultMessage; with no document the method stops and the code stays "-1".
 */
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
        val document = successfulResult(xml) { resultMessage = it } ?: return
        // The code becomes "0" as soon as a document is obtained, even when it holds no Extrato at
        // all.
        resultCode = "0"
        val entries = document.getElementsByTagName("Extrato")
        for (i in 0 until entries.length) {
            val entry = entries.item(i) as Element
            val item = StatementItem()
            // Data is read once and converted twice: into date by parseDate and into dateTime by
            // isoDateTimeToBr.
            val date = childText(entry, "Data")
            item.date = FormatUtil.parseDate(date)
            item.dateTime = FormatUtil.isoDateTimeToBr(date)
            item.establishment = childText(entry, "Estabelecimento")
            item.cardAmount = childText(entry, "ValorCartao")
            item.localAmount = childText(entry, "ValorLocal")
            item.currency = childText(entry, "Moeda")
            item.authorizationCode = childText(entry, "CodigoAutorizacao")
            item.transactionNumber = childText(entry, "NumeroTransacao")
            item.transactionType = childText(entry, "TipoTransacao")
            item.location = childText(entry, "Local")
            item.cardNumber = childText(entry, "Cartao")
            // The list is never cleared, so parsing a second answer appends to the first one's
            // items.
            items.add(item)
        }
    }
}
