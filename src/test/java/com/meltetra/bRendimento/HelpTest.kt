/*
 * Tests the help features: blocking and unblocking the card from the home, the login help sheet
 * with the FAQ and the contact form, the contact form for a logged-in user, the FAQ screens, the
 * benefits club link, the in-app update dialog and the consent banner. Each test opens a screen
 * through AppDriver or openHome and acts on views or dialogs. It then checks both what the screen
 * shows and what the holder's record holds, such as cardStatus and messages. useBlockOption leaves
 * a message dialog open, and closeMessage taps its button before the next action. Two tests use
 * reflection to feed an update answer and to reset the banner flag.
 */
package com.meltetra.bRendimento

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.meltetra.bRendimento.activity.attendance.AttendanceActivity
import com.meltetra.bRendimento.activity.faq.FaqActivity
import com.meltetra.bRendimento.activity.faq.FaqDetailActivity
import com.meltetra.bRendimento.events.BannerController
import com.meltetra.bRendimento.fragment.dialog.UpdateDialogFragment
import com.meltetra.bRendimento.util.InAppUpdate
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class HelpTest : AppTest() {

    @Test
    fun blockThenUnblockTheCardAndTheOptionTitleFollows() {
        val home = openHome()
        // Blocking sends only a reason, and the password field stays hidden.
        useBlockOption(home, "Perdi o cartão")
        // Shows the success message, and the option is now titled for unblocking.
        assertTrue(AppDriver.screen(home).containsAll(listOf("Cartão bloqueado com sucesso.", "Desbloquear cartão")))
        // After the block, the holder's card status on the platform is 0004.
        assertEquals("0004", holder.cardStatus)
        // The message is closed before the option is used again.
        closeMessage(home)

        // Unblocking also asks for the holder's password.
        useBlockOption(home, "Encontrei o cartão", holder.password)
        assertTrue(AppDriver.screen(home).containsAll(listOf("Cartão desbloqueado com sucesso.", "Bloquear cartão")))
        assertEquals("0005", holder.cardStatus)
    }

    @Test
    fun aCardBlockedOnThePlatformIsUnblockedWithThePasswordOnly() {
        // The status is set on the platform before login, so the home reads it when it opens.
        holder.cardStatus = "0004"
        val home = openHome()
        assertTrue(AppDriver.screen(home).contains("Desbloquear cartão"))
        // The platform refuses a wrong password, and the option keeps its unblock title.
        useBlockOption(home, "Encontrei o cartão", "errada")
        assertTrue(AppDriver.screen(home).containsAll(listOf("Senha inválida.", "Desbloquear cartão")))
        assertEquals("0004", holder.cardStatus)
        closeMessage(home)

        useBlockOption(home, "Encontrei o cartão", holder.password)
        assertTrue(AppDriver.screen(home).contains("Cartão desbloqueado com sucesso."))
        assertEquals("0005", holder.cardStatus)
    }

    @Test
    fun loginHelpLeadsToFaqAndToTheAnonymousContactForm() {
        val login = AppDriver.openLogin()
        login.find<View>(R.id.txtHelp).performClick()
        // The help sheet's Dialog holds the options tapped below.
        val sheet = AppDriver.dialog(login)!!.dialog!!
        assertTrue(AppDriver.screen(login).containsAll(listOf("Esqueci minha senha", "Fale conosco", "Perguntas frequentes")))
        // clWhatsApp starts the FAQ screen.
        sheet.findViewById<View>(R.id.clWhatsApp)!!.performClick()
        assertEquals(FaqActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)

        sheet.findViewById<View>(R.id.clAssistance)!!.performClick()
        val form = AppDriver.next(login)
        assertTrue(form is AttendanceActivity)
        // The CPF 987.654.321-00 matches no holder, so the platform answers with its message.
        fill(form, R.id.edtCpf to "987.654.321-00", R.id.edtName to "Maria", R.id.edtSurname to "da Silva",
            R.id.edtEmail to "maria@example.com", R.id.edtPhone to "11987654321", R.id.edtMessage to "Não consigo entrar")
        form.find<View>(R.id.btnSend).performClick()
        AppDriver.waitFor { AppDriver.dialog(form) != null }
        assertTrue(AppDriver.screen(form).contains("CPF não encontrado."))
        closeMessage(form)

        // Only the CPF is retyped, and the other fields keep their text. The formatted CPF is
        // accepted and the message is stored on the shared holder.
        fill(form, R.id.edtCpf to "123.456.789-09")
        form.find<View>(R.id.btnSend).performClick()
        AppDriver.waitFor { AppDriver.dialog(form) != null }
        assertTrue(AppDriver.screen(form).contains("Mensagem enviada com sucesso."))
        assertEquals(listOf("Não consigo entrar"), holder.messages)
    }

    @Test
    fun contactFormWithAnEmptyFieldMarksItAndSendsNothing() {
        val login = AppDriver.openLogin()
        login.find<View>(R.id.txtHelp).performClick()
        AppDriver.dialog(login)!!.dialog!!.findViewById<View>(R.id.clAssistance)!!.performClick()
        val form = AppDriver.next(login)
        // Every field except the phone is filled.
        fill(form, R.id.edtCpf to "12345678909", R.id.edtName to "Maria", R.id.edtSurname to "da Silva",
            R.id.edtEmail to "maria@example.com", R.id.edtMessage to "Olá")
        form.find<View>(R.id.btnSend).performClick()
        // There is no dialog to wait for, so a short pause and idle give any queued work time to
        // run before checking that nothing was shown or sent.
        Thread.sleep(200)
        AppDriver.idle()
        // The empty phone field gets its error text.
        assertEquals(form.getString(R.string.phone_attendance_error), form.find<EditText>(R.id.edtPhone).error)
        assertNull(AppDriver.dialog(form))
        assertTrue(holder.messages.isEmpty())
    }

    @Test
    fun contactFromHomeIsPrefilledFromTheServerAndSentLogged() {
        val home = openHome()
        AppDriver.tapOption(home, 7)
        val form = AppDriver.next(home)
        // The form fills itself from the server, and a non-empty email marks that load as done.
        AppDriver.waitFor { form.find<EditText>(R.id.edtEmail).text.isNotEmpty() }
        assertEquals(holder.name, form.find<EditText>(R.id.edtName).text.toString())
        assertEquals(holder.phone, form.find<EditText>(R.id.edtPhone).text.toString())
        // The CPF field is hidden for a logged-in user.
        assertEquals(View.GONE, form.find<View>(R.id.edtCpf).visibility)

        form.find<EditText>(R.id.edtMessage).setText("Quero um cartão adicional")
        form.find<View>(R.id.btnSend).performClick()
        AppDriver.waitFor { AppDriver.dialog(form) != null }
        assertEquals(listOf("Quero um cartão adicional"), holder.messages)
        closeMessage(form)
        // Closing the success message finishes the form.
        assertTrue(form.isFinishing)
    }

    @Test
    fun faqOpensEachAnswerOffersACallAndShowsTheVersion() {
        val home = openHome()
        AppDriver.tapOption(home, 6)
        val faq = AppDriver.next(home)
        // The FAQ screen shows the app's version name.
        assertTrue(AppDriver.screen(faq).contains("Versão " + AppSettings.VERSION_NAME))
        // The order of these ids must match FaqType.values(), because the i-th question is checked
        // against the i-th type.
        val questions = listOf(
            R.id.parent_first_access, R.id.parent_change_password, R.id.parent_serial_number,
            R.id.parent_account_card_password, R.id.parent_what_eletronic_password, R.id.parent_what_is_user,
            R.id.parent_what_is_contrasenha, R.id.parent_what_is_contrasenha_rescue
        )
        questions.forEachIndexed { i, id ->
            faq.find<View>(id).performClick()
            val detail = AppDriver.next(faq)
            assertEquals(FaqDetailActivity.Companion.FaqType.values()[i], detail.intent.getSerializableExtra(FaqDetailActivity.EXTRA_FAQ_TYPE))
            val toolbar = detail.find<Toolbar>(R.id.toolbar)
            (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
            assertTrue(detail.isFinishing)
        }

        faq.find<View>(R.id.parent_capital_contact).performClick()
        // The call button of the capital-contact dialog starts ACTION_DIAL, which opens the dialer
        // with the number.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnCall)!!.performClick()
        val call = shadowOf(faq).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel:40000000", call.dataString)
    }

    @Test
    fun benefitsClubOpensItsLinkInTheBrowser() {
        val home = openHome()
        AppDriver.tapOption(home, 5)
        val club = AppDriver.next(home)
        // The club screen hands the link to a browser and finishes at once.
        assertTrue(club.isFinishing)
        val link = shadowOf(club).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(club.getString(R.string.benefits_club_link), link.dataString)
    }

    @Test
    fun anUpdateAvailableAnswerOpensTheUpdateDialogOnTheScreenInFront() {
        val login = AppDriver.openLogin()
        assertNull(AppDriver.dialog(login))
        // No store answers under Robolectric: the library's fake gives the answer a store would.
        val store = FakeAppUpdateManager(login)
        // One version code above the app's own, so the fake reports an update as available.
        store.setUpdateAvailable(AppSettings.VERSION_CODE + 1)
        // handleUpdateInfo is private and is invoked with a null receiver, so it is static. It is
        // passed the fake's update info.
        InAppUpdate::class.java.getDeclaredMethod("handleUpdateInfo", AppUpdateInfo::class.java)
            .apply { isAccessible = true }.invoke(null, store.appUpdateInfo.result)
        // The update dialog opens over the login screen, the one in front.
        assertTrue(AppDriver.dialog(login) is UpdateDialogFragment)
    }

    @Test
    fun theConsentBannerIsShownWhenTheLoginScreenOpens() {
        // The stand-in remembers for the process that a banner was shown; this test starts afresh.
        OTPublishersHeadlessSDK::class.java.getDeclaredField("bannerShown").apply { isAccessible = true }.setBoolean(null, false)
        val login = AppDriver.openLogin()
        // Once the login screen has opened, the SDK no longer asks for the banner.
        assertFalse(OTPublishersHeadlessSDK(login).shouldShowBanner())
        // No sticky BannerController event is left on the default bus.
        assertNull(EventBus.getDefault().getStickyEvent(BannerController::class.java))
    }

    /** Taps the block option, confirms with reason (and password, to unblock) and waits for the answer. */
    private fun useBlockOption(home: Activity, reason: String, password: String? = null) {
        // Option 3 is the block option, and its confirm dialog is an AlertDialog.
        AppDriver.tapOption(home, 3)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.edtBlockReason)!!.setText(reason)
        val field = dialog.findViewById<EditText>(R.id.edtBlockPassword)!!
        // The password field is visible only when the caller passes a password, that is, when
        // unblocking.
        assertEquals(if (password == null) View.GONE else View.VISIBLE, field.visibility)
        password?.let { field.setText(it) }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for the platform's answer in a message dialog, which the caller then closes.
        AppDriver.waitFor { AppDriver.dialog(home) != null }
    }

    private fun closeMessage(activity: Activity) {
        // Taps confirm in the message dialog, and idle then applies what the tap posted.
        AppDriver.dialog(activity)!!.dialog!!.findViewById<Button>(R.id.btnConfirmMessage)!!.performClick()
        AppDriver.idle()
    }

    private fun fill(form: Activity, vararg fields: Pair<Int, String>) {
        // Takes pairs of view id and text. Fields that are not named keep their current text.
        fields.forEach { (id, text) -> form.find<EditText>(id).setText(text) }
    }
}
