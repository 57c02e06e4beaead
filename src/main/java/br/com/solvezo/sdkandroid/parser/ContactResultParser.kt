/*
 * Reads the FaleConoscoResult answer of a contact request into result and resultMensagem. Both
 * methods run the same scan: parse the XML, take the direct children of the first
 * FaleConoscoResult, log each node name, and copy the text of Retorno and Mensagem nodes that have
 * content. result stays "-1" when no Retorno is found, and unparsable XML puts the fault text in
 * resultMensagem.
 */
package br.com.solvezo.sdkandroid.parser

import android.util.Log
import org.w3c.dom.Node
import org.w3c.dom.NodeList

class ContactResultParser: SoapResponseParser() {
    @JvmField
    var result = "-1"
    @JvmField
    var resultMensagem = ""

    fun parseContactResult(inResult: String?) {

        val xmlDOM = super.parseXml(inResult)
        if (xmlDOM != null) {
            // When no FaleConoscoResult exists, the empty list itself is looped over, so nothing
            // changes and no fault text is read.
            var children: NodeList? = xmlDOM.getElementsByTagName("FaleConoscoResult")

            if (children != null) {

                if (children.length > 0) {
                    children = children.item(0).childNodes
                }

                val length = children!!.length

                for (i in 0 until length) {

                    val child: Node = children.item(i)

                    val nodeName = child.nodeName
                    Log.i("PARSER", nodeName)

                    if (nodeName.equals("Retorno", ignoreCase = true) && child.firstChild != null) {

                        // Only the first child node's value is taken, so for <Retorno>0</Retorno>
                        // result becomes "0".
                        result = child.firstChild.nodeValue
                    }
                    if (nodeName.equals("Mensagem", ignoreCase = true) && child.firstChild != null) {

                        resultMensagem = child.firstChild.nodeValue
                    }
                }
            }
        } else {

            resultMensagem = parseFault(inResult)
        }
    }

    fun parseContactResponse(inResult: String?) {

        val xmlDOM = super.parseXml(inResult)
        if (xmlDOM != null) {
            val rootIn = xmlDOM.getElementsByTagName("FaleConoscoResult")


            if (rootIn != null) {
                var children = rootIn

                if (rootIn.length > 0) {
                    children = rootIn.item(0).childNodes
                }

                val length = children.length

                for (i in 0 until length) {
                    val child = children.item(i)

                    val nodeName = child.nodeName
                    Log.i("PARSER", nodeName)

                    if (nodeName.equals("Retorno", ignoreCase = true) && child.firstChild != null) {

                        result = child.firstChild.nodeValue
                    }
                    if (nodeName.equals("Mensagem", ignoreCase = true) && child.firstChild != null) {

                        resultMensagem = child.firstChild.nodeValue
                    }
                }
            }
        } else {

            resultMensagem = parseFault(inResult)
        }
    }
}
