/*
 * Turns the country list answer into ProductModel entries, each Pais giving its Codigo as value
 * and its Nome as description. The header is handed to HeaderStatusParser first, and entries are
 * read only when a document parses and the header's result code is "0".
 */
package br.com.solvezo.sdkandroid.parser

import br.com.solvezo.sdkandroid.model.ProductModel
import org.w3c.dom.Element

/**
 * Reads the country list (Metodo 176): a:Cabecalho > a:Status and a:Corpo > ArrayOfPais > Pais >
 * {Codigo, Nome}. A fault leaves its faultstring as the message.
 */
class CountryParser : SoapResponseParser() {
    private val header = HeaderStatusParser()
    private val countries: MutableList<ProductModel> = ArrayList()

    fun resultCode(): String = header.resultCode

    fun resultMessage(): String = header.resultMessage

    fun countries(): MutableList<ProductModel> = countries

    fun parseCountries(xml: String?) {
        header.parseHeaderResponse(xml)
        val document = parseXml(xml) ?: return
        if (header.resultCode != "0") return
        val entries = document.getElementsByTagName("Pais")
        // Entries are appended and the list is never cleared, so a second call adds to earlier
        // countries; a missing Codigo or Nome leaves that field null.
        for (i in 0 until entries.length) {
            val entry = entries.item(i) as Element
            countries.add(ProductModel().apply {
                value = entry.getElementsByTagName("Codigo").item(0)?.textContent
                description = entry.getElementsByTagName("Nome").item(0)?.textContent
            })
        }
    }
}
