package com.meltetra.bRendimento

import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Base of the app's tests. Robolectric creates RendimentoApp again for every test in one JVM,
 * while the app installs EventBus's default instance once per process: it is cleared after each.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @After
    fun clearEventBus() {
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }
}
