package br.com.solvezo.sdkandroid.parser

import br.com.solvezo.sdkandroid.model.CardInfo

/**
 * Reads the ConsultarPortador answer (Metodo 206): a:Cabecalho > a:Status and a:Corpo > Portador >
 * {PortadorCadastrado, EnvioCartaSenha} ("true"/"false"). A fault leaves its faultstring as the
 * message.
 */
class CardHolderParser : SoapResponseParser() {
    private val header = HeaderStatusParser()
    private val cardInfo = CardInfo()

    fun resultCode(): String = header.resultCode

    fun resultMessage(): String = header.resultMessage

    fun cardInfo(): CardInfo = cardInfo

    fun parseCardHolder(xml: String?) {
        header.parseHeaderResponse(xml)
        val document = parseXml(xml) ?: return
        if (header.resultCode != "0") return
        cardInfo.isHolderRegistered =
            document.getElementsByTagName("PortadorCadastrado").item(0)?.textContent.toBoolean()
        cardInfo.setRequiresCardPassword(
            document.getElementsByTagName("EnvioCartaSenha").item(0)?.textContent.toBoolean()
        )
    }
}
