package br.com.solvezo.sdkandroid.parser

import android.content.Context
import br.com.solvezo.sdkandroid.prefs.LoginPrefs

/**
 * Reads the ConsultarSaldo answer (Metodo 168/169): IntegrarResult > a:Cabecalho > a:Status and
 * a:Corpo > SaldoCartao > {Saldo, Moeda, DataSaldo}. A fault leaves its faultstring in
 * resultMessage.
 */
class BalanceParser : SoapResponseParser() {
    var resultCode = "-1"
    var resultMessage = ""
    private var balance: String? = null
    private var currency: String? = null
    private var balanceDate: String? = null

    fun parseBalance(xml: String?) {
        val document = parseXml(xml)
        val results = document?.getElementsByTagName("IntegrarResult")
        if (results == null || results.length == 0) {
            resultMessage = parseFault(xml)
            return
        }
        val status = document.getElementsByTagName("a:Status")
        if (status.length > 0 && status.item(0).textContent.equals("Sucesso", ignoreCase = true)) {
            resultCode = "0"
        } else if (status.length > 0) {
            resultMessage = status.item(0).textContent
        }
        balance = text(document.getElementsByTagName("Saldo"))
        currency = text(document.getElementsByTagName("Moeda"))
        balanceDate = text(document.getElementsByTagName("DataSaldo"))
    }

    /** Stores saldo, moeda and dataSaldo; false when the answer carried no balance. */
    fun saveBalance(context: Context): Boolean {
        val value = balance ?: return false
        LoginPrefs.saveLoginState(
            context,
            mapOf("saldo" to value, "moeda" to (currency ?: "BRL"), "dataSaldo" to balanceDate),
            true
        )
        return true
    }

    private fun text(nodes: org.w3c.dom.NodeList): String? =
        if (nodes.length > 0) nodes.item(0).textContent else null
}
