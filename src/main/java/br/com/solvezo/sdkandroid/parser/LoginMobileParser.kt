/*
 * Turns a LoginMobile SOAP response into login fields and, on request, stores them through
 * LoginPrefs. parseLoginMobile must run first, because saveToPrefs only copies whatever the fields
 * hold. Calling it on a fresh instance saves empty strings and the default currency, and still
 * returns true.
 */
package br.com.solvezo.sdkandroid.parser

import android.content.Context
import br.com.solvezo.sdkandroid.prefs.LoginPrefs
import java.util.HashMap
import java.util.Locale

class LoginMobileParser : SoapResponseParser() {
    var resultCode = "-1"
    var resultMessage = ""
    private var resultLoginProxy: String? = ""
    private var loginUser: String? = ""
    private var loginToken: String? = ""
    private var balance: String? = ""
    private var currency: String? = DEFAULT_CURRENCY
    private var loginPassword: String = ""
    private var sendCardPassword: String = ""
    private var email: String = ""

    /**
     * Returns false and saves nothing when any of the five nullable fields is null. Otherwise it
     * writes all eight values under fixed keys and returns true.
     */
    fun saveToPrefs(context: Context): Boolean {
        return if (balance != null && currency != null && loginToken != null
            && loginUser != null && resultLoginProxy != null
        ) {
            val infos: MutableMap<String, String> = HashMap()
            infos["saldo"] = balance!!
            infos["moeda"] = currency!!
            infos["token"] = loginToken!!
            infos["usuario"] = loginUser!!
            infos["proxy"] = resultLoginProxy!!
            infos["contraSenha"] = loginPassword
            infos["envioCartaSenha"] = sendCardPassword
            infos["email"] = email
            LoginPrefs.saveLoginState(context, infos, true)
            true
        } else {
            false
        }
    }

    fun parseLoginMobile(xml: String?) {
        val document = parseXml(xml)
        if (document != null) {
            val nodes = document.getElementsByTagName("LoginMobileResult")
            if (nodes != null && nodes.length > 0) {
                // Set to "0" as soon as the result element exists; a later retorno child
                // overwrites it with the server's code.
                resultCode = "0"
                val nodeList = nodes.item(0).childNodes
                val childCount = nodeList.length
                for (i in 0 until childCount) {
                    val node = nodeList.item(i)
                    // Children without content are skipped, so an empty element keeps the field's
                    // earlier value or default.
                    if (node.firstChild != null) {
                        val key = node.nodeName
                        var value = node.firstChild.nodeValue
                        // Names are lower-cased with Locale.ROOT so matching does not depend on
                        // the device language, e.g. "EnvioCartaSenha" matches "enviocartasenha".
                        // The proxy value has all whitespace removed, e.g. "ab c" becomes "abc".
                        when (key.lowercase(Locale.ROOT)) {
                            "saldo" -> balance = value
                            "mensagem" -> resultMessage = value
                            "token" -> loginToken = value
                            "usuario" -> loginUser = value
                            "moeda" -> {
                                // Keeps at most three characters, e.g. "BRLX" becomes "BRL";
                                // shorter values are stored as they are.
                                if (value.length > 3) value = value.substring(0, 3)
                                currency = value
                            }

                            "proxy" -> resultLoginProxy = value.replace("\\s".toRegex(), "")
                            "retorno" -> resultCode = value
                            "enviocartasenha" -> sendCardPassword = value
                            "contrasenha" -> loginPassword = value
                            "email" -> email = value
                        }
                    }
                }
            } else {
                resultMessage = parseFault(xml)
            }
        } else {
            resultMessage = parseFault(xml)
        }
    }

    companion object {
        /**
         * Used as the currency until a moeda element supplies another value.
         */
        private const val DEFAULT_CURRENCY = "BRL"
    }
}
