package br.com.solvezo.sdkandroid.parser

/**
 * Reads the answer of SenhaTrocar: SenhaTrocarResult's Retorno ("0" on success) and Mensagem, or
 * the fault's message when there is no result.
 */
class PasswordResponseParser : SoapResponseParser() {
    var resultCode = "-1"
    var resultMessage = ""

    fun parseResponse(xml: String?) {
        val nodes = parseXml(xml)?.getElementsByTagName("SenhaTrocarResult")
        if (nodes == null || nodes.length == 0) {
            resultMessage = parseFault(xml)
            return
        }
        val children = nodes.item(0).childNodes
        for (i in 0 until children.length) {
            val node = children.item(i)
            val value = node.firstChild?.nodeValue ?: continue
            when (node.nodeName) {
                "Retorno" -> resultCode = value
                "Mensagem" -> resultMessage = value
            }
        }
    }
}
