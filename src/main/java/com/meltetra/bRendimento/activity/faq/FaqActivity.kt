/*
 * Wires static rows of the FAQ layout to two actions. Question rows start FaqDetailActivity with
 * their FaqType. Contact rows read the number from their paired TextView and open a confirmation
 * dialog. Only the dialog's call button hands the number to the system dialer; cancel just closes
 * it. The version label is filled from AppSettings.VERSION_NAME.
 */
package com.meltetra.bRendimento.activity.faq

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.meltetra.bRendimento.AppSettings
import com.meltetra.bRendimento.R
import com.meltetra.bRendimento.activity.BaseActivity
import com.meltetra.bRendimento.activity.faq.FaqDetailActivity.Companion.FaqType
import com.meltetra.bRendimento.databinding.ActivityFaqBinding
import com.meltetra.bRendimento.databinding.DialogButtomPhoneRedirectBinding

/**
 * FAQ: each question opens its answer page, each contact row offers a call to its number, and the
 * app's version shows at the bottom.
 */
class FaqActivity : BaseActivity() {

    private lateinit var binding: ActivityFaqBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFaqBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each row is bound to a fixed FaqType; adding a question needs a row in the layout and an
        // entry here.
        mapOf(
            binding.parentFirstAccess to FaqType.FIRST_ACCESS,
            binding.parentChangePassword to FaqType.CHANGE_PASSWORD,
            binding.parentSerialNumber to FaqType.SERIAL_NUMBER,
            binding.parentAccountCardPassword to FaqType.WHAT_IS_ACCOUNT_CARD_PASSWORD,
            binding.parentWhatEletronicPassword to FaqType.WHAT_IS_ELECTRONIC_PASSWORD,
            binding.parentWhatIsUser to FaqType.WHAT_IS_THE_USER,
            binding.parentWhatIsContrasenha to FaqType.WHAT_IS_UPDATE_CONTRASSENHA,
            binding.parentWhatIsContrasenhaRescue to FaqType.WHAT_IS_UPDATE_CONTRASSENHA_RESCUE
        ).forEach { (row, type) ->
            row.setOnClickListener { startActivity(FaqDetailActivity.createIntent(this, type)) }
        }
        // The number is read from the TextView at click time, so the dialed number always matches
        // the shown label.
        mapOf(
            binding.parentCapitalContact to binding.tvCapitalContact,
            binding.parentOtherLocationsContact to binding.tvOtherContact,
            binding.parentHearingImpairedContact to binding.tvImpairedContact,
            binding.parentOmbudsmanContact to binding.tvOmbudsmanContact
        ).forEach { (row, number) ->
            row.setOnClickListener { showCallPrompt(number.text.toString()) }
        }
        binding.versionAppTv.text = getString(R.string.app_version, AppSettings.VERSION_NAME)
    }

    /** Asks before handing the number to the dialer. */
    private fun showCallPrompt(number: String) {
        val prompt = DialogButtomPhoneRedirectBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).setView(prompt.root).create()
        // The button shows the number as displayed, with its punctuation.
        prompt.btnCall.text = getString(R.string.call_number, number)
        prompt.btnCall.setOnClickListener {
            // Non-digits are dropped before building the tel: URI, so "(12) 345-678" becomes
            // "12345678". ACTION_DIAL only opens the dialer with the number and does not place the
            // call.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.filter { it.isDigit() })))
            dialog.dismiss()
        }
        // Cancel just closes the dialog without dialing.
        prompt.btnCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
