package com.meltetra.bRendimento

import br.com.solvezo.sdkandroid.SoapEndpoints
import br.com.solvezo.sdkandroid.prefs.PrefsStore
import cardplatform.CardPlatformServer
import cardplatform.Holder
import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import com.meltetra.bRendimento.commons.service.ServiceConfig
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Base of the app's tests: a card-platform stand-in on loopback with one holder, the app's
 * endpoints pointed at it. Robolectric creates RendimentoApp again for every test in one JVM,
 * while the app's process-wide singletons (EventBus's default instance, the view-model factory
 * holding the application, Material's Snackbar queue) are made once per process: they are
 * cleared after each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var platform: CardPlatformServer
    lateinit var holder: Holder

    @Before
    fun startPlatform() {
        holder = Holder("maria", "senha123", "5067001234567890", "1500.00")
        platform = CardPlatformServer(holder)
        SoapEndpoints.setServiceUrl(platform.serviceUrl())
        SoapEndpoints.setAuthenticationUrl(platform.authenticationUrl())
        SoapEndpoints.setCardUrl(platform.cardUrl())
        SoapEndpoints.setApiBaseUrl(platform.baseUrl())
        ServiceConfig.setServiceUrl(platform.serviceUrl())
        ServiceConfig.setApiBaseUrl(platform.baseUrl())
    }

    /** Starts the app and logs the holder in: the home screen, once it has the card's status. */
    fun openHome(): Activity {
        val login = AppDriver.openLogin()
        AppDriver.logIn(login, holder.user, holder.password)
        val home = AppDriver.next(login)
        AppDriver.waitFor { PrefsStore.getString(home, "statusCodigo") != null }
        return home
    }

    @After
    fun stopPlatform() {
        platform.close()
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        // A Snackbar left showing would hold the next test's first Snackbar in the queue behind it.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }
}
