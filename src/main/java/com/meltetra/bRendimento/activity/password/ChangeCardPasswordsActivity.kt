/*
 * Runs the screen that changes the card password and, when the stored "contraSenha" preference is
 * true, also changes the counter-password or asks for it to be sent. onCreate registers LiveData
 * observers before setupViews wires the buttons. Each action checks the three fields with
 * isValidFillInfo (sending skips it), shows a progress dialog and calls CardPasswordViewModel or
 * CardViewModel. Results return through the observers: success opens
 * ChangePasswordSuccessActivity, and errors reach showError, which dismisses the dialog.
 */
package com.meltetra.bRendimento.activity.password

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.solvezo.sdkandroid.prefs.PrefsStore
import com.meltetra.bRendimento.R
import com.meltetra.bRendimento.activity.BaseActivity
import com.meltetra.bRendimento.contract.ErrorContract
import com.meltetra.bRendimento.contract.NavigationCallback
import com.meltetra.bRendimento.databinding.ActivityChangeCardPasswordsBinding
import com.meltetra.bRendimento.events.ApiEvents
import com.meltetra.bRendimento.util.DeviceUtil
import com.meltetra.bRendimento.util.FieldValidator
import com.meltetra.bRendimento.viewmodel.CardPasswordViewModel
import com.meltetra.bRendimento.viewmodel.CardViewModel

class ChangeCardPasswordsActivity : BaseActivity(), ErrorContract, NavigationCallback {


    lateinit var binding: ActivityChangeCardPasswordsBinding
    /**
     * Stays false until setupViews reads the preference. The change-password click passes it to
     * the view model, and clicks only happen after setupViews has set it.
     */
    private var exigeContraSenha: Boolean = false

    //Initial data
    private val viewModel: CardPasswordViewModel by lazy {
        ViewModelProvider(
            this,
            ChangeCardPasswordsViewModelFactory(this) // Passa a Activity diretamente
        ).get(CardPasswordViewModel::class.java)
    }

    private val cardViewModel: CardViewModel by lazy {
        ViewModelProvider(this).get(CardViewModel::class.java)
    }

    /**
     * Builds CardPasswordViewModel with the activity's Application; the lazy viewModel property
     * above uses it on first access.
     */
    class ChangeCardPasswordsViewModelFactory(private val activity: ChangeCardPasswordsActivity) :
        ViewModelProvider.Factory {
        /**
         * Returns a CardPasswordViewModel whatever modelClass asks for, through an unchecked cast,
         * so it only suits requests for that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CardPasswordViewModel(activity.application) as T
        }
    }

    /**
     * Em caso de sucesso, redireciona para o [ChangePasswordSuccessActivity]
     */
    private fun setupViews() {
        binding.btnChangeCardPassword.setOnClickListener {

            // Only this button checks connectivity. When offline it shows the error_conn tooltip
            // and skips validation.
            if (DeviceUtil.isNetworkConnected(hostContext)) {
                if (isValidFillInfo()) {
                    showProgressDialog(null, getString(R.string.wait))
                    viewModel.changeCardPassword(
                        exigeContraSenha,
                        binding.edtCurrentCardPassword.text.toString(),
                        binding.edtNewCardPassword.text.toString(),
                        binding.edtConfirmNewCardPassword.text.toString()
                    )
                }
            } else {
                showTooltip(binding.rootLayout, getString(R.string.error_conn))
            }
        }

        // Shows the stored "proxy" string as the card number; the send-counter-password link
        // reuses it.
        binding.txtCardNumber.setText(getStoredString("proxy"))

        // Only a stored value equal to "true", ignoring case, turns the counter-password mode on;
        // a missing value or anything else leaves it off.
        exigeContraSenha = PrefsStore.getString(this, "contraSenha").toBoolean()

        if (!exigeContraSenha) {
            binding.txtPassword.setText(R.string.current_card_password)
        } else {
            // The same fields change the counter-password (287); the link has it sent by e-mail (286).
            val changeCounterPassword = findViewById<View>(R.id.btnChangeCounterPassword)
            val sendCounterPassword = findViewById<View>(R.id.txtSendCounterPassword)
            changeCounterPassword.visibility = View.VISIBLE
            sendCounterPassword.visibility = View.VISIBLE
            changeCounterPassword.setOnClickListener {
                if (isValidFillInfo()) {
                    showProgressDialog(null, getString(R.string.wait))
                    viewModel.changeCounterPassword(
                        binding.edtCurrentCardPassword.text.toString(),
                        binding.edtNewCardPassword.text.toString(),
                        binding.edtConfirmNewCardPassword.text.toString()
                    )
                }
            }
            sendCounterPassword.setOnClickListener {
                showProgressDialog(null, getString(R.string.wait))
                // Sends an empty string when no proxy is stored; CardViewModel's LiveData reports
                // the outcome.
                cardViewModel.sendCounterPassword(getStoredString("proxy") ?: "")
            }
        }
    }

    private fun observeViewModel() {
        // A successful card-password change goes through showMessage to the success screen.
        viewModel.successLiveData().observe(this) { message ->
            showMessage(message)
        }

        viewModel.errorLiveData().observe(this) { error ->
            showError(error)
        }
        // Passing this as the callback makes closing the alert call onDialogClosed, which finishes
        // the screen.
        viewModel.counterPasswordLiveData().observe(this) { message ->
            dismissProgressDialog()
            showAlertDialog(null, message, null, this)
        }
        cardViewModel.sendPasswordCtrSuccess.observe(this) { message ->
            dismissProgressDialog()
            // No callback here, so the screen stays open after the send confirmation.
            showAlertDialog(null, message, null)
        }
        cardViewModel.sendPasswordCtrFailed.observe(this) { error ->
            showError(error)
        }

    }

    /**
     * Dismisses any progress dialog first. isValidFillInfo also calls it when no dialog is
     * showing. Only the session-expired value closes the screen, and only once its alert is
     * dismissed.
     */
    override fun showError(message: String) {
        dismissProgressDialog()
        if (message == ApiEvents.SessionEvent.SESSION_EXPIRATED.value) {
            showAlertDialog(null, message, null) {
                finish()
            }
        } else {
            showTooltip(binding.rootLayout, message)
        }
    }

    override fun onDialogClosed() {
        finish()
    }


    /**
     * Ignores the message. The "card_success" extra goes to the success screen, and this activity
     * is not finished.
     */
    override fun showMessage(message: String?) {
        dismissProgressDialog()
        val intent = Intent(this, ChangePasswordSuccessActivity::class.java)
        intent.putExtra("card_success", "card_success")
        startActivity(intent)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeCardPasswordsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbarTitle = binding.root.findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.text = resources.getString(R.string.change_card_password_title)
        setupToolbar()
        enableHomeButton()

        // Observers are registered before setupViews so results from any click have a listener.
        observeViewModel()
        setupViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Finishes on the toolbar home button, then still returns the superclass result.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Checks stop at the first field FieldValidator rejects. Once all three pass, new and
     * confirmation must match and be at least 4 characters long. For example, "1234"/"1243" gives
     * the must-be-identical error, "123"/"123" gives the length error, and "12345"/"12345" returns
     * true even though the message says 4 characters.
     */
    fun isValidFillInfo(): Boolean {
        if (FieldValidator.validateField(
                binding.edtCurrentCardPassword,
                getString(R.string.current_card_password_change_error)
            )
        ) {
            if (FieldValidator.validateField(
                    binding.edtNewCardPassword,
                    getString(R.string.new_card_password_change_error)
                )
            ) {
                if (FieldValidator.validateField(
                        binding.edtConfirmNewCardPassword,
                        getString(R.string.confirm_new_card_password_change_error)
                    )
                ) {
                    if (binding.edtNewCardPassword.text.toString() != binding.edtConfirmNewCardPassword.text.toString()) {
                        showError(getString(R.string.password_must_be_identical))
                        return false
                    } else {
                        if (binding.edtNewCardPassword.text.toString().length >= 4) {
                            return true
                        } else {
                            showError("A senha deve conter 4 caracteres")
                            return false
                        }
                    }
                }
            }
        }
        // Reached when any of the three FieldValidator checks fails.
        return false
    }


}
