/*
 * Parses the password-reset answer, which carries either recovery contact data or only a status.
 * parseResetResult looks for ResgateContrassenha elements inside a:Corpo under the first
 * IntegrarResult, copies Email, NrCelular and MsgRetorno into one AccountInfo, and sets result to
 * "0". parseResetStatus instead asks the shared findStatus helper whether an a:Status says
 * Sucesso. In both, unparsable XML or a missing IntegrarResult sends the fault text to
 * resultMessage.
 */
package br.com.solvezo.sdkandroid.parser

import android.util.Log
import br.com.solvezo.sdkandroid.model.AccountInfo

class PasswordResetParser: SoapResponseParser() {
    @JvmField
    var result = "-1"
    @JvmField
    var resultMessage = ""
    /**
     * Created on the first ResgateContrassenha found and reused afterwards, so a second such
     * element overwrites fields of the same object; it stays null when none appears.
     */
    var itemEmailCelular: AccountInfo? = null
        private set

    fun parseResetResult(inResult: String?) {

        val xmlDOM = super.parseXml(inResult)
        if (xmlDOM != null) {
            val rootIn = xmlDOM.getElementsByTagName("IntegrarResult")


            if (rootIn != null) {

                if (rootIn.length > 0) {
                    // Only the first IntegrarResult is read; any further ones are ignored.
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

                            val bodyChildren = child.childNodes
                            val bodyChildCount = bodyChildren.length

                            for (j in 0 until bodyChildCount) {
                                val bodyChild = bodyChildren.item(j)

                                if (bodyChild.nodeName.equals("ResgateContrassenha", ignoreCase = true)) {

                                    val fields = bodyChild.childNodes

                                    if (itemEmailCelular == null) {
                                        itemEmailCelular = AccountInfo()
                                    }

                                    // Finding the element is enough to mark success, even when
                                    // none of its fields carry text.
                                    result = "0"
                                    val fieldCount = fields.length

                                    for (k in 0 until fieldCount) {
                                        val field = fields.item(k)
                                        val fieldName = field.nodeName
                                        Log.i("PARSER", fieldName)

                                        // Each field is copied only when it has a text child; an
                                        // empty element leaves the earlier value in place.
                                        if (fieldName.equals("Email", ignoreCase = true)) {
                                            if (field.firstChild != null) {
                                                itemEmailCelular!!.email = field.firstChild.nodeValue
                                            }
                                        } else if (fieldName.equals("NrCelular", ignoreCase = true)) {
                                            if (field.firstChild != null) {
                                                itemEmailCelular!!.phoneNumber = field.firstChild.nodeValue
                                            }
                                        } else if (fieldName.equals("MsgRetorno", ignoreCase = true) && field.firstChild != null) {
                                            resultMessage = field.firstChild.nodeValue
                                            // CardViewModel shows the message as the item's.
                                            itemEmailCelular!!.message = resultMessage
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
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
                    // findStatus returns "0" when any grandchild a:Status reads Sucesso in any
                    // case, otherwise "-1", so a "0" left by an earlier call is replaced on
                    // failure.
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
