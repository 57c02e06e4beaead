/*
 * Takes the card top-up by boleto from login through the financial services menu to its steps, its
 * faults and its history, against the card platform set up in AppTest. Each test first puts data
 * on the holder (services, e-mail, issued boletos), then drives the screens through AppDriver and
 * checks both what the screen shows and what the platform's holder recorded. openServices,
 * openTopUp, openNewTopUp and openHistory are chained, each starting from a fresh login. quote has
 * to run before the create button is tapped for real, because that button asks for the fee first.
 */
package com.meltetra.bRendimento

import android.app.Activity
import android.app.ProgressDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cardplatform.FinancialMethods
import com.meltetra.bRendimento.activity.cardservice.ChargeCardActivity
import com.meltetra.bRendimento.activity.cardservice.ChargeCardHistoryDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** The financial services menu and card top-up by boleto, from the home screen. */
class ChargeCardTest : AppTest() {

    @Test
    fun servicesMenuShowsTheCardsEnabledServicesAndOpensTheTopUp() {
        // Takes one service off the card before login, so the menu is built from the reduced list;
        // the assertions expect four tiles and expect bill payment to be the one missing.
        holder.services.remove(3)
        val services = openServices()
        val tiles = services.find<RecyclerView>(R.id.rvSolvezoFinancialServices)
        assertEquals(4, tiles.adapter!!.itemCount)
        val shown = AppDriver.screen(services)
        assertTrue(shown.containsAll(listOf("Carga de cartão", "Recarga de celular", "Transferência entre cartões")))
        assertFalse(shown.contains("Pagamento de contas"))

        // Tile 0 is the top-up, which opens ChargeCardActivity.
        tiles.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val topUp = AppDriver.next(services)
        assertTrue(topUp is ChargeCardActivity)
        assertTrue(AppDriver.screen(topUp).containsAll(listOf("Nova carga", "Histórico de cargas")))
    }

    @Test
    fun topUpShowsFeeAndTotalThenRegistersAndEmailsTheBoleto() {
        // The boleto is e-mailed to this address, and the steps screen shows it afterwards.
        holder.email = "maria@exemplo.com.br"
        val steps = openNewTopUp()
        // The digits are read as cents: "10000" is R$100,00, and with the fee of R$3,00 the total
        // is R$103,00. The fields are read after the second value.
        quote(steps, "5000")
        quote(steps, "10000")
        assertEquals("R$3,00", steps.find<EditText>(R.id.edtTax).text.toString())
        assertEquals("R$103,00", steps.find<EditText>(R.id.edtAmount).text.toString())

        // The second tap, with the fee already quoted, registers the boleto; its success dialog is
        // what the wait looks for.
        steps.find<View>(R.id.btnCreateDocument).performClick()
        AppDriver.waitFor { AppDriver.dialog(steps) != null }
        assertTrue(AppDriver.screen(steps).contains(steps.getString(R.string.send_ok)))
        val boleto = holder.boletos.single()
        assertEquals(BigDecimal("103.00"), boleto.charged())
        assertEquals("maria@exemplo.com.br", boleto.emailedTo)

        // Confirming the message moves the pager to page 1, which shows the boleto's line, its due
        // date as dd/MM/yyyy, and the e-mail.
        AppDriver.dialog(steps)!!.dialog!!.findViewById<View>(R.id.btnConfirmMessage)!!.performClick()
        AppDriver.idle()
        assertEquals(1, steps.find<ViewPager>(R.id.pager).currentItem)
        assertEquals(boleto.line, steps.find<TextView>(R.id.txtBarcode).text.toString())
        assertEquals(boleto.due.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), steps.find<TextView>(R.id.txtDueDate).text.toString())
        assertEquals("maria@exemplo.com.br", steps.find<TextView>(R.id.txtEmailBoleto).text.toString())
    }

    @Test
    fun aFaultOnCreateShowsItsMessageAndRegistersNothing() {
        val steps = openNewTopUp()
        // "600000" is R$6.000,00, which the platform refuses with the message below.
        quote(steps, "600000")
        steps.find<View>(R.id.btnCreateDocument).performClick()
        AppDriver.waitFor { AppDriver.dialog(steps) != null }
        assertTrue(AppDriver.screen(steps).contains("Valor acima do limite de carga por boleto."))
        assertTrue(holder.boletos.isEmpty())
        // On a fault the pager stays on page 0, so back finishes the activity instead of stepping
        // back a page.
        assertEquals(0, steps.find<ViewPager>(R.id.pager).currentItem)
        AppDriver.dialog(steps)!!.dialog!!.findViewById<View>(R.id.btnConfirmMessage)!!.performClick()
        AppDriver.idle()
        steps.onBackPressed()
        assertTrue(steps.isFinishing)
    }

    @Test
    fun aRefusedBoletoEmailShowsThePlatformsMessageAndLeavesTheWait() {
        // The platform refuses this address with "E-mail inválido."
        holder.email = "sem-email"
        val steps = openNewTopUp()
        quote(steps, "10000")
        steps.find<View>(R.id.btnCreateDocument).performClick()
        AppDriver.waitFor { AppDriver.dialog(steps) != null }
        assertTrue(AppDriver.screen(steps).contains("E-mail inválido."))
        // Checks that the progress dialog was closed on the error path, so no wait is left on
        // screen behind the message.
        assertTrue(ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing })
    }

    @Test
    fun historyShowsTheLast30DaysNewestFirstAndARowOpensItsDetail() {
        val now = LocalDateTime.now()
        // Boletos are issued 40, 10 and 2 days ago. The default period covers the last 30 days, so
        // two rows show, newest first: 100,00 plus 3,00 gives 103,00 in row 0.
        FinancialMethods.issue(holder, now.minusDays(40), BigDecimal("10.00"), BigDecimal("2.10"))
        FinancialMethods.issue(holder, now.minusDays(10), BigDecimal("50.00"), BigDecimal("2.50"))
        val newest = FinancialMethods.issue(holder, now.minusDays(2), BigDecimal("100.00"), BigDecimal("3.00"))
        val history = openHistory()
        val list = history.find<RecyclerView>(R.id.rvSolvezoHistory)
        AppDriver.waitFor { list.adapter!!.itemCount > 0 }
        assertEquals(2, list.adapter!!.itemCount)
        AppDriver.idle()
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(first.findViewById<TextView>(R.id.txtValue)!!.text.contains("103,00"))

        first.performClick()
        val detail = AppDriver.next(history)
        assertTrue(detail is ChargeCardHistoryDetailActivity)
        assertEquals(newest.line, detail.find<TextView>(R.id.txtOperationBarcodeCharge).text.toString())
        assertTrue(detail.find<TextView>(R.id.txtValueCharge).text.contains("103,00"))
    }

    @Test
    fun anEmptyHistorySaysSo() {
        val history = openHistory()
        val empty = history.find<TextView>(R.id.txtSwipe)
        AppDriver.waitFor { empty.visibility == View.VISIBLE }
        // The card history's empty text is checked against the same string resource as the phone
        // recharge history's.
        assertEquals(history.getString(R.string.empty_charge_phone), empty.text.toString())
    }

    @Test
    fun aChosenPeriodListsTheBoletosOfThatPeriod() {
        val now = LocalDateTime.now()
        // Only the 10-day boleto falls in the default period. The chosen period from 45 to 35 days
        // ago holds the 40-day one, shown as 10,00 plus 2,10, that is 12,10.
        FinancialMethods.issue(holder, now.minusDays(40), BigDecimal("10.00"), BigDecimal("2.10"))
        FinancialMethods.issue(holder, now.minusDays(10), BigDecimal("50.00"), BigDecimal("2.50"))
        val history = openHistory()
        val list = history.find<RecyclerView>(R.id.rvSolvezoHistory)
        AppDriver.waitFor { list.adapter!!.itemCount == 1 }

        AppDriver.choosePeriod(history, now.minusDays(45), now.minusDays(35))
        AppDriver.waitFor {
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.txtValue)?.text?.contains("12,10") == true
        }
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun refreshesChosenPeriodsAndOfflineKeepListAndEmptyTextApart() {
        // add issues one boleto 2 days old, which falls in the default period; clear empties the
        // holder's boletos, so the next refresh finds none.
        AppDriver.checkHistoryStates(openHistory(),
            { FinancialMethods.issue(holder, LocalDateTime.now().minusDays(2), BigDecimal("10.00"), BigDecimal("2.10")) },
            { holder.boletos.clear() })
    }

    /** Logs in and opens home option 1, the financial services menu, once it shows its tiles. */
    private fun openServices(): Activity = AppDriver.openServices(openHome())

    /** The top-up menu, from the services menu's first tile. */
    private fun openTopUp(): Activity {
        return AppDriver.openTile(openServices(), 0)
    }

    private fun openNewTopUp(): Activity {
        // llChargeCard opens the new top-up steps, and llHistoryCharge opens the history.
        val menu = openTopUp()
        menu.find<View>(R.id.llChargeCard).performClick()
        return AppDriver.next(menu)
    }

    private fun openHistory(): Activity {
        val menu = openTopUp()
        menu.find<View>(R.id.llHistoryCharge).performClick()
        return AppDriver.next(menu)
    }

    /** Types digits as the value and taps the button, which asks for the fee first. */
    private fun quote(steps: Activity, digits: String) {
        // The fee field starts at "R$0,00", so the wait ends once the platform's fee has arrived.
        steps.find<EditText>(R.id.edtChargeValue).setText(digits)
        steps.find<View>(R.id.btnCreateDocument).performClick()
        val fee = steps.find<EditText>(R.id.edtTax)
        AppDriver.waitFor { fee.text.toString() != "R$0,00" }
    }
}
