/*
 * Extracts the status from the header of an IntegrarNaoAutenticado response. parseHeaderResponse
 * finds the a:Cabecalho element, using the same single-wrapper descent as the other parsers, and
 * hands its children to parseHeaderStatus, which fills resultMessage and resultCode. A missing
 * document or result element routes the message through parseFault.
 */
package br.com.solvezo.sdkandroid.parser

import android.util.Log
import org.w3c.dom.NodeList

class HeaderStatusParser : SoapResponseParser() {
    @JvmField
    var resultMessage = ""
    @JvmField
    var resultCode = "-1"

    private fun parseHeaderStatus(headerChildren: NodeList) {
        val count = headerChildren.length
        for (i in 0 until count) {
            val node = headerChildren.item(i)
            val nodeName = node.nodeName
            // If several a:Status elements appear, the last one sets the message, while a "0" set
            // by an earlier "Sucesso" is never reverted.
            if (nodeName.equals("a:Status", ignoreCase = true)) {
                if (node.firstChild != null) {
                    resultMessage = node.firstChild.nodeValue
                    // Only "Sucesso", in any letter case, counts as success. Any other status text
                    // lands in resultMessage with resultCode left at "-1".
                    if (resultMessage.equals("Sucesso", ignoreCase = true)) {
                        resultCode = "0"
                    }
                }
            }
        }
    }

    fun parseHeaderResponse(xml: String?) {
        val document = parseXml(xml)
        if (document != null) {
            var nodes = document.getElementsByTagName("IntegrarNaoAutenticadoResult")
            if (nodes != null) {
                if (nodes.length > 0) {
                    nodes = nodes.item(0).childNodes
                    if (nodes.length == 1) { // single wrapper element: descend one level
                        nodes = nodes.item(0).childNodes
                    }
                    val childCount = nodes.length
                    for (i in 0 until childCount) {
                        val node = nodes.item(i)
                        val name = node.nodeName
                        Log.i("PARSER", name)
                        if (name.equals("a:Cabecalho", ignoreCase = true)) {
                            val nodeList = node.childNodes
                            parseHeaderStatus(nodeList)
                        }
                    }
                } else {
                    resultMessage = parseFault(xml)
                }
            }
        } else {
            resultMessage = parseFault(xml)
        }
    }
}
