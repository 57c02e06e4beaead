/*
 * Runs the first-access sign-up screen, where a user creates an account tied to a card. onCreate
 * reads an optional CardInfo from the intent, binds the form and subscribes to the view model.
 * Submitting checks the network, validates the fields in order and passes them to
 * CreateAccountViewModel as a fixed-order array. The view model answers through two observed
 * messages: success opens ChangePasswordSuccessActivity, and an error shows an alert dialog.
 */
package com.meltetra.bRendimento.activity.account

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.solvezo.sdkandroid.model.CardInfo
import com.meltetra.bRendimento.R
import com.meltetra.bRendimento.activity.BaseActivity
import com.meltetra.bRendimento.activity.LoginActivity
import com.meltetra.bRendimento.activity.password.ChangePasswordSuccessActivity
import com.meltetra.bRendimento.contract.ErrorContract
import com.meltetra.bRendimento.contract.NavigationCallback
import com.meltetra.bRendimento.databinding.ActivityCreateAccountBinding
import com.meltetra.bRendimento.events.ApiEvents
import com.meltetra.bRendimento.fragment.dialog.EulaDialogFragment
import com.meltetra.bRendimento.util.DeviceUtil
import com.meltetra.bRendimento.util.FieldValidator
import com.meltetra.bRendimento.viewmodel.CreateAccountViewModel

class CreateAccountActivity : BaseActivity(), ErrorContract, NavigationCallback {

    /**
     * Created lazily through a custom factory so the view model can receive the Application;
     * ViewModelProvider keeps the same instance across configuration changes.
     */
    private val viewModel: CreateAccountViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return CreateAccountViewModel(application) as T
            }
        })[CreateAccountViewModel::class.java]
    }

    private lateinit var binding: ActivityCreateAccountBinding
    /**
     * Set once in onCreate from the ITEM_CARD extra; null when the caller passed no card.
     */
    private var itemCheckCard: CardInfo? = null


    private fun setupViews() {
        binding.btnConfirmFormAccount.setOnClickListener {
            submitAccount(it)
        }

        binding.txtUsageConditions.setOnClickListener {
            openUsageConditionsDialog(it)
        }

        // Runs only when a card was passed: it prefills the card number and hides the
        // card-password row if that card needs no password. With no card, the row stays visible.
        itemCheckCard?.apply {
            binding.edtCardNumberAccount.setText(cardNumber)
            if (!requiresCardPassword()) {
                binding.llCardPassword.visibility = View.GONE
            }
        }
    }

    private fun submitAccount(view: View) {
        // The network check comes first, so an offline user gets the connection tooltip and no
        // validation errors.
        if (DeviceUtil.isNetworkConnected(hostContext)) {
            if (validateFields()) {
                // With no card this is false, matching validateFields, which then skips the
                // card-password check.
                val requestPasswordCard = itemCheckCard?.requiresCardPassword() ?: false

                // Ordem: cartão, senha do cartão, usuário, senha, confirmação, e-mail, aceite
                val createAccountFields = arrayOf(
                    binding.edtCardNumberAccount.text.toString(),
                    binding.edtPasswordCardAccount.text.toString(),
                    binding.edtUsernameAccount.text.toString(),
                    binding.edtPasswordAccount.text.toString(),
                    binding.edtConfirmPasswordAccount.text.toString(),
                    binding.edtEmailAccount.text.toString(),
                    if (binding.ckbAccept.isChecked) "1" else "0"
                )

                // Nothing is returned here; the outcome arrives later through the errorMessage or
                // successMessage observers.
                viewModel.createAccount(requestPasswordCard, createAccountFields)
            }
        } else {
            showTooltip(binding.rootLayout, getString(R.string.error_conn))
        }
    }

    private fun openUsageConditionsDialog(view: View) {
        EulaDialogFragment.show(applicationContext, supportFragmentManager)
    }

    private fun observeViewModel() {

        // Observers are tied to this activity's lifecycle, so messages are delivered only while it
        // is active.
        viewModel.errorMessage.observe(this) { showError(it) }

        viewModel.successMessage.observe(this) { showMessage(it) }
    }

    private fun navigateBack() {
        onBackPressed()
    }

    /**
     * @Function -> showError: exibe mensagem de erro da activity
     * @param messageStr -> mensagem de erro
     */
    override fun showError(messageStr: String?) {
        dismissProgressDialog()
        // A null message still dismisses the progress dialog but shows nothing.
        messageStr?.let {
            // Matched by exact string equality; on an expired session, closing the alert calls
            // navigateBack, which goes through the onBackPressed override to the login screen.
            if (it == ApiEvents.SessionEvent.SESSION_EXPIRATED.value) {
                showAlertDialog(null, it, null,{ navigateBack() })
            } else {
                showAlertDialog(getString(R.string.alert), it, null)
            }
        }
    }

    /**
     * Any dialog reporting closure through NavigationCallback ends this activity.
     */
    override fun onDialogClosed() {
        finish()
    }


    /**
     * @Function -> showMessage: exibe mensagem de sucesso da activity
     * @param messageStr -> Mensagem de sucesso
     */

    override fun showMessage(messageStr: String?) {
        dismissProgressDialog()

        val intentCreateAccount = Intent(this, ChangePasswordSuccessActivity::class.java)
        // This activity is not finished, so it stays on the back stack beneath the success screen.
        intentCreateAccount.putExtra("sign_up", "sign_up")
        startActivity(intentCreateAccount)
    }


    /**
     * @Function -> onBackPressed: ao usuário pressionar o botão para voltar
     */
    override fun onBackPressed() {
        // Clears the "logado" preference, then restarts LoginActivity in a cleared task so it
        // becomes the only screen.
        removePreference("logado")
        val intent = Intent(this, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set the content using ViewBinding
        binding = ActivityCreateAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra yields null, which setupViews and validateFields treat as "no card".
        itemCheckCard = intent.getSerializableExtra(ITEM_CARD) as CardInfo?

        setupToolbar()
        // The !! throws if the inflated layout has no toolbar_title view.
        binding.root.findViewById<TextView>(R.id.toolbar_title)!!.text =
            resources.getString(R.string.first_access)
        enableHomeButton()

        // Must run after itemCheckCard is read, because setupViews uses it to prefill and hide
        // fields.
        setupViews()
        observeViewModel()
    }

    /**
     * @Function -> onOptionsItemSelected: ao usuário acionar o evento de alguma opção na toolbar
     * @param item -> item da toolbar
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        //pega o id do item que foi clicado análisando a prop. itemId
        when (item.itemId) {
            // The toolbar home button only finishes; unlike onBackPressed, it neither clears the
            // preference nor opens the login screen.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * @Function -> validateFields: valiacão dos campos
     */

    fun validateFields(): Boolean {
        // Checks run in form order and stop at the first failure, so only one error is shown at a
        // time.
        val requestPasswordCard = itemCheckCard?.requiresCardPassword() ?: false

        if (!FieldValidator.validateField(binding.edtCardNumberAccount, getString(R.string.cardnumber_account_error))) {
            return false
        }

        if (requestPasswordCard && !FieldValidator.validateField(binding.edtPasswordCardAccount, getString(R.string.passwordcard_account_error))) {
            return false
        }

        if (!FieldValidator.validateField(binding.edtUsernameAccount, getString(R.string.username_account_error))) {
            return false
        }

        if (!FieldValidator.validateField(binding.edtPasswordAccount, getString(R.string.password_account_error))) {
            return false
        }

        if (!FieldValidator.validateField(binding.edtConfirmPasswordAccount, getString(R.string.confirm_password_account_error))) {
            return false
        }

        if (!FieldValidator.validateField(binding.edtEmailAccount, getString(R.string.email_account_error))) {
            return false
        }

        // The format check runs only after the emptiness check above has passed.
        if (!FieldValidator.isValidEmail(binding.edtEmailAccount.text.toString())) {
            binding.edtEmailAccount.setError(getString(R.string.invalid_email))
            return false
        }

        val password = binding.edtPasswordAccount.text.toString()
        val confirmPassword = binding.edtConfirmPasswordAccount.text.toString()
        // A mismatch is reported in an alert dialog rather than as a field error.
        if (password != confirmPassword) {
            showAlertDialog(getString(R.string.alert), "Senhas não estão compatíveis", null)
            return false
        }

        return true
    }


    companion object {
        /**
         * Intent extra key under which callers pass the Serializable CardInfo.
         */
        const val ITEM_CARD = "itemCard"
    }
}
