/*
 * Fills the detail screen once in onCreate from the StatementItem that ExtractActivity's list puts
 * under ITEM_EXTRA. Nothing is loaded or refreshed after that.
 */
package com.meltetra.bRendimento.activity.extract

import android.os.Bundle
import br.com.solvezo.sdkandroid.model.StatementItem
import br.com.solvezo.sdkandroid.prefs.LoginPrefs
import br.com.solvezo.sdkandroid.util.FormatUtil
import com.meltetra.bRendimento.R
import com.meltetra.bRendimento.activity.BaseActivity
import com.meltetra.bRendimento.databinding.ActivityExtractDetailBinding

/** One statement entry, taken from the intent extra ITEM_EXTRA. */
class ExtractDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityExtractDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        binding.includeLayout.toolbarTitle.text = getString(R.string.extract_detail_title)

        // The non-null cast throws when the activity is started without this extra.
        val item = intent.getSerializableExtra(ITEM_EXTRA) as StatementItem
        binding.txtEstablishment.text = item.establishment
        binding.txtDateTime.text = item.dateTime
        // The card amount uses the stored login currency, while the local amount below uses the
        // entry's own currency, so the two lines can show different currencies.
        binding.txtCardMoney.text = getString(R.string.extract_card_amount,
            FormatUtil.formatCurrencyWithCode(getStoredString(LoginPrefs.CURRENCY), item.cardAmount))
        binding.txtLocalMoney.text = getString(R.string.extract_local_amount,
            FormatUtil.formatCurrencyWithCode(item.currency, item.localAmount))
        binding.txtAuthorizationCode.text = getString(R.string.extract_authorization_code, item.authorizationCode)
        binding.txtTransactionNumber.text = getString(R.string.extract_transaction_number, item.transactionNumber)
        binding.txtTransactionType.text = getString(R.string.extract_transaction_type, item.transactionType)
        binding.txtLocale.text = getString(R.string.extract_locale, item.location)
        binding.txtCardNumber.text = getString(R.string.extract_card_number, item.cardNumber)
    }

    companion object {
        /**
         * Key shared with ExtractActivity's adapter, which writes the entry under it.
         */
        const val ITEM_EXTRA = "extractItem"
    }
}
