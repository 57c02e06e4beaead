/*
 * Reads SOAP responses for the unauthenticated integration call and the forgot-password call into
 * public fields that the caller checks after parsing. Each parse method runs parseXml from
 * SoapResponseParser and walks the DOM by element name. When there is no document, or no result
 * element, the message comes from parseFault instead. State lives on the instance and is never
 * reset, so a reused parser keeps its earlier item, code and message unless the new response
 * overwrites them.
 */
package br.com.solvezo.sdkandroid.parser

import android.util.Log
import br.com.solvezo.sdkandroid.model.AccountInfo

class EmailCelularParser : SoapResponseParser() {
    /**
     * Created the first time an EmailCelular or SenhaResgatada block is found. It stays null when
     * the response has neither, and the same object is filled again on later calls.
     */
    var item: AccountInfo? = null
        private set
    @JvmField
    var resultMessage = ""
    @JvmField
    var resultCode = "-1"

    /**
     * Expects IntegrarNaoAutenticadoResult > a:Corpo > EmailCelular > Email/NrCelular/MsgRetorno;
     * any other element at each level is skipped.
     */
    fun parseIntegrarNaoAutenticado(xml: String?) {
        val document = parseXml(xml)
        if (document != null) {
            var nodes = document.getElementsByTagName("IntegrarNaoAutenticadoResult")
            if (nodes != null) {
                if (nodes.length > 0) {
                    nodes = nodes.item(0).childNodes
                    // When the result holds exactly one child, that child is treated as a wrapper
                    // and its children are scanned instead. With two or more children, the
                    // result's own children are scanned.
                    if (nodes.length == 1) {
                        nodes = nodes.item(0).childNodes
                    }
                    val count = nodes.length
                    var i = 0
                    while (i < count) {
                        val node = nodes.item(i)
                        val name = node.nodeName
                        Log.i("PARSER", name)
                        // Names are compared case-insensitively but with the prefix included, so
                        // the body element must use the literal prefix "a".
                        if (name.equals("a:Corpo", ignoreCase = true)) {
                            val bodyNodes = node.childNodes
                            val bodyChildCount = bodyNodes.length
                            var j = 0
                            while (j < bodyChildCount) {
                                val childNode = bodyNodes.item(j)
                                val childName = childNode.nodeName
                                if (childName.equals("EmailCelular", ignoreCase = true)) {
                                    val fieldNodes = childNode.childNodes
                                    if (item == null) item = AccountInfo()
                                    // Success is signalled by the block's presence alone, whatever
                                    // fields it contains.
                                    resultCode = "0"
                                    val fieldCount = fieldNodes.length
                                    var k = 0
                                    while (k < fieldCount) {
                                        val field = fieldNodes.item(k)
                                        val fieldName = field.nodeName
                                        Log.i("PARSER", fieldName)
                                        if (fieldName.equals("Email", ignoreCase = true)) {
                                            // Only the first child's value is read. An empty
                                            // element such as <Email/> has no child and leaves the
                                            // current value untouched.
                                            if (field.firstChild != null) item!!.setEmail(field.firstChild.nodeValue)
                                        } else if (fieldName.equals("NrCelular", ignoreCase = true)) {
                                            if (field.firstChild != null) item!!.setPhoneNumber(field.firstChild.nodeValue)
                                        } else if (fieldName.equals("MsgRetorno", ignoreCase = true)) {
                                            if (field.firstChild != null) resultMessage = field.firstChild.nodeValue
                                        }
                                        k++
                                    }
                                }
                                j++
                            }
                        }
                        i++
                    }
                } else {
                    // No result element at all: the message comes from parseFault and resultCode
                    // keeps whatever it already held.
                    resultMessage = parseFault(xml)
                }
            }
        } else {
            resultMessage = parseFault(xml)
        }
    }

    /**
     * Reads Retorno and Mensagem directly under SenhaEsqueceuResult, without the wrapper descent
     * or the a:Corpo level used by the other two methods.
     */
    fun parseForgotPassword(xml: String?) {
        val document = parseXml(xml)
        if (document != null) {
            var nodes = document.getElementsByTagName("SenhaEsqueceuResult")
            if (nodes != null) {
                val nodesCount = nodes.length
                // With zero matches, nodes stays the empty list, so the loop runs zero times and,
                // unlike the other methods, parseFault is not called.
                if (nodesCount > 0) nodes = nodes.item(0).childNodes
                val childCount = nodes.length
                for (i in 0 until childCount) {
                    val node = nodes.item(i)
                    val name = node.nodeName
                    Log.i("PARSER", name)
                    if (name.equals("Retorno", ignoreCase = true)) {
                        // resultCode takes the server's text verbatim, e.g. "0" or an error code;
                        // this method never sets "0" by itself.
                        if (node.firstChild != null) resultCode = node.firstChild.nodeValue
                    }
                    if (name.equals("Mensagem", ignoreCase = true)) {
                        if (node.firstChild != null) resultMessage = node.firstChild.nodeValue
                    }
                }
            }
        } else {
            resultMessage = parseFault(xml)
        }
    }

    /**
     * Follows the same path as parseIntegrarNaoAutenticado, but the body block is SenhaResgatada
     * and the only field read is ResgateEfetuado.
     */
    fun parseRedeemPassword(xml: String?) {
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
                        if (name.equals("a:Corpo", ignoreCase = true)) {
                            val nodeList = node.childNodes
                            val nodeListCount = nodeList.length
                            for (j in 0 until nodeListCount) {
                                val childNode = nodeList.item(j)
                                val childName = childNode.nodeName
                                if (childName.equals("SenhaResgatada", ignoreCase = true)) {
                                    val fieldNodes = childNode.childNodes
                                    if (item == null) item = AccountInfo()
                                    resultCode = "0"
                                    val fieldCount = fieldNodes.length
                                    for (k in 0 until fieldCount) {
                                        val child = fieldNodes.item(k)
                                        val fieldName = child.nodeName
                                        Log.i("PARSER", fieldName)
                                        if (fieldName.equals("ResgateEfetuado", ignoreCase = true)) {
                                            if (child.firstChild != null) {
                                                val value = child.firstChild.nodeValue
                                                // Uses an exact, case-sensitive match: "true" gives
                                                // true, while "True" or "1" give false.
                                                item!!.setPasswordRedeemed(value == "true")
                                            }
                                        }
                                    }
                                }
                            }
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
