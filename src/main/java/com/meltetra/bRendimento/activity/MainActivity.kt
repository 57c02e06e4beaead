/*
 * Shows the holder's name, card number and balance from stored preferences, with a list of options
 * that each open a screen. Balance reloads go through UpdateViewModel; its success, failure and
 * connection failure each hide the progress bar. Blocking and unblocking go through
 * CardBlockViewModel; its outcomes and its loaded status rebuild the options list. The list is
 * rebuilt from item_options_titles on resume and on each status change, because the block row's
 * title is blockOptionTitle. Logging out removes LOGON and starts the login screen in a cleared
 * task.
 */
package com.meltetra.bRendimento.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.solvezo.sdkandroid.prefs.LoginPrefs
import com.meltetra.bRendimento.R
import com.meltetra.bRendimento.activity.extract.ExtractActivity
import com.meltetra.bRendimento.activity.financialservice.FinancialServicesActivity
import com.meltetra.bRendimento.activity.password.ChangeCardPasswordsActivity
import com.meltetra.bRendimento.activity.password.ChangePasswordsActivity
import com.meltetra.bRendimento.activity.attendance.AttendanceActivity
import com.meltetra.bRendimento.activity.benefitsclub.BenefitsClubActivity
import com.meltetra.bRendimento.activity.faq.FaqActivity
import com.meltetra.bRendimento.databinding.ActivityMainBinding
import com.meltetra.bRendimento.viewmodel.CardBlockViewModel
import com.meltetra.bRendimento.viewmodel.UpdateViewModel

/**
 * Home screen: the holder's name, card and balance (reloaded on demand and on resume when a
 * payment flagged it), the options list and log out.
 */
class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var updateViewModel: UpdateViewModel
    private lateinit var cardBlockViewModel: CardBlockViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()

        // Name and card come from what login saved. The balance is drawn here and again after each
        // successful update.
        binding.txtUsername.text = getStoredString(LoginPrefs.USERNAME_STRING)
        binding.txtCardNumber.text = getStoredString(LoginPrefs.PROXY)
        showBalance(binding.txtBalance)

        updateViewModel = ViewModelProvider(this).get(UpdateViewModel::class.java)
        updateViewModel.isSuccess.observe(this) {
            binding.progressBar.visibility = View.GONE
            showBalance(binding.txtBalance)
        }
        updateViewModel.failedMessage.observe(this) {
            binding.progressBar.visibility = View.GONE
            showAlertDialog(getString(R.string.alert), it, null)
        }
        updateViewModel.connectionFailed.observe(this) {
            binding.progressBar.visibility = View.GONE
            showAlertDialog(getString(R.string.alert), getString(R.string.error_conn), null)
        }
        cardBlockViewModel = ViewModelProvider(this).get(CardBlockViewModel::class.java)
        cardBlockViewModel.onSuccess.observe(this) {
            dismissProgressDialog()
            // The card's status changed: the block option takes its other title.
            binding.rvSolvezoOptions.adapter = OptionsAdapter(optionTitles())
            showAlertDialog(null, it, null)
        }
        cardBlockViewModel.onFailed.observe(this) {
            dismissProgressDialog()
            showAlertDialog(getString(R.string.alert), it, null)
        }
        // The card's status on the platform, which another phone or the call centre may have changed.
        cardBlockViewModel.statusLoaded.observe(this) {
            binding.rvSolvezoOptions.adapter = OptionsAdapter(optionTitles())
        }
        // Asked once per creation. Until statusLoaded fires, onResume builds the list from the
        // status already known.
        cardBlockViewModel.fetchStatus()
        binding.imgViewReloadBalance.setOnClickListener { reloadBalance() }
        binding.ivLogout.setOnClickListener { logout() }
        binding.rvSolvezoOptions.layoutManager = LinearLayoutManager(this)
    }

    override fun onResume() {
        super.onResume()
        // The block option's title follows the card's status, which other screens change.
        binding.rvSolvezoOptions.adapter = OptionsAdapter(optionTitles())
        if (isBalanceUpdate) {
            reloadBalance()
        }
    }

    private fun reloadBalance() {
        // The bar stays visible until one of the three update observers hides it.
        binding.progressBar.visibility = View.VISIBLE
        updateViewModel.update(true)
    }

    private fun logout() {
        // Only LOGON is removed, so USERNAME_STRING and REMEMBER_USER_LOGIN survive for the next
        // login. NEW_TASK with CLEAR_TASK drops the task's activities, so back cannot return here.
        removePreference(LoginPrefs.LOGON)
        startActivity(Intent(this, LoginActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    /** The option titles as shown: entries 3 and 4 of item_options_titles share one row. */
    private fun optionTitles(): List<String> {
        // Works on a mutable copy of the array. For example, a nine-entry array has index 3
        // replaced by blockOptionTitle and index 4 dropped, leaving eight rows numbered 0 to 7, as
        // openOption expects.
        val titles = resources.getStringArray(R.array.item_options_titles).toMutableList()
        titles[BLOCK_OPTION] = blockOptionTitle
        titles.removeAt(BLOCK_OPTION + 1)
        return titles
    }

    /** Opens the screen of the option at position in the list as shown. */
    private fun openOption(position: Int) {
        // Positions count after the merge, so shown row 4 is array entry 5. Any position outside 0
        // to 7 does nothing.
        when (position) {
            0 -> startActivity(Intent(this, ExtractActivity::class.java))
            1 -> startActivity(Intent(this, FinancialServicesActivity::class.java))
            2 -> startActivity(Intent(this, ChangePasswordsActivity::class.java))
            BLOCK_OPTION -> showBlockDialog()
            4 -> startActivity(Intent(this, ChangeCardPasswordsActivity::class.java))
            5 -> startActivity(Intent(this, BenefitsClubActivity::class.java))
            6 -> startActivity(Intent(this, FaqActivity::class.java))
            7 -> startActivity(Intent(this, AttendanceActivity::class.java))
        }
    }

    /** Asks the reason to block the card (187), or the reason and the password to unblock it (233). */
    private fun showBlockDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_block_card, null)
        val reason = view.findViewById<EditText>(R.id.edtBlockReason)!!
        val password = view.findViewById<EditText>(R.id.edtBlockPassword)!!
        // The status is captured when the dialog opens, and the button acts on that captured
        // value. A status change while the dialog is open does not switch block and unblock.
        val unblock = isStatusBlocked()
        password.visibility = if (unblock) View.VISIBLE else View.GONE
        AlertDialog.Builder(this)
            .setTitle(blockOptionTitle)
            .setView(view)
            .setPositiveButton(blockOptionTitle) { _, _ ->
                showProgressDialog(null, getString(R.string.wait))
                // The progress dialog stays until onSuccess or onFailed dismisses it.
                if (unblock) {
                    cardBlockViewModel.unblockCard(reason.text.toString(), password.text.toString())
                } else {
                    cardBlockViewModel.blockCard(reason.text.toString())
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * A new adapter is built each time the titles may change, instead of updating the old one.
     */
    private inner class OptionsAdapter(private val titles: List<String>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = titles[position]
            // The position is read at click time. While the row is being laid out again it is
            // NO_POSITION (-1), which matches no branch of openOption.
            holder.itemView.setOnClickListener { openOption(holder.adapterPosition) }
        }

        override fun getItemCount(): Int = titles.size
    }

    companion object {
        /**
         * The block row's index, both in the array and in the shown list; the array entry after it
         * is merged into it.
         */
        private const val BLOCK_OPTION = 3
    }
}
