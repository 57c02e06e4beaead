/*
 * Tests first access from the login screen. A card number and CPF are checked against the
 * platform's cards. A card with holder data leads to account creation, a card without it leads to
 * a pre-registration form, and any other case shows the server's message. issueCards adds two
 * cards to the inherited platform before each test, and the tests read the platform back
 * (holderByUser, preRegistrations, the card's cpf) to see what was sent. The helpers open the
 * check screen, submit a card, fill the sign-up fields, close message dialogs and look up
 * pre-registration fields by tag.
 */
package com.meltetra.bRendimento

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import cardplatform.FirstAccessMethods
import com.meltetra.bRendimento.activity.LoginActivity
import com.meltetra.bRendimento.activity.MainActivity
import com.meltetra.bRendimento.activity.account.CreateAccountActivity
import com.meltetra.bRendimento.activity.account.PreAccountActivity
import com.meltetra.bRendimento.activity.password.ChangePasswordSuccessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class FirstAccessTest : AppTest() {

    /** A card whose holder is registered (CPF 123.456.789-09) and whose PIN letter was sent. */
    private val registered = FirstAccessMethods.Card("5067009876543210", "4321", true, "12345678909", "João Souza")

    /** A card sold without holder data: first access pre-registers the holder. */
    private val unregistered = FirstAccessMethods.Card("5067005555000011", "1111", false, null, null)

    /**
     * Runs before every test, so both cards exist on the platform each time.
     */
    @Before
    fun issueCards() {
        platform.cards.add(registered)
        platform.cards.add(unregistered)
    }

    @Test
    fun registeredHolderCreatesTheUserAndThenLogsIn() {
        val check = openFirstAccess()
        // The card with holder data and its holder's CPF passes the check and opens account
        // creation.
        checkCard(check, registered.proxy, "12345678909")
        val create = AppDriver.next(check)
        assertTrue(create is CreateAccountActivity)
        // The checked card number is carried into the creation form.
        assertEquals(registered.proxy, create.find<EditText>(R.id.edtCardNumberAccount).text.toString())
        // The card-password block is shown, so the PIN is asked for on this screen.
        assertEquals(View.VISIBLE, create.find<View>(R.id.llCardPassword).visibility)

        create.find<View>(R.id.txtUsageConditions).performClick()
        assertTrue(AppDriver.screen(create).any { it.startsWith("TERMOS DE USO") })
        // The terms open in a dialog, which is closed before the form is filled.
        AppDriver.dialog(create)!!.dismiss()

        // 4321 is the PIN of the registered card, the two passwords match and the email is well
        // formed.
        fill(create, "4321", "joao", "segredo1", "segredo1", "joao@example.com")
        create.find<CheckBox>(R.id.ckbAccept).isChecked = true
        create.find<View>(R.id.btnConfirmFormAccount).performClick()
        // Waits for either a started screen or a message dialog, so a refusal also ends the wait.
        // In that case the next lines fail on a null component instead of waiting.
        AppDriver.waitFor { shadowOf(create).peekNextStartedActivity() != null || AppDriver.dialog(create) != null }
        val success = shadowOf(create).nextStartedActivity
        assertEquals(ChangePasswordSuccessActivity::class.java.name, success.component!!.className)
        // The success screen gets the sign_up extra.
        assertEquals("sign_up", success.getStringExtra("sign_up"))
        // The platform now maps the new user name to the registered card.
        assertEquals(registered.proxy, platform.holderByUser("joao").proxy)

        val login = AppDriver.start(Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java))
        AppDriver.logIn(login, "joao", "segredo1")
        val home = AppDriver.next(login)
        assertTrue(home is MainActivity)
        // The home shows the new user name and the card number.
        assertTrue(AppDriver.screen(home).containsAll(listOf("joao", registered.proxy)))

        // Option 7 opens the contact form, which fills itself from the server.
        AppDriver.tapOption(home, 7)
        val contact = AppDriver.next(home)
        AppDriver.waitFor { contact.find<EditText>(R.id.edtEmail).text.isNotEmpty() }
        // The name comes from the card's holder data and the email from the sign-up.
        assertEquals("João Souza", contact.find<EditText>(R.id.edtName).text.toString())
        assertEquals("joao@example.com", contact.find<EditText>(R.id.edtEmail).text.toString())
    }

    @Test
    fun unregisteredHolderPreRegistersWithTheAddressOfTheCep() {
        val pre = openPreAccount()
        // Waits until the country spinner is bound before touching the other tagged fields.
        AppDriver.waitFor { field<Spinner>(pre, "do_pais").adapter != null }
        field<EditText>(pre, "do_cep").setText("01310100")
        // The CEP lookup fills the street, city and state from the platform's answer.
        pre.find<View>(R.id.btnSearchZipCode).performClick()
        AppDriver.waitFor { field<EditText>(pre, "do_endereco").text.isNotEmpty() }
        assertEquals("Avenida Paulista", field<EditText>(pre, "do_endereco").text.toString())
        assertEquals("São Paulo", field<EditText>(pre, "do_cidade").text.toString())
        assertEquals("SP", field<Spinner>(pre, "do_estado").selectedItem.toString())

        // The birth date is typed as day, month and year with no separators.
        mapOf("do_nome" to "Ana", "do_sobrenome" to "Lima", "do_data_nascimento" to "01021990",
            "do_documento" to "98765432100", "do_celular" to "11987654321", "do_email" to "ana@example.com",
            "do_numero" to "1000", "do_bairro" to "Bela Vista").forEach { (tag, text) -> field<EditText>(pre, tag).setText(text) }
        pre.find<View>(R.id.btnSendPreAccount).performClick()
        AppDriver.waitFor { AppDriver.dialog(pre) != null }
        assertTrue(AppDriver.screen(pre).contains("Pré-cadastro enviado com sucesso!"))
        // single() also checks that exactly one pre-registration was sent.
        val sent = platform.preRegistrations.single()
        assertEquals(unregistered.proxy, sent["Proxy"])
        assertEquals("98765432100", sent["CPF"])
        // 01021990 typed as ddMMyyyy is sent as 1990-02-01, year first.
        assertEquals("1990-02-01", sent["DataNascimento"])
        assertEquals("11987654321", sent["TelefoneCelular"])
        assertEquals("SP", sent["Estado"])
        // BR is sent although the test picks no country, so it comes from the country spinner's
        // current selection.
        assertEquals("BR", sent["Pais"])
        // The platform records the sent CPF on the card.
        assertEquals("98765432100", unregistered.cpf)

        // Closing the success message finishes the pre-registration screen.
        closeMessage(pre)
        assertTrue(pre.isFinishing)
    }

    @Test
    fun cepNotFoundShowsTheServersMessage() {
        val pre = openPreAccount()
        field<EditText>(pre, "do_cep").setText("99999999")
        pre.find<View>(R.id.btnSearchZipCode).performClick()
        AppDriver.waitFor { AppDriver.dialog(pre) != null }
        assertTrue(AppDriver.screen(pre).contains("CEP não encontrado."))
        // A failed lookup leaves the address empty.
        assertTrue(field<EditText>(pre, "do_endereco").text.isEmpty())
    }

    @Test
    fun unknownCardOrOneWithAUserStaysOnTheCheckWithTheServersMessage() {
        val check = openFirstAccess()
        // A card number that is not on the platform.
        checkCard(check, "5067000000000000", "12345678909")
        assertTrue(AppDriver.screen(check).contains("Cartão não encontrado."))
        closeMessage(check)

        // The shared holder's card already has a user.
        checkCard(check, holder.proxy, "12345678909")
        assertTrue(AppDriver.screen(check).contains("Este cartão já possui usuário cadastrado."))
        // Neither refusal moved past the check screen.
        assertNull(shadowOf(check).nextStartedActivity)
    }

    @Test
    fun createAccountChecksEmptyFieldsEmailAndPasswordsThatDiffer() {
        val check = openFirstAccess()
        checkCard(check, registered.proxy, "12345678909")
        val create = AppDriver.next(check)
        val confirm = create.find<View>(R.id.btnConfirmFormAccount)

        // An empty user name puts the error text on that field.
        fill(create, "4321", "", "segredo1", "segredo1", "joao@example.com")
        confirm.performClick()
        assertEquals(create.getString(R.string.username_account_error), create.find<EditText>(R.id.edtUsernameAccount).error)

        // An email without @.
        fill(create, "4321", "joao", "segredo1", "segredo1", "joao-example.com")
        confirm.performClick()
        assertEquals(create.getString(R.string.invalid_email), create.find<EditText>(R.id.edtEmailAccount).error)

        // Differing passwords show a message dialog that is read right after the tap, without
        // waiting.
        fill(create, "4321", "joao", "segredo1", "segredo2", "joao@example.com")
        confirm.performClick()
        assertTrue(AppDriver.screen(create).contains("Senhas não estão compatíveis"))
        closeMessage(create)

        // 9999 is not the card's PIN, so the platform refuses and no user is created.
        fill(create, "9999", "joao", "segredo1", "segredo1", "joao@example.com")
        confirm.performClick()
        AppDriver.waitFor { AppDriver.dialog(create) != null }
        assertTrue(AppDriver.screen(create).contains("Senha do cartão inválida."))
        assertNull(platform.holderByUser("joao"))
        assertNull(shadowOf(create).nextStartedActivity)
    }

    /** Login screen → "Primeiro acesso". */
    private fun openFirstAccess(): Activity {
        val login = AppDriver.openLogin()
        // txtCreateAccount on the login screen opens the check screen.
        login.find<View>(R.id.txtCreateAccount).performClick()
        return AppDriver.next(login)
    }

    private fun openPreAccount(): Activity {
        val check = openFirstAccess()
        // The card without holder data leads to the pre-registration form. 98765432100 is the CPF
        // that this form later sends.
        checkCard(check, unregistered.proxy, "98765432100")
        val pre = AppDriver.next(check)
        assertTrue(pre is PreAccountActivity)
        return pre
    }

    private fun checkCard(check: Activity, card: String, cpf: String) {
        check.find<EditText>(R.id.edtCardNumberAccount).setText(card)
        check.find<EditText>(R.id.edtDocument).setText(cpf)
        check.find<View>(R.id.btnCheck).performClick()
        // Returns as soon as the check either starts a screen or shows a message.
        AppDriver.waitFor { shadowOf(check).peekNextStartedActivity() != null || AppDriver.dialog(check) != null }
    }

    private fun fill(create: Activity, pin: String, user: String, password: String, confirm: String, email: String) {
        create.find<EditText>(R.id.edtPasswordCardAccount).setText(pin)
        create.find<EditText>(R.id.edtUsernameAccount).setText(user)
        create.find<EditText>(R.id.edtPasswordAccount).setText(password)
        create.find<EditText>(R.id.edtConfirmPasswordAccount).setText(confirm)
        create.find<EditText>(R.id.edtEmailAccount).setText(email)
        // idle runs the main-thread work that the text changes posted before the caller taps a
        // button.
        AppDriver.idle()
    }

    /** Taps the message dialog's button. */
    private fun closeMessage(activity: Activity) {
        // The confirm button sits in the Dialog held by the message dialog. idle then applies what
        // the tap posted, such as dismissing the dialog or finishing the screen.
        AppDriver.dialog(activity)!!.dialog!!.findViewById<View>(R.id.btnConfirmMessage)!!.performClick()
        AppDriver.idle()
    }

    /**
     * Pre-registration fields are found by tag under llFormPreAccount, and the result is cast to
     * whatever T the caller asks for.
     */
    private fun <T : View> field(pre: Activity, tag: String): T =
        pre.find<LinearLayout>(R.id.llFormPreAccount).findViewWithTag(tag)
}
