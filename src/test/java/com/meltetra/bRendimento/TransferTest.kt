/*
 * Drives transfers from the services menu. Tile 3 lists bank beneficiaries and tile 4 card
 * beneficiaries, and each row opens an edit screen or a transfer operation. Beneficiaries are
 * seeded through TransferMethods or added on the manage screen and read back from the holder. List
 * screens are resumed by hand after the screen they opened finishes, so they reload. A transfer
 * quotes its fee when the password field takes focus, then debits the card, and tests check
 * balances and statements and that refused requests move nothing.
 */
package com.meltetra.bRendimento

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import cardplatform.Holder
import cardplatform.TransferMethods
import com.meltetra.bRendimento.activity.extract.ExtractActivity
import com.meltetra.bRendimento.activity.financialservice.transferbank.ManageBankBeneficiaryActivity
import com.meltetra.bRendimento.activity.financialservice.transferbank.TransferBankOperationActivity
import com.meltetra.bRendimento.activity.financialservice.transfercard.TransferCardOperationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

/** Transfers to a bank account and card to card, with their beneficiaries, from the home screen. */
@Config(qualifiers = "h1000dp")
class TransferTest : AppTest() {

    /**
     * openTile keeps this so a test can resume home and read its reloaded balance.
     */
    private lateinit var home: Activity

    @Test
    fun aBankBeneficiaryIsAddedAndListed() {
        val list = openTile(BANK)
        // An empty list shows the info text with the empty-transfer message.
        AppDriver.waitFor { list.find<View>(R.id.txtInfoBeneficiaries).visibility == View.VISIBLE }
        assertTrue(AppDriver.screen(list).contains(list.getString(R.string.empty_transfer)))

        list.find<View>(R.id.btnAddBeneficiario).performClick()
        val manage = AppDriver.next(list)
        fillAccount(manage, "João Souza", "12345678909", "1234", "56789-0")
        // The CPF field masks the 11 digits as 123.456.789-09, while the holder stores them
        // unformatted.
        assertEquals("123.456.789-09", manage.find<EditText>(R.id.edtBeneficiaryDocument).text.toString())
        pickBank(manage, "0237 - Bradesco")
        manage.find<View>(R.id.btnIncludeBeneficiary).performClick()
        confirm(manage, R.string.add_beneficiary_success)
        val added = holder.beneficiaries.single()
        assertEquals(listOf("João Souza", "12345678909", "0237", "1234", "56789-0"),
            listOf(added.name, added.cpf, added.bankCode, added.agency, added.account))

        // Resuming the list reloads it, so the new beneficiary appears as one row.
        resume(list)
        AppDriver.waitFor { list.find<ListView>(R.id.lvBeneficiaries).childCount == 1 }
        assertTrue(AppDriver.screen(list).containsAll(listOf("João Souza", "CPF: 12345678909", "0237 - Bradesco", "Conta: 56789-0")))
    }

    @Test
    fun aBankBeneficiaryIsEditedThenRemoved() {
        TransferMethods.addAccount(holder, "João Souza", "12345678909", "0341", "1234", "56789-0")
        val list = openTile(BANK)
        val manage = openRow(list, R.id.btnEdit)
        // The stored code 0341 is shown with its bank name, and the CPF with its mask.
        assertEquals("0341 - Itaú Unibanco", manage.find<Button>(R.id.btnBankCode).text.toString())
        assertEquals("123.456.789-09", manage.find<EditText>(R.id.edtBeneficiaryDocument).text.toString())
        manage.find<EditText>(R.id.edtAgency).setText("4321")
        manage.find<View>(R.id.btnSaveBeneficiary).performClick()
        confirm(manage, R.string.edit_beneficiary_success)
        assertEquals("4321", holder.beneficiaries.single().agency)

        resume(list)
        val again = openRow(list, R.id.btnEdit)
        // Exclusion is on the same edit screen, reached again from the reloaded list.
        again.find<View>(R.id.btnExcludeBeneficiary).performClick()
        confirm(again, R.string.exclude_beneficiary_success)
        assertTrue(holder.beneficiaries.isEmpty())
    }

    @Test
    fun aBankTransferQuotesTheFeeDebitsTheCardAndHomeAndStatementShowIt() {
        TransferMethods.addAccount(holder, "João Souza", "12345678909", "0237", "1234", "56789-0")
        val operation = openRow(openTile(BANK), R.id.llItemTransfer)
        assertTrue(operation is TransferBankOperationActivity)
        assertTrue(AppDriver.screen(operation).containsAll(listOf("João Souza", "0237 - Bradesco", holder.proxy)))
        // 10000 typed is 100.00; with the 5.50 fee the total is 105.50, so the balance goes
        // 1500.00 − 105.50 = 1394.50.
        quote(operation, "10000")
        assertEquals("R$5,50", operation.find<EditText>(R.id.edtTax).text.toString())
        assertEquals("R$105,50", operation.find<EditText>(R.id.edtAmount).text.toString())

        transfer(operation, "1234")
        confirm(operation, R.string.transfer_beneficiary_success)
        assertEquals(BigDecimal("1394.50"), holder.balance)

        // Resuming home reloads its balance. Option 0 then opens the statement, which lists both
        // the transfer and its fee.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home)
        AppDriver.waitFor { home.find<TextView>(R.id.txtBalance).text.contains("1.394,50") }
        val extract = AppDriver.openOption(home, 0)
        assertTrue(extract is ExtractActivity)
        AppDriver.waitFor { AppDriver.screen(extract).contains("Transferência para João Souza") }
        assertTrue(AppDriver.screen(extract).contains("Tarifa de transferência"))
    }

    @Test
    fun aCardBeneficiaryIsFoundByItsNumberAddedAndRemoved() {
        val other = otherHolder()
        val list = openTile(CARD)
        list.find<View>(R.id.btnAddBeneficiario).performClick()
        val manage = AppDriver.next(list)
        manage.find<EditText>(R.id.edtProxyBeneficiary).setText(other.proxy)
        // Moving focus to the name field looks the card number up, then fills in the other
        // holder's name and masked CPF.
        manage.find<View>(R.id.edtBeneficiaryName).requestFocus()
        AppDriver.waitFor { manage.find<EditText>(R.id.edtBeneficiaryName).text.isNotEmpty() }
        assertEquals("João Souza", manage.find<EditText>(R.id.edtBeneficiaryName).text.toString())
        assertEquals("123.456.789-09", manage.find<EditText>(R.id.edtBeneficiaryDocument).text.toString())
        manage.find<View>(R.id.btnIncludeBeneficiary).performClick()
        confirm(manage, R.string.add_beneficiary_success)
        assertEquals(other.proxy, holder.beneficiaries.single().proxy)

        resume(list)
        AppDriver.waitFor { list.find<ListView>(R.id.lvBeneficiaries).childCount == 1 }
        assertTrue(AppDriver.screen(list).containsAll(listOf("João Souza", other.proxy)))
        // A card beneficiary is removed from its list row, which empties the list and shows the
        // info text again.
        list.find<ListView>(R.id.lvBeneficiaries).getChildAt(0).findViewById<View>(R.id.btnRemove).performClick()
        AppDriver.waitFor { list.find<View>(R.id.txtInfoBeneficiaries).visibility == View.VISIBLE }
        assertTrue(holder.beneficiaries.isEmpty())
    }

    @Test
    fun aCardTransferDebitsThisCardAndCreditsTheOther() {
        val other = otherHolder()
        TransferMethods.addCard(holder, other)
        val operation = openRow(openTile(CARD), R.id.llItemTransfer)
        assertTrue(operation is TransferCardOperationActivity)
        assertEquals(other.proxy, operation.find<TextView>(R.id.txtNumberSerie).text.toString())
        // 5000 is 50.00 plus a 1.00 fee, 51.00 in all. This card goes 1500.00 → 1449.00, the other
        // goes 200.00 → 250.00, and its statement entry names the sender.
        quote(operation, "5000")
        assertEquals("R$51,00", operation.find<EditText>(R.id.edtAmount).text.toString())

        transfer(operation, "1234")
        confirm(operation, R.string.transfer_beneficiary_success)
        assertEquals(BigDecimal("1449.00"), holder.balance)
        assertEquals(BigDecimal("250.00"), other.balance)
        assertEquals("Transferência de ${holder.name}", other.statement.single().establishment)
    }

    @Test
    fun aRequiredFieldLeftEmptyIsFlaggedAndNothingIsSent() {
        val list = openTile(BANK)
        list.find<View>(R.id.btnAddBeneficiario).performClick()
        val manage = AppDriver.next(list)
        // The agency is left empty, so the app flags that field and sends nothing: no dialog and
        // no beneficiary.
        fillAccount(manage, "João Souza", "12345678909", "", "56789-0")
        pickBank(manage, "0001 - Banco do Brasil")
        manage.find<View>(R.id.btnIncludeBeneficiary).performClick()
        AppDriver.idle()
        assertEquals(manage.getString(R.string.agency_error), manage.find<EditText>(R.id.edtAgency).error)
        assertNull(AppDriver.dialog(manage))
        assertTrue(holder.beneficiaries.isEmpty())
    }

    @Test
    fun anUnknownCardNumberShowsTheFault() {
        val list = openTile(CARD)
        list.find<View>(R.id.btnAddBeneficiario).performClick()
        val manage = AppDriver.next(list)
        manage.find<EditText>(R.id.edtProxyBeneficiary).setText("5067009999999999")
        manage.find<View>(R.id.edtBeneficiaryName).requestFocus()
        // An unknown number shows the platform's fault in a dialog and leaves the name empty.
        AppDriver.waitFor { AppDriver.dialog(manage) != null }
        assertTrue(AppDriver.screen(manage).contains("Cartão não encontrado."))
        assertEquals("", manage.find<EditText>(R.id.edtBeneficiaryName).text.toString())
    }

    @Test
    fun aWrongPasswordOrATooLowBalanceIsRefusedAndNothingMoves() {
        val other = otherHolder()
        TransferMethods.addCard(holder, other)
        val operation = openRow(openTile(CARD), R.id.llItemTransfer)
        quote(operation, "5000")
        transfer(operation, "9999")
        AppDriver.waitFor { AppDriver.dialog(operation) != null }
        assertTrue(AppDriver.screen(operation).contains("Senha do cartão inválida."))
        AppDriver.dialog(operation)!!.dialog!!.findViewById<View>(R.id.btnConfirmMessage)!!.performClick()

        // 50.50 is below the quoted 51.00, so even the right password is refused. Neither card
        // moves and no statement entry is made.
        holder.balance = BigDecimal("50.50")
        transfer(operation, "1234")
        AppDriver.waitFor { AppDriver.dialog(operation) != null }
        assertTrue(AppDriver.screen(operation).contains("Saldo insuficiente."))
        assertEquals(BigDecimal("50.50"), holder.balance)
        assertEquals(BigDecimal("200.00"), other.balance)
        assertTrue(holder.statement.isEmpty())
    }

    /** A second holder of the platform, whose card can be a beneficiary. */
    private fun otherHolder(): Holder {
        // The second holder starts at 200.00, and adding it to the platform's holders lets the
        // card-number lookup find it.
        val other = Holder("joao", "senha456", "5067009876543210", "200.00")
        other.name = "João Souza"
        other.cpf = "12345678909"
        platform.holders.add(other)
        return other
    }

    /** Logs in, opens the financial services menu and the tile at [position]. */
    private fun openTile(position: Int): Activity {
        home = openHome()
        return AppDriver.openTile(AppDriver.openServices(home), position)
    }

    /** Waits for the list's first row and taps its view [id]; follows the screen it opens. */
    private fun openRow(list: Activity, id: Int): Activity {
        val rows = list.find<ListView>(R.id.lvBeneficiaries)
        AppDriver.waitFor { rows.childCount > 0 }
        rows.getChildAt(0).findViewById<View>(id).performClick()
        return AppDriver.next(list)
    }

    private fun fillAccount(manage: Activity, name: String, cpf: String, agency: String, account: String) {
        manage.find<EditText>(R.id.edtBeneficiaryName).setText(name)
        manage.find<EditText>(R.id.edtBeneficiaryDocument).setText(cpf)
        manage.find<EditText>(R.id.edtAgency).setText(agency)
        manage.find<EditText>(R.id.edtAccount).setText(account)
    }

    /** Taps the bank button and picks [bank] in the menu of banks it opens. */
    private fun pickBank(manage: Activity, bank: String) {
        manage.find<View>(R.id.btnBankCode).performClick()
        AppDriver.idle()
        val items = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // first throws if no entry matches, so a bank missing from the menu fails the test here.
        val index = (0 until items.adapter.count).first { items.adapter.getItem(it).toString() == bank }
        // Clicking through the list view runs the dialog's item listener with a null view.
        items.performItemClick(null, index, items.adapter.getItemId(index))
        AppDriver.idle()
        assertEquals(bank, manage.find<Button>(R.id.btnBankCode).text.toString())
    }

    /** Types the value and gives the password field focus, which asks for the fee. */
    private fun quote(operation: Activity, digits: String) {
        operation.find<EditText>(R.id.edtValueTransfer).setText(digits)
        operation.find<View>(R.id.edtCardPassword).requestFocus()
        // A fee other than R$0,00 means the quote has arrived.
        AppDriver.waitFor { operation.find<EditText>(R.id.edtTax).text.toString() != "R$0,00" }
    }

    private fun transfer(operation: Activity, password: String) {
        operation.find<EditText>(R.id.edtCardPassword).setText(password)
        operation.find<View>(R.id.btnTransfer).performClick()
    }

    /** Waits for the message dialog with [message], closes it and checks the screen finished. */
    private fun confirm(activity: Activity, message: Int) {
        AppDriver.waitFor { AppDriver.dialog(activity) != null }
        assertTrue(AppDriver.screen(activity).contains(activity.getString(message)))
        AppDriver.dialog(activity)!!.dialog!!.findViewById<View>(R.id.btnConfirmMessage)!!.performClick()
        AppDriver.idle()
        // Every caller's screen finishes once its message is closed.
        assertTrue(activity.isFinishing)
    }

    /** The list screen comes back to the front, as when the screen it opened finishes. */
    private fun resume(activity: Activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity)
    }

    private companion object {
        /**
         * Tile positions in the financial services menu.
         */
        const val BANK = 3
        const val CARD = 4
    }
}
