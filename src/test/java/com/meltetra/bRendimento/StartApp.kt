package com.meltetra.bRendimento

import android.app.Activity
import org.junit.Test

/**
 * The README's start command: starts the app from its launcher under Robolectric, against the
 * card-platform stand-in, logs in its holder and prints what each screen shows.
 */
class StartApp : AppTest() {

    @Test
    fun start() {
        val splash = AppDriver.launch()
        show(splash)
        AppDriver.pass(4)
        val login = AppDriver.next(splash)
        show(login)
        AppDriver.logIn(login, holder.user, holder.password)
        val home = AppDriver.next(login)
        show(home)
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        AppDriver.screen(activity).forEach { println("   $it") }
    }
}
