package com.meltetra.bRendimento.util

import android.content.Context
import android.os.Build
import android.os.Debug

/**
 * The splash screen's device check: an emulator or an attached debugger closes the app.
 */
class EmulatorDetector(@Suppress("UNUSED_PARAMETER") context: Context) {

    /**
     * True when the build properties carry the marks of the Android emulator and of the common
     * emulator products (generic builds, goldfish or ranchu hardware, SDK products, Genymotion).
     */
    fun isEmulator(): Boolean {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("emulator")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
    }

    /** True while a debugger is attached to the app's process or the process waits for one. */
    fun isBeingDebugged(): Boolean = Debug.isDebuggerConnected() || Debug.waitingForDebugger()
}
