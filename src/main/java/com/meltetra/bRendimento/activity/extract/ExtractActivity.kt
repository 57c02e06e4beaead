/*
 * Shows the card's balance and the statement of a chosen period, both fed by BalanceViewModel
 * LiveData. The spinner's listener maps a position to a start and end date. selectPeriod shows the
 * progress bar and calls loadStatement, which stores the dates and asks the view model. The
 * extract observer swaps in a new ExtractAdapter and ends both the progress bar and the swipe
 * refresh. The filter dialog only moves the spinner, so every period change goes through the same
 * listener. Tapping an entry opens ExtractDetailActivity with that entry.
 */
package com.meltetra.bRendimento.activity.extract

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.solvezo.sdkandroid.model.StatementItem
import br.com.solvezo.sdkandroid.prefs.LoginPrefs
import br.com.solvezo.sdkandroid.util.FormatUtil
import com.meltetra.bRendimento.R
import com.meltetra.bRendimento.activity.BaseActivity
import com.meltetra.bRendimento.databinding.ActivityExtractBinding
import com.meltetra.bRendimento.databinding.SelectExtractPeriodDialogBinding
import com.meltetra.bRendimento.fragment.dialog.ExtractFilterDialog
import com.meltetra.bRendimento.model.PeriodHelper
import com.meltetra.bRendimento.viewmodel.BalanceViewModel

/**
 * The card's statement: the balance (reloaded on demand), the entries of a period (last 30 days
 * at first, 15 days, or two chosen dates; newest first), pull to refresh and an entry's detail.
 */
class ExtractActivity : BaseActivity() {

    /** A period picked in the filter dialog: 0 = 30 days, 1 = 15 days, 2 = choose a period. */
    interface PeriodSelectedListener {
        /**
         * The activity's implementation forwards only position to the spinner; parent, view and id
         * are ignored.
         */
        fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long)
    }

    private lateinit var binding: ActivityExtractBinding
    private lateinit var viewModel: BalanceViewModel
    /**
     * Spinner labels from PeriodHelper. Entries 0 and 1 are reused as the filter text for the 30-
     * and 15-day periods.
     */
    private lateinit var periods: List<String>

    /** The period shown, yyyy-MM-dd; pull to refresh reloads it. */
    private var startDate: String? = null
    /**
     * Both stay null until the spinner's first selection, so a refresh before then calls
     * loadStatement(null, null).
     */
    private var endDate: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExtractBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        // Called now and again after each successful balance fetch; the failure observers only
        // hide the progress bar.
        showBalance(binding.txtExtractBalance)

        viewModel = ViewModelProvider(this).get(BalanceViewModel::class.java)
        viewModel.balanceSuccess.observe(this) {
            binding.pBarBalance.visibility = View.GONE
            showBalance(binding.txtExtractBalance)
        }
        viewModel.failedBalanceMessage.observe(this) {
            binding.pBarBalance.visibility = View.GONE
            showAlertDialog(getString(R.string.alert), it, null)
        }
        viewModel.connectionFailed.observe(this) {
            binding.pBarBalance.visibility = View.GONE
            showAlertDialog(getString(R.string.alert), getString(R.string.error_conn), null)
        }
        viewModel.extract.observe(this) {
            endLoading()
            // Each result builds a new adapter rather than updating the old one. An empty list
            // shows txtSwipe in place of entries.
            binding.rvSolvezoExtract.adapter = ExtractAdapter(it)
            binding.txtSwipe.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.failedExtractMessage.observe(this) {
            endLoading()
            showAlertDialog(getString(R.string.alert), it, null)
        }

        binding.imgViewReloadBalance.setOnClickListener {
            binding.pBarBalance.visibility = View.VISIBLE
            viewModel.fetchBalance(true)
        }
        binding.rvSolvezoExtract.layoutManager = LinearLayoutManager(this)
        // Reloads the dates last passed to loadStatement, not a recomputed 30 or 15 days from now.
        binding.swpRefreshExtract.setOnRefreshListener { loadStatement(startDate, endDate) }
        binding.clFilter.setOnClickListener {
            ExtractFilterDialog().show(supportFragmentManager, object : PeriodSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                    // setSelection lets the spinner's listener do the loading. Android calls that
                    // listener only when the position changes, so re-picking the current period
                    // does not reload.
                    binding.spnPeriod.setSelection(position)
                }
            })
        }

        periods = PeriodHelper.loadPeriods(hostContext)
        binding.spnPeriod.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, periods)
        // Selecting the first period when the spinner is laid out loads the last 30 days.
        binding.spnPeriod.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // For position 1 the period starts at getDateDaysFromNow(-15) and ends at
                // currentDate. Position 2 loads nothing until the date dialog is confirmed.
                when (position) {
                    0 -> selectPeriod(getDateDaysFromNow(-30), currentDate, periods[0])
                    1 -> selectPeriod(getDateDaysFromNow(-15), currentDate, periods[1])
                    2 -> choosePeriod()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    private fun selectPeriod(start: String, end: String, description: String) {
        binding.tvFilterTxt.text = description
        // Shown here and hidden by endLoading in both the success and the failure observer of the
        // extract.
        binding.includeProgressBar.root.visibility = View.VISIBLE
        loadStatement(start, end)
    }

    private fun loadStatement(start: String?, end: String?) {
        // Stored before the request, so a pull to refresh repeats the latest period even when that
        // request failed.
        startDate = start
        endDate = end
        viewModel.loadStatement(start, end)
    }

    private fun endLoading() {
        binding.includeProgressBar.root.visibility = View.GONE
        binding.swpRefreshExtract.isRefreshing = false
    }

    /** Two dates picked in select_extract_period_dialog. */
    private fun choosePeriod() {
        // Closing the dialog without confirming keeps the previous statement and dates while the
        // spinner stays on position 2.
        val dialog = Dialog(this)
        val periodBinding = SelectExtractPeriodDialogBinding.inflate(layoutInflater)
        dialog.setContentView(periodBinding.root)
        periodBinding.btnConfirmPeriod.setOnClickListener {
            dialog.dismiss()
            val start = isoDate(periodBinding.datePickerFrom)
            val end = isoDate(periodBinding.datePickerTo)
            selectPeriod(start, end, getString(R.string.spinner_prompt, formatDateForDisplay(start), formatDateForDisplay(end)))
        }
        dialog.show()
    }

    private fun isoDate(picker: DatePicker): String =
        String.format("%04d-%02d-%02d", picker.year, picker.month + 1, picker.dayOfMonth)

    /**
     * Inner class, so it can call getStoredString and startActivity on the activity.
     */
    private inner class ExtractAdapter(private val items: List<StatementItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.rv_extract_item, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            holder.itemView.findViewById<TextView>(R.id.txtEstablishment)!!.text = item.establishment
            holder.itemView.findViewById<TextView>(R.id.txtDateTime)!!.text = item.dateTime
            holder.itemView.findViewById<TextView>(R.id.txtCardMoney)!!.text =
                FormatUtil.formatCurrencyWithCode(getStoredString(LoginPrefs.CURRENCY), item.cardAmount)
            holder.itemView.setOnClickListener {
                // The whole entry goes as a serializable extra, so the detail screen needs no
                // request.
                startActivity(Intent(this@ExtractActivity, ExtractDetailActivity::class.java)
                    .putExtra(ExtractDetailActivity.ITEM_EXTRA, item))
            }
        }

        override fun getItemCount(): Int = items.size
    }
}
