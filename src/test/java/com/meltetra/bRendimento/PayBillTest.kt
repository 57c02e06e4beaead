/*
 * Drives bill payment from the services menu. The steps screen's pager goes from the barcode page
 * (0) to confirmation (1) after validation, then to the receipt (2) after paying. Bills come from
 * PaymentMethods.barcode for a due date and value: either typed as BoletoFormatter's digits or
 * handed back by the barcode scanner as an activity result. Tests check the screens and the
 * holder's payments, balance and statement, and history tests seed payments at chosen times to
 * check period filtering and order.
 */
package com.meltetra.bRendimento

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager.widget.ViewPager
import cardplatform.PaymentMethods
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.meltetra.bRendimento.activity.financialservice.paybill.PayBillActivity
import com.meltetra.bRendimento.activity.financialservice.paybill.PayBillBarcodeActivity
import com.meltetra.bRendimento.activity.financialservice.paybill.PayBillSendReceiptActivity
import com.meltetra.bRendimento.activity.financialservice.paybill.PaymentHistoryDetailActivity
import com.meltetra.bRendimento.util.BoletoFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** Bill payment from the financial services menu: barcode, validation and fee, payment, receipt, history. */
@Config(qualifiers = "h1000dp")
class PayBillTest : AppTest() {

    /**
     * openMenu sets this, and a test resumes it after paying so its balance text reloads.
     */
    private lateinit var home: Activity
    /**
     * Due dates and payment dates appear on screen in this day-first format.
     */
    private val dayFormat = DateTimeFormatter.ofPattern("dd/MM/yyyy")

    @Test
    fun payingATypedBillShowsFeeAndTotalDebitsTheCardAndTheHomeBalanceReloads() {
        val due = LocalDate.now().plusDays(10)
        // Fee example: value 100.00 plus fee 1.50 gives 101.50. Typing 500 as the discount means
        // 5.00, leaving 96.50.
        val steps = validate(openSteps(), typedLine(due, "100.00"))
        assertEquals(holder.proxy, steps.find<TextView>(R.id.txtCardNumber).text.toString())
        assertEquals(due.format(dayFormat), steps.find<EditText>(R.id.edtDueDate).text.toString())
        // The due date and value come from the barcode, so both fields are disabled.
        assertFalse(steps.find<EditText>(R.id.edtDueDate).isEnabled || steps.find<EditText>(R.id.edtBillValue).isEnabled)
        assertEquals("R$100,00", steps.find<EditText>(R.id.edtBillValue).text.toString())
        assertEquals("R$1,50", steps.find<EditText>(R.id.edtTax).text.toString())
        assertEquals("R$101,50", steps.find<EditText>(R.id.edtAmount).text.toString())
        steps.find<EditText>(R.id.edtDiscount).setText("500")
        assertEquals("R$96,50", steps.find<EditText>(R.id.edtAmount).text.toString())

        // The right PIN pays: the balance drops 1500.00 − 96.50 = 1403.50, and one statement entry
        // of −96.50 is recorded.
        pay(steps, "Conta de luz", holder.pin)
        assertTrue(AppDriver.screen(steps).contains(steps.getString(R.string.bill_payed)))
        val payment = holder.payments.single()
        assertEquals(BigDecimal("1403.50"), holder.balance)
        assertEquals(BigDecimal("-96.50"), holder.statement.single().amount)
        assertEquals(due, payment.due)
        closeDialog(steps)
        // Closing the success message moves the pager to page 2, the receipt, which shows the
        // description, payment code and authentication of the recorded payment.
        assertEquals(2, steps.find<ViewPager>(R.id.pager).currentItem)
        assertTrue(steps.find<TextView>(R.id.txtAmount).text.contains("96,50"))
        assertEquals("Conta de luz", steps.find<TextView>(R.id.txtDescPayment).text.toString())
        assertEquals(payment.code, steps.find<TextView>(R.id.txtPaymentCode).text.toString())
        assertEquals(payment.authentication, steps.find<TextView>(R.id.txtAuthorizationCode).text.toString())

        steps.find<View>(R.id.btnOk).performClick()
        assertTrue(steps.isFinishing)
        // Resuming home triggers its balance reload, and 1403.50 is shown as 1.403,50.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home)
        AppDriver.waitFor { home.find<TextView>(R.id.txtBalance).text.contains("1.403,50") }
    }

    @Test
    fun theScannerAsksForTheCameraRefusesABadReadAndHandsBackTheCode() {
        val steps = openSteps()
        steps.find<View>(R.id.imgTakeBarcode).performClick()
        // peek keeps the intent so it can be passed to receiveResult once the scanner finishes.
        val request = shadowOf(steps).peekNextStartedActivity()
        val scanner = AppDriver.next(steps) as PayBillBarcodeActivity
        assertTrue(shadowOf(scanner).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.CAMERA))

        // An eight-digit read is refused with a read-error toast, and the scanner stays open for
        // another read.
        scanner.handleResult(Result("23790123", null, null, BarcodeFormat.ITF))
        assertEquals(scanner.getString(R.string.read_error), ShadowToast.getTextOfLatestToast())
        assertFalse(scanner.isFinishing)

        val barcode = PaymentMethods.barcode(LocalDate.now().plusDays(5), BigDecimal("42.90"))
        scanner.handleResult(Result(barcode, null, null, BarcodeFormat.ITF))
        assertTrue(scanner.isFinishing)
        // The scanner's result code and intent are delivered back to the steps screen by hand,
        // which fills the field with the formatted line.
        shadowOf(steps).receiveResult(request, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        assertEquals(BoletoFormatter.formatBarcode(barcode), steps.find<EditText>(R.id.edtBarcode).text.toString())
        // Passing null keeps the code the scanner filled in.
        validate(steps, null)
        assertEquals("R$42,90", steps.find<EditText>(R.id.edtBillValue).text.toString())

        // A utility bill whose third digit is 8 takes modulo-11 block checks.
        steps.find<View>(R.id.imgTakeBarcode).performClick()
        val again = shadowOf(steps).peekNextStartedActivity()
        val utility = AppDriver.next(steps) as PayBillBarcodeActivity
        utility.handleResult(Result("84800000000425001232023120100000000012345678", null, null, BarcodeFormat.ITF))
        shadowOf(steps).receiveResult(again, shadowOf(utility).resultCode, shadowOf(utility).resultIntent)
        // The 44 digits are split into four blocks of eleven, each followed by its check digit.
        assertEquals("84800000000-6 42500123202-0 31201000000-6 00012345678-9", steps.find<EditText>(R.id.edtBarcode).text.toString())
    }

    @Test
    fun anInvalidCodeOrAPastDueBillShowsWhyItCannotBePaid() {
        val steps = openSteps()
        val line = typedLine(LocalDate.now().plusDays(5), "50.00")
        // This adds one, mod 10, to the tenth digit (a 7 becomes 8, a 9 becomes 0), so the line no
        // longer matches its check digits.
        steps.find<EditText>(R.id.edtBarcode).setText(line.take(9) + (line[9] - '0' + 1) % 10 + line.drop(10))
        steps.find<View>(R.id.btnNextStep).performClick()
        AppDriver.waitFor { AppDriver.dialog(steps) != null }
        assertTrue(AppDriver.screen(steps).contains("Código de barras inválido."))
        closeDialog(steps)

        // A due date three days past is refused with that date, and the pager stays on the first
        // page.
        val due = LocalDate.now().minusDays(3)
        steps.find<EditText>(R.id.edtBarcode).setText(typedLine(due, "50.00"))
        steps.find<View>(R.id.btnNextStep).performClick()
        AppDriver.waitFor { AppDriver.dialog(steps) != null }
        assertTrue(AppDriver.screen(steps).contains("Pagamento não permitido: vencimento em ${due.format(dayFormat)}."))
        assertEquals(0, steps.find<ViewPager>(R.id.pager).currentItem)
    }

    @Test
    fun descriptionAndPasswordAreRequiredAndAWrongPasswordPaysNothing() {
        val steps = validate(openSteps(), typedLine(LocalDate.now().plusDays(3), "20.00"))
        // The description is checked first; once it is filled, the empty password is flagged next.
        // Neither step opens a dialog.
        steps.find<View>(R.id.btnPayBill).performClick()
        assertEquals(steps.getString(R.string.desc_payment_error), steps.find<EditText>(R.id.edtDescPayment).error)
        steps.find<EditText>(R.id.edtDescPayment).setText("Internet")
        steps.find<View>(R.id.btnPayBill).performClick()
        assertEquals(steps.getString(R.string.password_card_error), steps.find<EditText>(R.id.edtCardPassword).error)
        assertTrue(AppDriver.dialog(steps) == null)

        // 9999 is not the PIN, so nothing is paid, the balance stays 1500.00 and the pager stays
        // on page 1.
        pay(steps, "Internet", "9999")
        assertTrue(AppDriver.screen(steps).contains(steps.getString(R.string.error_payment_validated)))
        assertTrue(holder.payments.isEmpty())
        assertEquals(BigDecimal("1500.00"), holder.balance)
        assertEquals(1, steps.find<ViewPager>(R.id.pager).currentItem)
    }

    @Test
    fun theReceiptGoesToEachAddressInTurn() {
        val steps = validate(openSteps(), typedLine(LocalDate.now().plusDays(7), "35.00"))
        pay(steps, "Condomínio", holder.pin)
        closeDialog(steps)
        steps.find<View>(R.id.btnSendReceipt).performClick()
        val receipt = AppDriver.next(steps)
        assertTrue(receipt is PayBillSendReceiptActivity)
        val email = receipt.find<EditText>(R.id.edtEmailSendReceipt)
        val list = receipt.find<ListView>(R.id.lvEmailsToSend)
        for (typed in listOf("ana@exemplo.com", "nao-e-email", "ana@exemplo.com", "bia@exemplo.com", "caio@exemplo.com")) {
            email.setText(typed)
            receipt.find<View>(R.id.btnAddEmail).performClick()
            AppDriver.idle()
        }
        assertEquals(receipt.getString(R.string.email_included), ShadowToast.getTextOfLatestToast())
        assertEquals(3, list.adapter.count)
        // Removing the third row, caio, leaves ana and bia in order.
        list.getChildAt(2).findViewById<View>(R.id.btnRemove).performClick()
        AppDriver.idle()
        assertEquals(listOf("ana@exemplo.com", "bia@exemplo.com"), AppDriver.texts(list))

        // The list survives rotation, and the payment records the receipt addresses in list order.
        val turned = AppDriver.rotate(receipt)
        assertEquals(listOf("ana@exemplo.com", "bia@exemplo.com"), AppDriver.texts(turned.find(R.id.lvEmailsToSend)))
        turned.find<View>(R.id.btnSendReceipt).performClick()
        AppDriver.waitFor { AppDriver.dialog(turned) != null }
        assertTrue(AppDriver.screen(turned).contains(turned.getString(R.string.email_send)))
        assertEquals(listOf("ana@exemplo.com", "bia@exemplo.com"), holder.payments.single().receipts)
        // The message dialog survives another rotation, and closing it finishes the screen.
        val again = AppDriver.rotate(turned)
        closeDialog(again)
        assertTrue(again.isFinishing)
    }

    @Test
    fun historyListsTheLast30DaysNewestFirstAndARowOpensItsDetail() {
        holder.balance = BigDecimal("5000.00")
        val now = LocalDateTime.now()
        paid(now.minusDays(40), "Aluguel", "900.00")
        paid(now.minusDays(10), "Conta de água", "1234.56")
        val newest = paid(now.minusDays(2), "Conta de luz", "80.00")
        val history = openHistory()
        val list = history.find<RecyclerView>(R.id.rvSolvezoHistory)
        AppDriver.waitFor { list.adapter!!.itemCount > 0 }
        AppDriver.idle()
        val rows = AppDriver.texts(list)
        // Each row shows three texts, description first and amount third, so indices 0 and 3 are
        // descriptions and 2 and 5 are amounts. The 40-day-old Aluguel is outside the 30 days, and
        // the newest comes first.
        assertEquals(listOf("Conta de luz", "Conta de água"), rows.filterIndexed { i, _ -> i % 3 == 0 })
        assertTrue(rows[2].contains("80,00") && rows[5].contains("1.234,56"))

        // Tapping the first row opens the detail of the newest payment, Conta de luz.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = AppDriver.next(history)
        assertTrue(detail is PaymentHistoryDetailActivity)
        assertEquals(newest.paid.format(dayFormat), detail.find<TextView>(R.id.txtPaymentDate).text.toString())
        assertTrue(detail.find<TextView>(R.id.txtTax).text.contains("1,50"))
        assertTrue(detail.find<TextView>(R.id.txtAmount).text.contains("80,00"))
        assertEquals(newest.code, detail.find<TextView>(R.id.txtPaymentCode).text.toString())
        assertEquals(newest.authentication, detail.find<TextView>(R.id.txtAuthCode).text.toString())
    }

    @Test
    fun pullToRefreshThe15DaysAndAChosenPeriod() {
        val now = LocalDateTime.now()
        paid(now.minusDays(40), "Aluguel", "400.00")
        paid(now.minusDays(20), "Escola", "300.00")
        val history = openHistory()
        val list = history.find<RecyclerView>(R.id.rvSolvezoHistory)
        // On opening, the 20-day-old payment is listed and the 40-day-old one is not.
        AppDriver.waitFor { AppDriver.texts(list).firstOrNull() == "Escola" }

        // A payment made now appears only after the pull-to-refresh reloads the list, newest
        // first.
        paid(now, "Telefone", "59.90")
        val swipe = history.find<SwipeRefreshLayout>(R.id.swpRefreshHistory)
        AppDriver.refresh(swipe)
        AppDriver.waitFor { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("Telefone", "Escola"), AppDriver.texts(list).filterIndexed { i, _ -> i % 3 == 0 })

        // Spinner entry 1 narrows the period enough to leave out the 20-day-old Escola.
        history.find<Spinner>(R.id.spnPeriod).setSelection(1)
        AppDriver.waitFor { list.adapter!!.itemCount == 1 }
        assertEquals("Telefone", AppDriver.texts(list).first())

        // A chosen range from 45 to 35 days ago holds only the 40-day-old Aluguel.
        AppDriver.choosePeriod(history, now.minusDays(45), now.minusDays(35))
        AppDriver.waitFor { AppDriver.texts(list).firstOrNull() == "Aluguel" }
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun refreshesChosenPeriodsAndOfflineKeepListAndEmptyTextApart() {
        // The first lambda adds a payment two days old, and the second empties the holder's
        // payments.
        AppDriver.checkHistoryStates(openHistory(), { paid(LocalDateTime.now().minusDays(2), "Escola", "300.00") },
            { holder.payments.clear() })
    }

    /** Logs in, opens home option 1 and the bill payment tile, the services menu's third. */
    private fun openMenu(): Activity {
        home = openHome()
        val menu = AppDriver.openTile(AppDriver.openServices(home), 2)
        assertTrue(menu is PayBillActivity)
        return menu
    }

    private fun openSteps(): Activity {
        val menu = openMenu()
        menu.find<View>(R.id.llPayBill).performClick()
        return AppDriver.next(menu)
    }

    private fun openHistory(): Activity {
        val menu = openMenu()
        menu.find<View>(R.id.llHistoryBill).performClick()
        return AppDriver.next(menu)
    }

    /** The digits of a bank slip's typed line. */
    private fun typedLine(due: LocalDate, value: String) =
        BoletoFormatter.formatBarcode(PaymentMethods.barcode(due, BigDecimal(value)))!!.filter { it.isDigit() }

    /** Types digits (unless null: the field is filled), taps next and waits for the confirmation page. */
    private fun validate(steps: Activity, digits: String?): Activity {
        if (digits != null) steps.find<EditText>(R.id.edtBarcode).setText(digits)
        steps.find<View>(R.id.btnNextStep).performClick()
        // Page 1 is reached only after validation succeeds.
        AppDriver.waitFor { steps.find<ViewPager>(R.id.pager).currentItem == 1 }
        return steps
    }

    private fun pay(steps: Activity, description: String, password: String) {
        steps.find<EditText>(R.id.edtDescPayment).setText(description)
        steps.find<EditText>(R.id.edtCardPassword).setText(password)
        steps.find<View>(R.id.btnPayBill).performClick()
        // This waits for the result message, whether success or failure.
        AppDriver.waitFor { AppDriver.dialog(steps) != null }
    }

    private fun closeDialog(activity: Activity) {
        // Taps the confirm button of the current message dialog and lets the screen handle it.
        AppDriver.dialog(activity)!!.dialog!!.findViewById<View>(R.id.btnConfirmMessage)!!.performClick()
        AppDriver.idle()
    }

    /**
     * The bill falls due the day after at, and its barcode is built for that date and value.
     */
    private fun paid(at: LocalDateTime, description: String, value: String) = PaymentMethods.pay(holder, at,
        PaymentMethods.barcode(at.toLocalDate().plusDays(1), BigDecimal(value)), description, at.toLocalDate().plusDays(1),
        BigDecimal(value), BigDecimal.ZERO, BigDecimal.ZERO)
}
