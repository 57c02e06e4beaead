/*
 * Checks the splash screen's timed hand-off to login, with AppDriver advancing time by seconds.
 * Login opens at four seconds, not three, and is held back while the splash is stopped. It never
 * opens when the device fingerprint marks an emulator; a message dialog closes the app instead.
 */
package com.meltetra.bRendimento

import android.os.Build
import android.widget.Button
import com.meltetra.bRendimento.activity.LoginActivity
import com.meltetra.bRendimento.activity.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

class StartTest : AppTest() {

    @Test
    fun splashOpensLoginAfterFourSeconds() {
        val splash = AppDriver.launch()
        assertTrue(splash is SplashScreenActivity)
        AppDriver.pass(3)
        assertFalse(splash.isFinishing)

        AppDriver.pass(1)
        val login = AppDriver.next(splash)
        assertTrue(splash.isFinishing)
        assertTrue(login is LoginActivity)
        assertTrue(AppDriver.screen(login).containsAll(listOf("[Usuário]", "[Senha]", "Entrar")))
    }

    @Test
    fun leavingTheSplashHoldsTheLoginUntilItIsBack() {
        val splash = AppDriver.launch()
        AppDriver.pass(2)
        // Stopped two seconds in, the splash starts nothing over the next five seconds. After
        // restart and resume, four more seconds bring the login.
        val controller = AppDriver.controller(splash).pause().stop()
        AppDriver.pass(5)
        assertEquals(null, shadowOf(splash).nextStartedActivity)
        controller.restart().resume()
        AppDriver.pass(4)
        assertTrue(AppDriver.next(splash) is LoginActivity)
    }

    @Test
    fun emulatorShowsWarningAndCloses() {
        // The splash treats the fingerprint set here as an emulator.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1/1:userdebug/dev-keys")
        val splash = AppDriver.launch()
        AppDriver.pass(4)

        val dialog = AppDriver.dialog(splash)!!
        assertTrue(AppDriver.screen(splash).contains(splash.getString(R.string.emulation_detected)))
        dialog.dialog!!.findViewById<Button>(R.id.btnConfirmMessage)!!.performClick()
        AppDriver.idle()
        assertTrue(splash.isFinishing)
        // Closing the message finishes the splash without starting the login.
        assertEquals(null, org.robolectric.Shadows.shadowOf(splash).nextStartedActivity)
    }
}
