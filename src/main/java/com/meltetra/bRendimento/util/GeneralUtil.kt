package com.meltetra.bRendimento.util

import android.content.Context

object GeneralUtil {

    /** The whole text of the app's asset fileName (UTF-8). */
    @JvmStatic
    fun readAssetFile(context: Context, fileName: String): String =
        context.assets.open(fileName).bufferedReader().use { it.readText() }
}
