/*
 * Exercises the password screens reached from home options 2 and 4: the login password, the card
 * PIN and the counter password. It also covers defining a password with the card's PIN and
 * resetting it through a code sent by e-mail. Helpers type into the forms and return the screens
 * they reach. Each test checks the screen text along with the holder's stored passwords, outbox
 * and reset token, which change only when a request succeeds.
 */
package com.meltetra.bRendimento

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import br.com.solvezo.sdkandroid.prefs.PrefsStore
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meltetra.bRendimento.activity.DefinePasswordActivity
import com.meltetra.bRendimento.activity.MainActivity
import com.meltetra.bRendimento.activity.password.ChangeCardPasswordsActivity
import com.meltetra.bRendimento.activity.password.ChangePasswordSuccessActivity
import com.meltetra.bRendimento.activity.password.ChangePasswordsActivity
import com.meltetra.bRendimento.fragment.dialog.CheckTokenDialog
import com.meltetra.bRendimento.widget.DigitCustomFieldText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class PasswordsTest : AppTest() {

    /** Logs the holder in, once the login screen has the platform's public key. */
    private fun home(): Activity {
        val login = AppDriver.openLogin()
        AppDriver.waitFor { PrefsStore.getString(login, "publicKey") != null }
        AppDriver.logIn(login, holder.user, holder.password)
        return AppDriver.next(login)
    }

    /** The define-password screen, opened from the login screen as its help does. */
    private fun definePassword(pin: String, newPassword: String): Pair<Activity, Activity> {
        val login = AppDriver.openLogin()
        AppDriver.waitFor { PrefsStore.getString(login, "publicKey") != null }
        // Starting the define screen from the login activity keeps the login open, so a test can
        // use it again after this screen finishes.
        val screen = AppDriver.start(Intent(login, DefinePasswordActivity::class.java))
        screen.find<EditText>(R.id.edtCardNumberDefinePass).setText(holder.proxy)
        screen.find<EditText>(R.id.edtPasswordCardDefinePass).setText(pin)
        screen.find<EditText>(R.id.edtPasswordDefinePass).setText(newPassword)
        screen.find<EditText>(R.id.edtConfirmPasswordDefinePass).setText(newPassword)
        return login to screen
    }

    private fun typePasswords(screen: Activity, current: String, new: String, confirm: String) {
        screen.find<EditText>(R.id.edtCurrentPassword).setText(current)
        screen.find<EditText>(R.id.edtNewPassword).setText(new)
        screen.find<EditText>(R.id.edtConfirmNewPassword).setText(confirm)
        screen.find<View>(R.id.btnChangePassword).performClick()
    }

    /** Opens the rescue drawer, sends by e-mail and returns the verification-code dialog. */
    private fun requestToken(screen: Activity): CheckTokenDialog {
        screen.find<View>(R.id.txtForgetPassword).performClick()
        AppDriver.waitFor { ShadowDialog.getLatestDialog() is BottomSheetDialog }
        val drawer = ShadowDialog.getLatestDialog()
        val shown = AppDriver.texts(drawer.window!!.decorView)
        // The drawer shows the contacts masked, and the assertion message prints every text shown,
        // so a failure lists what was actually there.
        assertTrue(shown.toString(), shown.containsAll(listOf("t*****r@example.com", "*******4321")))
        // Choosing e-mail as the channel is why the code lands in the holder's outbox as an
        // "email:" entry.
        drawer.findViewById<SwitchCompat>(R.id.swEmail).isChecked = true
        drawer.findViewById<View>(R.id.btnSend).performClick()
        AppDriver.waitFor { AppDriver.dialog(screen) is CheckTokenDialog }
        return AppDriver.dialog(screen) as CheckTokenDialog
    }

    private fun typeToken(dialog: CheckTokenDialog, token: String) {
        // There are six digit fields, one per character, so the token needs at least six
        // characters or substring throws.
        val digits = listOf(R.id.tv_sms_digit1, R.id.tv_sms_digit2, R.id.tv_sms_digit3,
            R.id.tv_sms_digit4, R.id.tv_sms_digit5, R.id.tv_sms_digit6)
        digits.forEachIndexed { i, id ->
            dialog.requireView().findViewById<DigitCustomFieldText>(id).editText.setText(token.substring(i, i + 1))
        }
        dialog.requireView().findViewById<Button>(R.id.btn_next).performClick()
    }

    @Test
    fun changeLoginPasswordOpensSuccessAndBackHome() {
        // Option 2 on home opens the login-password change screen, which shows the card's proxy.
        val screen = AppDriver.openOption(home(), 2)
        assertTrue(screen is ChangePasswordsActivity)
        assertTrue(AppDriver.screen(screen).contains(holder.proxy))

        typePasswords(screen, "senha123", "nova1234", "nova1234")
        // peek leaves the started intent in place, so next below can still follow it.
        AppDriver.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val success = AppDriver.next(screen)
        assertTrue(success is ChangePasswordSuccessActivity)
        assertTrue(AppDriver.screen(success).contains("A senha eletrônica foi alterada."))
        // Only a successful change updates the holder's password.
        assertEquals("nova1234", holder.password)

        success.find<View>(R.id.btnChangePasswordSuccessOk).performClick()
        val intent = shadowOf(success).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // OK returns to the existing MainActivity with CLEAR_TOP rather than stacking a new home.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    @Test
    fun differentPasswordsOrAWrongCurrentPasswordChangeNothing() {
        val screen = AppDriver.openOption(home(), 2)

        // The mismatched confirmation is caught on screen. The wrong current password that follows
        // is refused by the platform. Neither attempt opens the success screen or changes the
        // stored senha123.
        typePasswords(screen, "senha123", "nova1234", "outra123")
        assertTrue(AppDriver.screen(screen).contains(screen.getString(R.string.password_must_be_identical)))

        typePasswords(screen, "errada1", "nova1234", "nova1234")
        AppDriver.waitFor { AppDriver.screen(screen).contains("Senha atual incorreta.") }
        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals("senha123", holder.password)
    }

    @Test
    fun changeCardPasswordOpensSuccess() {
        val screen = AppDriver.openOption(home(), 4)
        assertTrue(screen is ChangeCardPasswordsActivity)
        assertTrue(AppDriver.screen(screen).contains("Senha atual do cartão"))
        // This test sets no counter password on the holder, and the counter-password button stays
        // hidden.
        assertEquals(View.GONE, screen.find<View>(R.id.btnChangeCounterPassword).visibility)

        typeCardPasswords(screen, R.id.btnChangeCardPassword, "1234", "4321", "4321")
        AppDriver.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val success = AppDriver.next(screen)
        assertTrue(AppDriver.screen(success).contains("A senha do cartão foi alterada."))
        assertEquals("4321", holder.pin)
    }

    @Test
    fun theCounterPasswordChangedIsTheOneThatTheCardPinChangeAsks() {
        // With a counter password set, the card-PIN form checks its current field against it
        // instead of the PIN. After 5555 becomes 6666, 5555 is refused and 6666 lets the PIN
        // change to 4321.
        holder.counterPassword = "5555"
        val home = home()
        val screen = AppDriver.openOption(home, 4)
        typeCardPasswords(screen, R.id.btnChangeCounterPassword, "5555", "6666", "6666")
        AppDriver.waitFor { AppDriver.dialog(screen) != null }
        assertTrue(AppDriver.screen(screen).contains("Contrassenha alterada com sucesso."))

        // The same home opens option 4 again, so this PIN form sees the counter password just
        // changed.
        val pin = AppDriver.openOption(home, 4)
        typeCardPasswords(pin, R.id.btnChangeCardPassword, "5555", "4321", "4321")
        AppDriver.waitFor { AppDriver.screen(pin).contains("Contrassenha incorreta.") }
        typeCardPasswords(pin, R.id.btnChangeCardPassword, "6666", "4321", "4321")
        AppDriver.waitFor { shadowOf(pin).peekNextStartedActivity() != null }
        assertEquals("4321", holder.pin)
    }

    @Test
    fun aWrongCounterPasswordOrADifferingConfirmationChangesNothing() {
        holder.counterPassword = "5555"
        val screen = AppDriver.openOption(home(), 4)
        // 7777 differs from 6666, so the mismatch is flagged before any request. Then 0000 is
        // refused as the current counter password, and 5555 stays stored.
        typeCardPasswords(screen, R.id.btnChangeCounterPassword, "5555", "6666", "7777")
        assertTrue(AppDriver.screen(screen).contains(screen.getString(R.string.password_must_be_identical)))

        typeCardPasswords(screen, R.id.btnChangeCounterPassword, "0000", "6666", "6666")
        AppDriver.waitFor { AppDriver.screen(screen).contains("Contrassenha atual incorreta.") }
        assertEquals("5555", holder.counterPassword)
    }

    @Test
    fun theCounterPasswordIsSentByEmail() {
        holder.counterPassword = "5555"
        val screen = AppDriver.openOption(home(), 4)
        screen.find<View>(R.id.txtSendCounterPassword).performClick()
        AppDriver.waitFor { AppDriver.dialog(screen) != null }
        assertTrue(AppDriver.screen(screen).contains("Contrassenha enviada para titular@example.com."))
        // Exactly one message reaches the outbox: the counter password itself, sent by e-mail.
        assertEquals(listOf("email:5555"), holder.outbox)
    }

    private fun typeCardPasswords(screen: Activity, button: Int, current: String, new: String, confirm: String) {
        screen.find<EditText>(R.id.edtCurrentCardPassword).setText(current)
        screen.find<EditText>(R.id.edtNewCardPassword).setText(new)
        screen.find<EditText>(R.id.edtConfirmNewCardPassword).setText(confirm)
        screen.find<View>(button).performClick()
    }

    @Test
    fun definePasswordThenLogInWithIt() {
        val (login, screen) = definePassword("1234", "definida1")
        // definePassword typed the card number, PIN 1234 and the new password twice. Confirming
        // defines the password, and closing the message finishes the screen.
        screen.find<View>(R.id.btnConfirmFormDefinePass).performClick()
        AppDriver.waitFor { AppDriver.dialog(screen) != null }
        assertTrue(AppDriver.screen(screen).contains(screen.getString(R.string.password_defined)))
        AppDriver.dialog(screen)!!.dialog!!.findViewById<Button>(R.id.btnConfirmMessage).performClick()
        AppDriver.idle()
        assertTrue(screen.isFinishing)

        // The defined password replaces senha123, so the login screen kept from before now accepts
        // definida1.
        AppDriver.logIn(login, holder.user, "definida1")
        assertTrue(AppDriver.next(login) is MainActivity)
    }

    @Test
    fun forgotCardPasswordSendsItAndTheTokenResetsThePassword() {
        val (_, screen) = definePassword("1234", "recuperada1")
        val dialog = requestToken(screen)
        // Two e-mails arrive in order: the card PIN 1234 first, then the reset code.
        assertEquals(listOf("email:1234", "email:${holder.resetToken}"), holder.outbox)
        assertTrue(AppDriver.screen(screen).contains("Digite o código enviado para o e-mail titular@example.com"))

        // Typing the code the platform issued sets the electronic password to the one typed on the
        // define form, recuperada1.
        typeToken(dialog, holder.resetToken!!)
        AppDriver.waitFor { AppDriver.screen(screen).contains("Sucesso! A senha eletrônica foi redefinida.") }
        assertEquals("recuperada1", holder.password)
    }

    @Test
    fun aWrongTokenShowsTheCodeDialogAgainWithTheError() {
        val (_, screen) = definePassword("1234", "recuperada1")
        val dialog = requestToken(screen)
        // This picks a six-digit code that always differs from the issued one.
        typeToken(dialog, if (holder.resetToken == "000000") "111111" else "000000")
        // !== compares identity, so the wait ends only when a new CheckTokenDialog replaces the
        // one typed into.
        AppDriver.waitFor { AppDriver.dialog(screen).let { it is CheckTokenDialog && it !== dialog } }
        val again = AppDriver.dialog(screen)!!
        assertEquals(View.VISIBLE, again.requireView().findViewById<View>(R.id.invalid_code_error).visibility)
        // The failed code leaves the password at senha123.
        assertEquals("senha123", holder.password)
    }
}
