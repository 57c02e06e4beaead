/*
 * Drives the login flow under Robolectric through AppDriver and checks both the screens and the
 * shared holder. A good login opens MainActivity with the holder's name, card number and balance,
 * and logout restarts LoginActivity with the task cleared. Other tests cover reloading the balance
 * and a session fault, a refused password, an empty field caught before anything is sent, and a
 * remembered user name.
 */
package com.meltetra.bRendimento

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import br.com.solvezo.sdkandroid.prefs.PrefsStore
import com.meltetra.bRendimento.activity.LoginActivity
import com.meltetra.bRendimento.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

class LoginTest : AppTest() {

    @Test
    fun loginShowsHomeWithBalanceThenLogoutReturnsToLogin() {
        val login = AppDriver.openLogin()
        AppDriver.logIn(login, "maria", "senha123")
        val home = AppDriver.next(login)
        assertTrue(home is MainActivity)
        assertTrue(login.isFinishing)
        val shown = AppDriver.screen(home)
        assertTrue(shown.containsAll(listOf("maria", "5067001234567890")))
        // The balance uses Brazilian grouping, so the holder's 1500.00 appears as 1.500,00.
        assertTrue(home.find<TextView>(R.id.txtBalance).text.contains("1.500,00"))
        assertTrue(shown.containsAll(listOf("Extrato", "Bloquear cartão")))

        home.find<View>(R.id.ivLogout).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        // CLEAR_TASK drops home from the back stack, and logout also removes the "logado"
        // preference key.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertFalse(PrefsStore.hasKey(home, "logado"))
    }

    @Test
    fun reloadShowsTheServersBalanceAndAFaultShowsItsMessage() {
        val login = AppDriver.openLogin()
        AppDriver.logIn(login, "maria", "senha123")
        val home = AppDriver.next(login)
        val balance = home.find<TextView>(R.id.txtBalance)

        // The holder's new balance reaches the screen only when the reload is tapped, and 42.10 is
        // shown as 42,10.
        holder.balance = BigDecimal("42.10")
        home.find<View>(R.id.imgViewReloadBalance).performClick()
        AppDriver.waitFor { balance.text.contains("42,10") }

        // A token other than the app's makes the next reload fail with the session message, while
        // the earlier balance stays on screen.
        holder.token = "another session"
        home.find<View>(R.id.imgViewReloadBalance).performClick()
        AppDriver.waitFor { AppDriver.dialog(home) != null }
        assertTrue(AppDriver.screen(home).contains("Sessão expirada. Faça o login novamente."))
        assertTrue(balance.text.contains("42,10"))
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val login = AppDriver.openLogin()
        AppDriver.logIn(login, "maria", "errada")
        assertTrue(AppDriver.screen(login).contains("Usuário ou senha inválidos."))
        // With no activity started and no token issued, the refused login leaves the app on this
        // screen with no session.
        assertNull(shadowOf(login).nextStartedActivity)
        assertNull(holder.token)
    }

    @Test
    fun emptyFieldIsMarkedAndNothingIsSent() {
        val login = AppDriver.openLogin()
        login.find<EditText>(R.id.edtUsername).setText("maria")
        login.find<View>(R.id.btnEnter).performClick()
        AppDriver.idle()
        // Only the username is typed, so the password field is flagged locally; no dialog and no
        // token show that nothing was sent.
        assertEquals(login.getString(R.string.password_account_error), login.find<EditText>(R.id.edtPassword).error)
        assertNull(AppDriver.dialog(login))
        assertNull(holder.token)
    }

    @Test
    fun rememberedUserIsFilledInOnTheNextStart() {
        val login = AppDriver.openLogin()
        // The switch is toggled before logging in, and a fresh LoginActivity then finds the user
        // name already filled in.
        login.find<View>(R.id.swcRememberUser).performClick()
        AppDriver.logIn(login, "maria", "senha123")
        AppDriver.next(login)

        val again = AppDriver.openLogin()
        assertEquals("maria", again.find<EditText>(R.id.edtUsername).text.toString())
    }
}
