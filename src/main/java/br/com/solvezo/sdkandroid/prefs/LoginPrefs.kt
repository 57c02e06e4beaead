/*
 * Holds the preference key names for a login session and saves a login snapshot through
 * PrefsStore: each map entry is stored as a string, then the LOGON flag records the session state.
 */
package br.com.solvezo.sdkandroid.prefs

import android.content.Context

object LoginPrefs {
    const val REMEMBER_USER_LOGIN = "rememberUserLogin"
    const val LOGON = "logado"
    const val USERNAME_STRING = "usuario"
    const val PROXY = "proxy"
    const val TOKEN = "token"
    const val BALANCE = "saldo"
    const val CURRENCY = "moeda"
    const val STATUS_CODE = "statusCodigo"
    const val STATUS_NAME = "statusNome"
    const val BALANCE_DATE = "dataSaldo"
    const val UPDATE_BALANCE = "atualizaSaldo"
    const val PASSWORD = "contraSenha"
    const val SEND_PASSWORD_LETTER = "envioCartaSenha"
    const val REFERENCE_NUMBER = "numeroReferencia"
    const val BANNER_UPDATE = "bannerUpdate"
    const val BANNER_COUNT = "bannerCount"
    const val PUBLIC_KEY = "publicKey"

    /**
     * Writes entries in the map's iteration order and sets LOGON last; keys are used as given, so
     * they need not be the constants above.
     */
    @JvmStatic
    fun saveLoginState(context: Context, values: Map<String, String?>, status: Boolean) {
        for ((key, value) in values) {
            PrefsStore.putString(context, key, value)
        }

        PrefsStore.putBoolean(context, LOGON, status)
    }
}
