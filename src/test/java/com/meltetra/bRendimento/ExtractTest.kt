/*
 * Tests the statement screen under Robolectric. Each test posts entries for the shared holder,
 * logs in and opens the statement from the home, then reads back the list rows, the balance and
 * any dialogs through AppDriver. The helpers build on each other: openExtract waits until the list
 * is bound, filter opens the period dialog and taps one option, and choosePeriod goes through
 * filter to the custom-period option and picks two dates. An entry posted after openExtract
 * appears only after a reload, such as pull-to-refresh or choosing a period again.
 */
package com.meltetra.bRendimento

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.meltetra.bRendimento.activity.extract.ExtractActivity
import com.meltetra.bRendimento.activity.extract.ExtractDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal
import java.time.LocalDateTime

/** A tall screen, so that every row of a period is laid out. */
@Config(qualifiers = "h1000dp")
class ExtractTest : AppTest() {

    /**
     * JUnit builds a new instance for each test, so this moment is fixed within one test and every
     * posted date and filtered period is measured from it.
     */
    private val now = LocalDateTime.now().withNano(0)

    /** Logs in, taps the home's statement option and waits for the first period's list. */
    private fun openExtract(): Activity {
        // Option 0 of the home opens the statement, and the next assertion fails at once if
        // another screen opened.
        val extract = AppDriver.openOption(openHome(), 0)
        assertTrue(extract is ExtractActivity)
        // Waiting for the adapter keeps callers from reading rows before the list is bound.
        AppDriver.waitFor { extract.find<RecyclerView>(R.id.rvSolvezoExtract).adapter != null }
        return extract
    }

    /**
     * Returns the texts of the row views in order. Each entry gives three texts with its
     * description first, so index 3·i is the description of the i-th entry.
     */
    private fun rows(extract: Activity) = AppDriver.texts(extract.find(R.id.rvSolvezoExtract))

    /** Picks the option with this id in the filter dialog. */
    private fun filter(extract: Activity, option: Int) {
        extract.find<View>(R.id.clFilter).performClick()
        // Both !! fail the test if the dialog did not open or lacks the option, and idle runs the
        // main-thread work that the tap queued.
        AppDriver.dialog(extract)!!.requireView().findViewById<View>(option)!!.performClick()
        AppDriver.idle()
    }

    /** Picks two dates in the custom-period dialog and confirms. */
    private fun choosePeriod(extract: Activity, from: LocalDateTime, to: LocalDateTime) {
        filter(extract, R.id.clChoosePeriod)
        // Uses the dialog that filter just opened, the latest one, to set both dates.
        AppDriver.pickPeriod(ShadowDialog.getLatestDialog(), from, to)
    }

    @Test
    fun statementListsTheLast30DaysNewestFirst() {
        holder.post(now.minusDays(40), "Loja Antiga", BigDecimal("-5.00"), "Compra", "Curitiba")
        holder.post(now.minusDays(3), "Padaria Central", BigDecimal("-12.50"), "Compra", "São Paulo")
        holder.post(now.minusDays(10), "Recarga", BigDecimal("100.00"), "Crédito", "Internet")
        holder.post(now.minusDays(1), "Mercado Bom", BigDecimal("-80.00"), "Compra", "São Paulo")
        val extract = openExtract()
        AppDriver.waitFor { rows(extract).isNotEmpty() }
        val rows = rows(extract)
        // Keeping every third text picks the descriptions. Indices 0, 3 and 6 are the three
        // entries of the last 30 days, newest first, and the 40-day-old purchase is left out.
        assertEquals(listOf("Mercado Bom", "Padaria Central", "Recarga"), rows.filterIndexed { i, _ -> i % 3 == 0 })
        // Index 2 is the value text of the first entry, the 80,00 purchase, shown with a minus
        // sign and a comma decimal.
        assertTrue(rows[2].contains("80,00") && rows[2].startsWith("-"))
        // 1.502,50 is 1.500,00 (in the refresh test one 30,00 purchase leaves 1.470,00) less 5,00,
        // 12,50 and 80,00 plus 100,00. So the balance counts even the entry that is not listed.
        assertTrue(extract.find<TextView>(R.id.txtExtractBalance).text.contains("1.502,50"))
    }

    @Test
    fun pullToRefreshReloadsThePeriodAndTheBalanceReloads() {
        val extract = openExtract()
        // Nothing has been posted yet, so the first load shows the empty-statement text.
        assertTrue(AppDriver.screen(extract).contains(extract.getString(R.string.empty_extract)))
        // Posted after the screen loaded, so this entry can appear only through a reload.
        holder.post(now, "Farmácia", BigDecimal("-30.00"), "Compra", "São Paulo")

        val swipe = extract.find<SwipeRefreshLayout>(R.id.swpRefreshExtract)
        AppDriver.refresh(swipe)
        AppDriver.waitFor { rows(extract).contains("Farmácia") }
        // txtSwipe, which is visible while the period is empty, is hidden once the reload brings
        // an entry.
        assertTrue(extract.find<View>(R.id.txtSwipe).visibility == View.GONE)

        extract.find<View>(R.id.imgViewReloadBalance).performClick()
        // The balance reloads through its own button: 1.470,00 is 1.500,00 less the 30,00
        // purchase.
        AppDriver.waitFor { extract.find<TextView>(R.id.txtExtractBalance).text.contains("1.470,00") }
    }

    @Test
    fun theShownPeriodChosenAgainReloadsAndAFilterLeftOpenOnRotationCloses() {
        val extract = openExtract()
        // Posted after opening, so it appears only if choosing the 30-day period, the one already
        // shown, loads the list again.
        holder.post(now, "Farmácia", BigDecimal("-30.00"), "Compra", "São Paulo")
        filter(extract, R.id.cl30days)
        AppDriver.waitFor { rows(extract).contains("Farmácia") }

        // Leaves the filter dialog open across the rotation.
        extract.find<View>(R.id.clFilter).performClick()
        val turned = AppDriver.rotate(extract)
        // The activity recreated by the rotation has no filter dialog open.
        assertEquals(null, AppDriver.dialog(turned))
        filter(turned, R.id.cl15days)
        AppDriver.waitFor { rows(turned).contains("Farmácia") }
    }

    @Test
    fun tappingAnEntryShowsItsDetail() {
        val entry = holder.post(now.minusDays(2), "Padaria Central", BigDecimal("-12.50"), "Compra", "São Paulo")
        val extract = openExtract()
        AppDriver.waitFor { rows(extract).isNotEmpty() }
        extract.find<RecyclerView>(R.id.rvSolvezoExtract).getChildAt(0).performClick()
        val detail = AppDriver.next(extract)
        assertTrue(detail is ExtractDetailActivity)
        val shown = AppDriver.screen(detail)
        // Builds the expected date text: the day and month padded to two digits, a four-digit
        // year, then the hour and minute joined by h. All parts come from the date that post
        // returned.
        val date = "%02d/%02d/%04d, %02dh%02d".format(entry.date.dayOfMonth, entry.date.monthValue, entry.date.year, entry.date.hour, entry.date.minute)
        // The whole screen text is the failure message, so a failure shows what was there instead.
        assertTrue(shown.toString(), shown.containsAll(listOf("Padaria Central", date,
            "Autorização: ${entry.authorizationCode}", "Transação nº ${entry.transactionNumber}",
            "Tipo: Compra", "Local: São Paulo", "Cartão: 5067001234567890")))
        assertTrue(shown.any { it.startsWith("Valor no cartão: -") && it.contains("12,50") })
    }

    @Test
    fun last15DaysCanBeEmpty() {
        // Twenty days old: inside the default 30 days but outside 15.
        holder.post(now.minusDays(20), "Hotel Praia", BigDecimal("-300.00"), "Compra", "Salvador")
        val extract = openExtract()
        AppDriver.waitFor { rows(extract).contains("Hotel Praia") }
        filter(extract, R.id.cl15days)
        // txtSwipe becoming visible marks the 15-day load as finished and empty.
        AppDriver.waitFor { extract.find<View>(R.id.txtSwipe).visibility == View.VISIBLE }
        assertTrue(AppDriver.screen(extract).contains(extract.getString(R.string.empty_extract)))
        assertEquals(emptyList<String>(), rows(extract))
    }

    @Test
    fun customPeriodListsItsEntriesAndAnInvertedOneShowsTheServersMessage() {
        holder.post(now.minusDays(55), "Hotel Praia", BigDecimal("-300.00"), "Compra", "Salvador")
        holder.post(now.minusDays(2), "Padaria Central", BigDecimal("-12.50"), "Compra", "São Paulo")
        val extract = openExtract()
        AppDriver.waitFor { rows(extract).contains("Padaria Central") }

        // Sixty to fifty days back holds only the 55-day-old entry, so the 2-day-old one must drop
        // out.
        choosePeriod(extract, now.minusDays(60), now.minusDays(50))
        AppDriver.waitFor { rows(extract).contains("Hotel Praia") }
        assertTrue(!rows(extract).contains("Padaria Central"))

        // The end, 20 days back, lies before the start, 10 days back. The screen answers with the
        // server's message in a dialog instead of rows.
        choosePeriod(extract, now.minusDays(10), now.minusDays(20))
        AppDriver.waitFor { AppDriver.dialog(extract) != null }
        assertTrue(AppDriver.screen(extract).contains("A data final é anterior à data inicial."))
    }
}
