package br.com.solvezo.sdkandroid.parser

import android.util.Log
import br.com.solvezo.sdkandroid.model.AccountInfo

class PasswordResetParser: SoapResponseParser() {
    @JvmField
    var result = "-1"
    @JvmField
    var resultMessage = ""
    var itemEmailCelular: AccountInfo? = null
        private set

    /**
     * Reads email, mobile number and message from IntegrarResult, then a:Corpo, then
     * ResgateContrassenha. result becomes "0" as soon as that element is found, even if its fields
     * are empty. Otherwise result keeps its value.
     */
    fun parseResetResult(inResult: String?) {

        val xmlDOM = super.parseXml(inResult)
        if (xmlDOM != null) {
            val rootIn = xmlDOM.getElementsByTagName("IntegrarResult")


            if (rootIn != null) {

                if (rootIn.length > 0) {
                    var children = rootIn.item(0).childNodes

                    // A single child wraps the result nodes: read its children instead
                    if (children.length == 1) {
                        children = children.item(0).childNodes
                    }

                    val len = children.length

                    for (i in 0 until len) {

                        val child = children.item(i)

                        val nodeName = child.nodeName
                        Log.i("PARSER", nodeName)

                        if (nodeName.equals("a:Corpo", ignoreCase = true)) {

                            val children2 = child.childNodes
                            val lenCh2 = children2.length

                            for (j in 0 until lenCh2) {
                                val child2 = children2.item(j)

                                if (child2.nodeName.equals("ResgateContrassenha", ignoreCase = true)) {

                                    val children3 = child2.childNodes

                                    // The same AccountInfo is kept across elements and calls, so a
                                    // field missing from a later response keeps its earlier value.
                                    if (itemEmailCelular == null) {
                                        itemEmailCelular = AccountInfo()
                                    }

                                    result = "0"
                                    val lenCh3 = children3.length

                                    for (k in 0 until lenCh3) {
                                        val child3 = children3.item(k)
                                        val nodeName3 = child3.nodeName
                                        Log.i("PARSER", nodeName3)

                                        if (nodeName3.equals("Email", ignoreCase = true)) {
                                            if (child3.firstChild != null) {
                                                itemEmailCelular!!.email = child3.firstChild.nodeValue
                                            }
                                        } else if (nodeName3.equals("NrCelular", ignoreCase = true)) {
                                            if (child3.firstChild != null) {
                                                itemEmailCelular!!.phoneNumber = child3.firstChild.nodeValue
                                            }
                                        } else if (nodeName3.equals("MsgRetorno", ignoreCase = true) && child3.firstChild != null) {
                                            resultMessage = child3.firstChild.nodeValue
                                            // CardViewModel shows the message as the item's.
                                            itemEmailCelular!!.message = resultMessage
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A parsed response without IntegrarResult is handled as a fault. Only the
                    // message changes.
                    resultMessage = parseFault(inResult)
                }
            }
        } else {
            resultMessage = parseFault(inResult)
        }
    }

    /**
     * Sets result from the a:Status check. resultMessage is set only from fault text.
     */
    fun parseResetStatus(inResult: String?) {

        val xmlDOM = super.parseXml(inResult)
        if (xmlDOM != null) {
            val rootIn = xmlDOM.getElementsByTagName("IntegrarResult")


            if (rootIn != null) {

                if (rootIn.length > 0) {
                    val children = rootIn.item(0).childNodes
                    // Overwrites result on every parse that has IntegrarResult, so an earlier "0"
                    // becomes "-1" when no "Sucesso" status is found.
                    result = findStatus(children)
                } else {
                    resultMessage = parseFault(inResult)
                }
            }
        } else {
            resultMessage = parseFault(inResult)
        }
    }
}
