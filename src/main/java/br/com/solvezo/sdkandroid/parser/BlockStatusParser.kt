/*
 * Parses the answer to a block or unblock request, then records the resulting status in login
 * preferences. parseBlockResult walks the grandchildren of the first IntegrarResult element. It
 * keeps the a:Status text, and when an a:Metodo element has content it stores a fixed code and
 * name for the requested direction. saveBlockStatus must run afterwards with the same isUnblock
 * flag, so that it reads the pair parsing filled in. When the XML cannot be parsed or has no
 * IntegrarResult, resultMensagem gets the fault text instead.
 */
package br.com.solvezo.sdkandroid.parser

import android.content.Context
import br.com.solvezo.sdkandroid.prefs.LoginPrefs
import java.util.HashMap

class BlockStatusParser : SoapResponseParser() {

    var resultMensagem = ""
    var resultStatus = ""

    /**
     * Blocked and unblocked pairs are kept apart so one parser can carry either outcome; only
     * parseBlockResult assigns them.
     */
    private var blockedCode: String? = ""
    private var blockedName: String? = ""
    private var unblockedCode: String? = ""
    private var unblockedName: String? = ""

    /**
     * Copies the pair matching isUnblock into the statusCodigo and statusNome keys and saves them
     * through LoginPrefs; returns false without saving when either value of that pair is null.
     */
    fun saveBlockStatus(context: Context, isUnblock: Boolean): Boolean {

        val user = HashMap<String, String?>()

        if (!isUnblock) {
            if (blockedCode != null && blockedName != null) {

                user["statusCodigo"] = blockedCode
                user["statusNome"] = blockedName

                LoginPrefs.saveLoginState(context, user, true)
                return true
            }

        } else if (unblockedCode != null && unblockedName != null) {

            user["statusCodigo"] = unblockedCode
            user["statusNome"] = unblockedName

            LoginPrefs.saveLoginState(context, user, true)
            return true
        }

        return false
    }


    fun parseBlockResult(inResult: String?, isUnblock: Boolean) {


        val xmlDOM = super.parseXml(inResult)
        if (xmlDOM != null) {
            val lstParent = xmlDOM.getElementsByTagName("IntegrarResult")

            if (lstParent != null) {
                if (lstParent.length > 0) {

                    val lstChildren = lstParent.item(0).childNodes

                    val len = lstChildren.length

                    // Two levels are walked: each child of IntegrarResult, then that child's own
                    // children, where a:Metodo and a:Status sit.
                    for (i in 0 until len) {
                        val resultChild = lstChildren.item(i)

                        val grandchildren = resultChild.childNodes
                        val grandchildCount = grandchildren.length

                        for (j in 0 until grandchildCount) {
                            val child = grandchildren.item(j)
                            val nodeName = child.nodeName


                            if (nodeName.equals("a:Metodo", ignoreCase = true) && child.firstChild != null) {

                                if (isUnblock) {
                                    unblockedCode = "0005"
                                    unblockedName = "DesbloqueadoReativo"
                                } else {
                                    blockedCode = "0004"
                                    blockedName = "Bloqueado"
                                }


                            }

                            if (nodeName.equals("a:Status", ignoreCase = true) && child.firstChild != null) {

                                // With several a:Status nodes, the text of the last one read is
                                // kept.
                                resultStatus = child.firstChild.nodeValue

                            }
                        }
                    }
                } else {
                    resultMensagem = parseFault(inResult)
                }
            }

        } else {
            resultMensagem = parseFault(inResult)
        }
    }

}
