/*
 * Base for the SOAP answer parsers: parseXml turns the raw response text into its root element,
 * and parseFault pulls a readable error out of an s:Fault body. Subclasses parse first and fall
 * back to parseFault, which parses the same string again. successfulResult, childText and
 * findStatus are shared helpers for checking for an a:Status of Sucesso and reading element text.
 * Element names are matched with their prefixes, such as a:Status, because the factory is left at
 * its default, which is not namespace aware.
 */
package br.com.solvezo.sdkandroid.parser

import android.util.Log
import java.io.ByteArrayInputStream
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.w3c.dom.Element
import org.w3c.dom.NodeList

open class SoapResponseParser {

    /**
     * Returns the text of a faultstring child of the first s:Fault, or a fixed default message
     * when the XML, the fault or the faultstring is absent.
     */
    fun parseFault(inResult: String?): String {
        val xmlDOM = parseXml(inResult)
        var retorno = "Serviço temporariamente fora do ar"
        if (xmlDOM != null) {
            val lstFault = xmlDOM.getElementsByTagName("s:Fault")

            if (lstFault != null) {
                val fault = lstFault.item(0)

                if (fault != null && fault.hasChildNodes()) {
                    val faultChildren = fault.childNodes
                    val length = faultChildren.length
                    for (i in 0 until length) {
                        val child = faultChildren.item(i)
                        val nodeName = child.nodeName
                        Log.i("PARSER", nodeName)

                        if (nodeName.equals("faultstring", ignoreCase = true)) {
                            retorno = child.firstChild.nodeValue

                            // A message containing timeout stops the scan; otherwise a later
                            // faultstring replaces an earlier one.
                            if (retorno.contains("timeout")) {

                                break
                            }
                        }
                    }
                }
            }
        }

        return retorno
    }

    /**
     * Logs the whole input, then returns the document element, or null when parsing throws for any
     * reason, including a null string reaching ByteArrayInputStream.
     */
    fun parseXml(inResult: String?): Element? {
        Log.i("PARSER", "XML:$inResult")
        var xmlDOM: Element? = null

        val dbf = DocumentBuilderFactory.newInstance()
        try {
            // Reject DTDs so a response cannot pull in external entities
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
        } catch (e: ParserConfigurationException) {
            // The platform parser does not support this feature
        }
        try {
            val db = dbf.newDocumentBuilder()
            val xmlInput = ByteArrayInputStream(inResult?.toByteArray())
            val document = db.parse(xmlInput)

            xmlDOM = document.documentElement
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return xmlDOM
    }

    /**
     * Returns the root of an Integrar answer whose a:Status is "Sucesso" (any case). Otherwise
     * hands failed the faultstring (no IntegrarResult) or the status text ("" when there is none)
     * and returns null.
     */
    protected fun successfulResult(inResult: String?, failed: (String) -> Unit): Element? {
        val xmlDOM = parseXml(inResult)
        if (xmlDOM == null || xmlDOM.getElementsByTagName("IntegrarResult").length == 0) {
            failed(parseFault(inResult))
            return null
        }
        // Only the first a:Status anywhere in the document is checked, and its full text content
        // must match.
        val status = xmlDOM.getElementsByTagName("a:Status").item(0)?.textContent
        if (!status.equals("Sucesso", ignoreCase = true)) {
            failed(status ?: "")
            return null
        }
        return xmlDOM
    }

    /** The text of the first element named name under parent, null when there is none. */
    protected fun childText(parent: Element, name: String): String? =
        parent.getElementsByTagName(name).item(0)?.textContent

    /**
     * Scans the grandchildren of children for an a:Status whose first text node equals Sucesso
     * ignoring case; returns "0" at the first match and "-1" when none matches.
     */
    protected fun findStatus(children: NodeList): String {
        val childCount = children.length
        var resultStatus = "-1"

        for (i in 0 until childCount) {
            val grandchildren = children.item(i).childNodes
            val length = grandchildren.length

            for (j in 0 until length) {
                val grandchild = grandchildren.item(j)
                if (grandchild.nodeName.equals("a:Status", ignoreCase = true)) {

                    if (grandchild.firstChild != null && grandchild.firstChild.nodeValue.equals("Sucesso", ignoreCase = true)) {
                        resultStatus = "0"
                        return resultStatus
                    }
                }
            }
        }

        return resultStatus
    }

}
