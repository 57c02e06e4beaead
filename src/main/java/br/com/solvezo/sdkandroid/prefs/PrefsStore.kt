package br.com.solvezo.sdkandroid.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The one preferences file that the SDK and the app share: the session values saved at login and
 * the flags the screens set.
 */
object PrefsStore {

    private const val FILE_NAME = "sdk_prefs"

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(context: Context, key: String?): String? = getPreferences(context).getString(key, null)

    @JvmStatic
    fun putString(context: Context, key: String?, value: String?) {
        getPreferences(context).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getBoolean(context: Context, key: String?): Boolean = getPreferences(context).getBoolean(key, false)

    @JvmStatic
    fun putBoolean(context: Context, key: String?, value: Boolean) {
        getPreferences(context).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun hasKey(context: Context, key: String?): Boolean = getPreferences(context).contains(key)

    @JvmStatic
    fun remove(context: Context, key: String?) {
        getPreferences(context).edit().remove(key).apply()
    }
}
