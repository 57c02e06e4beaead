/*
 * Takes phone recharge from the home screen through its menu, its stepped pages (saved phones and
 * a new number, value, receipt) and its history, against the card platform set up in AppTest. The
 * steps screen is a ViewPager of step fragments, with a tab host on step one whose tab fragments
 * sit in a child fragment manager; page finds either kind. The tab host needs the real TabHost
 * code, so the class swaps Robolectric's shadows for empty ones. Values and phone choices come
 * from context-menu dialogs, read and tapped through choices and pick. Each test starts with a
 * fresh login through openMenu, which also keeps the home activity for later.
 */
package com.meltetra.bRendimento

import android.app.Activity
import android.app.AlertDialog
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TabHost
import android.widget.TabWidget
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager.widget.ViewPager
import cardplatform.RechargeMethods
import com.meltetra.bRendimento.activity.financialservice.chargephone.ChargePhoneActivity
import com.meltetra.bRendimento.activity.financialservice.chargephone.ChargePhoneHistoryDetailActivity
import com.meltetra.bRendimento.activity.financialservice.chargephone.ChargePhoneStepsActivity
import com.meltetra.bRendimento.fragment.chargephone.ChargePhoneStepOneFragment
import com.meltetra.bRendimento.fragment.chargephone.ChargePhoneStepThreeFragment
import com.meltetra.bRendimento.fragment.chargephone.ChargePhoneStepTwoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowViewGroup
import java.math.BigDecimal
import java.time.LocalDateTime

/** Phone recharge, from the home screen: saved phones, a new recharge and its receipt, history. */
@Config(shadows = [ChargePhoneTest.RealTabHost::class, ChargePhoneTest.RealTabSpec::class])
class ChargePhoneTest : AppTest() {

    /** Robolectric's own TabHost shadow fakes the tabs; the recharge's FragmentTabHost needs the real ones. */
    @Implements(TabHost::class)
    class RealTabHost : ShadowViewGroup()

    /**
     * With no methods of its own, this shadow leaves TabSpec's real code to run, in the same way
     * as RealTabHost.
     */
    @Implements(TabHost.TabSpec::class)
    class RealTabSpec


    /**
     * Set by openMenu. Only the new-recharge test uses it, to resume home and read the updated
     * balance.
     */
    private lateinit var home: Activity

    @Test
    fun savedPhonesLoadAndPickingOneGoesOnWithIt() {
        // Adds a saved phone named "Mãe". The list then has the holder's own phone in row 0 and
        // this one in row 1.
        RechargeMethods.save(holder, "21988887777", "Vivo", "RJ", "Mãe")
        val steps = openSteps()
        assertTrue(AppDriver.screen(steps).containsAll(listOf("Meu celular", "(11)98765-4321", "Mãe", "(21)98888-7777")))
        // A new number first leaves the value button off until the number is typed; a saved one then turns it on.
        assertFalse(newNumber(steps).find<View>(R.id.btnChargeValue).isEnabled)
        // Back leaves step two for step one, and tab 0 brings back the saved-phones list.
        steps.onBackPressed()
        steps.find<TabWidget>(android.R.id.tabs).getChildTabViewAt(0).performClick()
        AppDriver.idle()

        // Tapping a saved phone jumps straight to step two with its number filled in, and the
        // value choices come from that phone's operator, Vivo.
        row(steps, 1).findViewById<View>(R.id.llItemFavorite).performClick()
        val two = page<ChargePhoneStepTwoFragment>(steps)
        valuesLoaded(steps)
        assertEquals(1, steps.find<ViewPager>(R.id.pager).currentItem)
        assertEquals("(21)98888-7777", two.find<EditText>(R.id.edtPhoneCharge).text.toString())
        assertEquals(listOf("Vivo R$ 10,00", "Vivo R$ 15,00", "Vivo R$ 20,00", "Vivo R$ 30,00", "Vivo R$ 50,00"),
            choices(two.find(R.id.btnChargeValue)))
        assertTrue(two.find<View>(R.id.btnChargeValue).isEnabled)

        // The holder's own phone goes to the new-recharge tab, which shows it.
        steps.onBackPressed()
        AppDriver.idle()
        // The holder's own phone instead stays on step one and shows there unformatted.
        row(steps, 0).findViewById<View>(R.id.llItemFavorite).performClick()
        AppDriver.idle()
        val one = page<ChargePhoneStepOneFragment>(steps)
        assertEquals("11987654321", one.find<TextView>(R.id.txtFavouriteSelected).text.toString())
        assertEquals(View.VISIBLE, one.find<View>(R.id.llFavouriteSelected).visibility)
        // With the pager back on page 0, back finishes the activity.
        steps.onBackPressed()
        assertTrue(steps.isFinishing)
    }

    @Test
    fun newRechargeDebitsTheCardSavesThePhoneAndShowsTheReceipt() {
        val steps = openSteps()
        val two = newNumber(steps)
        val phone = two.find<EditText>(R.id.edtPhoneCharge)
        // The field formats as it is typed: "21987654321" shows as "(21)98765-4321".
        phone.setText("21987654321")
        assertEquals("(21)98765-4321", phone.text.toString())
        // Focus goes onto the phone field and then off it to the password field; only after that
        // does the test wait for the values.
        phone.requestFocus()
        two.find<View>(R.id.edtCardPassword).requestFocus()
        valuesLoaded(steps)
        pick(steps, two.find(R.id.btnChargeValue), "Claro R$ 20,00")
        // Turning on add-favorite with a name makes the recharge also save the phone under
        // "Trabalho".
        two.find<SwitchCompat>(R.id.swcAddFavorite).performClick()
        two.find<EditText>(R.id.edtNameFavorite).setText("Trabalho")
        two.find<EditText>(R.id.edtCardPassword).setText(holder.pin)
        two.find<View>(R.id.btnNextStep).performClick()
        AppDriver.waitFor { AppDriver.dialog(steps) != null }
        assertTrue(AppDriver.screen(steps).contains(steps.getString(R.string.charge_success)))
        // A R$20,00 recharge takes the balance from 1500.00 to 1480.00.
        assertEquals(BigDecimal("1480.00"), holder.balance)
        val recharge = holder.recharges.single()
        assertEquals("Trabalho", holder.rechargePhones.single().name)

        // Confirming the success message moves the pager to the receipt on page 2.
        AppDriver.dialog(steps)!!.dialog!!.findViewById<View>(R.id.btnConfirmMessage)!!.performClick()
        AppDriver.idle()
        assertEquals(2, steps.find<ViewPager>(R.id.pager).currentItem)
        val three = page<ChargePhoneStepThreeFragment>(steps)
        assertEquals("(21)98765-4321", three.find<TextView>(R.id.txtPhoneCharge).text.toString())
        assertEquals("Claro", three.find<TextView>(R.id.txtOperatorCharge).text.toString())
        assertEquals("RJ", three.find<TextView>(R.id.txtLocale).text.toString())
        assertTrue(three.find<TextView>(R.id.txtValueCharge).text.contains("20,00"))
        assertEquals(recharge.id, three.find<TextView>(R.id.txtTransactionNumber).text.toString())

        three.find<View>(R.id.btnOk).performClick()
        assertTrue(steps.isFinishing)
        // Resuming home by hand stands for coming back to it after the steps finish, so that home
        // reloads the balance, shown as "1.480,00".
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home)
        AppDriver.waitFor { home.find<TextView>(R.id.txtBalance).text.contains("1.480,00") }
    }

    @Test
    fun aWrongCardPasswordShowsTheFaultAndChargesNothing() {
        RechargeMethods.save(holder, "21988887777", "Vivo", "RJ", "Mãe")
        val steps = openSteps()
        row(steps, 1).findViewById<View>(R.id.llItemFavorite).performClick()
        val two = page<ChargePhoneStepTwoFragment>(steps)
        valuesLoaded(steps)
        pick(steps, two.find(R.id.btnChargeValue), "Vivo R$ 10,00")
        // "9999" is a card password that the platform refuses with "Senha do cartão inválida."
        two.find<EditText>(R.id.edtCardPassword).setText("9999")
        two.find<View>(R.id.btnNextStep).performClick()
        AppDriver.waitFor { AppDriver.dialog(steps) != null }
        assertTrue(AppDriver.screen(steps).contains("Senha do cartão inválida."))
        // The fault leaves the balance at 1500.00, records no recharge and keeps the pager on step
        // two.
        assertEquals(BigDecimal("1500.00"), holder.balance)
        assertTrue(holder.recharges.isEmpty())
        assertEquals(1, steps.find<ViewPager>(R.id.pager).currentItem)
    }

    @Test
    fun removingASavedPhoneDeletesItOnTheServerAndFromTheList() {
        RechargeMethods.save(holder, "21988887777", "Vivo", "RJ", "Mãe")
        val steps = openSteps()
        val list = steps.find<ListView>(R.id.lvFavorites)
        // Removing row 1 deletes the phone on the platform. The list falls from two rows to one,
        // leaving only the holder's own phone.
        row(steps, 1).findViewById<View>(R.id.btnRemove).performClick()
        AppDriver.waitFor { list.adapter.count == 1 }
        assertTrue(holder.rechargePhones.isEmpty())
        assertTrue(AppDriver.screen(steps).contains("Meu celular"))
        assertTrue(!AppDriver.screen(steps).contains("Mãe"))
    }

    @Test
    fun historyListsThePeriodNewestFirstAndARowOpensItsDetail() {
        val now = LocalDateTime.now()
        // Recharges are made 40, 10 and 2 days ago. The default period shows the last two, newest
        // first, by their formatted numbers.
        val old = RechargeMethods.charge(holder, now.minusDays(40), "11911112222", "Tim", "SP", BigDecimal("15"))
        RechargeMethods.charge(holder, now.minusDays(10), "11933334444", "Oi", "SP", BigDecimal("20"))
        RechargeMethods.charge(holder, now.minusDays(2), "11955556666", "Vivo", "SP", BigDecimal("30"))
        val history = openHistory()
        val list = history.find<RecyclerView>(R.id.rvSolvezoHistory)
        AppDriver.waitFor { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        assertEquals("(11)95555-6666", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.txtDescription).text)
        assertEquals("(11)93333-4444", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.txtDescription).text)

        // The period from 45 to 35 days ago holds only the 40-day Tim recharge, whose row then
        // opens the detail.
        AppDriver.choosePeriod(history, now.minusDays(45), now.minusDays(35))
        AppDriver.waitFor { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = AppDriver.next(history)
        assertTrue(detail is ChargePhoneHistoryDetailActivity)
        assertEquals("(11)91111-2222", detail.find<TextView>(R.id.txtPhoneCharge).text.toString())
        assertEquals("Tim", detail.find<TextView>(R.id.txtOperatorCharge).text.toString())
        assertTrue(detail.find<TextView>(R.id.txtValueCharge).text.contains("15,00"))
        assertEquals(old.id, detail.find<TextView>(R.id.txtOperationCodeCharge).text.toString())
    }

    @Test
    fun anEmptyHistorySaysSo() {
        val history = openHistory()
        val empty = history.find<TextView>(R.id.txtSwipe)
        AppDriver.waitFor { empty.visibility == View.VISIBLE }
        assertEquals(history.getString(R.string.empty_charge_phone), empty.text.toString())
    }

    @Test
    fun refreshesChosenPeriodsAndOfflineKeepListAndEmptyTextApart() {
        // add makes one recharge 2 days old, inside the default period; clear empties the holder's
        // recharges.
        AppDriver.checkHistoryStates(openHistory(),
            { RechargeMethods.charge(holder, LocalDateTime.now().minusDays(2), "11955556666", "Vivo", "SP", BigDecimal("30")) },
            { holder.recharges.clear() })
    }

    /** Logs in, opens the financial services and their recharge tile: the recharge menu. */
    private fun openMenu(): Activity {
        // Home option tile 1 in the services menu is the phone recharge.
        home = openHome()
        val menu = AppDriver.openTile(AppDriver.openServices(home), 1)
        assertTrue(menu is ChargePhoneActivity)
        assertTrue(AppDriver.screen(menu).containsAll(listOf("Nova recarga", "Histórico de recargas")))
        return menu
    }

    /** The recharge steps, once the operators and saved phones have loaded. */
    private fun openSteps(): Activity {
        val menu = openMenu()
        menu.find<View>(R.id.llChargePhone).performClick()
        val steps = AppDriver.next(menu)
        // The list holds at least the holder's own phone, so a count above zero with no dialog
        // open means the load has finished.
        AppDriver.waitFor { AppDriver.dialog(steps) == null && (steps.find<ListView>(R.id.lvFavorites).adapter?.count ?: 0) > 0 }
        return steps
    }

    private fun openHistory(): Activity {
        val menu = openMenu()
        menu.find<View>(R.id.llHistoryChargePhone).performClick()
        return AppDriver.next(menu)
    }

    /** Opens the new-recharge tab, picks Rio de Janeiro and Claro and goes on to step two, for a number to type. */
    private fun newNumber(steps: Activity): View {
        // Tab 1 is the new-recharge tab. State and operator are both picked from context menus
        // before going on.
        steps.find<TabWidget>(android.R.id.tabs).getChildTabViewAt(1).performClick()
        AppDriver.idle()
        val one = page<ChargePhoneStepOneFragment>(steps)
        pick(steps, one.find(R.id.btnState), "Rio de Janeiro (RJ)")
        pick(steps, one.find(R.id.btnOperator), "Claro")
        one.find<View>(R.id.btnNextStep).performClick()
        AppDriver.idle()
        return page<ChargePhoneStepTwoFragment>(steps)
    }

    /** The row of the saved phones list at position, as shown. */
    private fun row(steps: Activity, position: Int): View {
        val list = steps.find<ListView>(R.id.lvFavorites)
        // getChildAt counts the rows that are laid out, so the wait is for that row to be drawn.
        // position matches the adapter position only while the list sits at its top.
        AppDriver.waitFor { list.childCount > position }
        return list.getChildAt(position)
    }

    /** The view of the recharge page (or tab) of type F. */
    private inline fun <reified F : Fragment> page(steps: Activity): View {
        val fragments = (steps as FragmentActivity).supportFragmentManager.fragments
        // Looks one level into each fragment's child manager, which is where the tab fragments
        // are. single() fails when none or more than one fragment of type F is found.
        val all = fragments + fragments.flatMap { it.childFragmentManager.fragments }
        return all.filterIsInstance<F>().single().requireView()
    }

    /** Waits for the operator's values (141) to arrive on step two. */
    private fun valuesLoaded(steps: Activity) {
        // chargeOptionList stays null until the values arrive, and the loading dialog has to be
        // closed as well.
        AppDriver.waitFor { (steps as ChargePhoneStepsActivity).chargeOptionList != null && AppDriver.dialog(steps) == null }
    }

    /** Taps button and returns the titles of the context menu it opens, then closes the menu. */
    private fun choices(button: View): List<String> {
        button.performClick()
        AppDriver.idle()
        // The context menu shows as an AlertDialog whose items are MenuItems. Its adapter is kept
        // before dismiss, and the titles are read from it afterwards.
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        val adapter = menu.listView.adapter
        menu.dismiss()
        return (0 until adapter.count).map { (adapter.getItem(it) as MenuItem).title.toString() }
    }

    /** Taps button and picks title in the context menu it opens. */
    private fun pick(steps: Activity, button: View, title: String) {
        button.performClick()
        AppDriver.idle()
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        val list = menu.listView
        // first throws when no item has the title, which fails the test.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title == title }
        list.performItemClick(null, position, list.adapter.getItemId(position))
        AppDriver.idle()
    }

    /**
     * Fails when the view is missing. It serves fragment pages and list rows, which are Views
     * rather than Activities.
     */
    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!
}
