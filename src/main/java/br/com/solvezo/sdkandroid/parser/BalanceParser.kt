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
        val document = successfulResult(xml) { resultMessage = it } ?: return
        resultCode = "0"
        balance = childText(document, "Saldo")
        currency = childText(document, "Moeda")
        balanceDate = childText(document, "DataSaldo")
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
}
