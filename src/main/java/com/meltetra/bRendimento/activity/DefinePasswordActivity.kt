package com.meltetra.bRendimento.activity

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import br.com.solvezo.sdkandroid.contract.TokenContract
import br.com.solvezo.sdkandroid.model.AccountInfo
import br.com.solvezo.sdkandroid.prefs.LoginPrefs
import br.com.solvezo.sdkandroid.prefs.PrefsStore
import br.com.solvezo.sdkandroid.util.maskEmail
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meltetra.bRendimento.R
import com.meltetra.bRendimento.databinding.ActivityDefinePasswordBinding
import com.meltetra.bRendimento.databinding.RescuePasswordBottomDrawerBinding
import com.meltetra.bRendimento.fragment.dialog.CheckTokenDialog
import com.meltetra.bRendimento.network.contracts.RetrievePasswordContract
import com.meltetra.bRendimento.presenter.RetrievePasswordPresenterImpl
import com.meltetra.bRendimento.util.GeneralUtil
import com.meltetra.bRendimento.viewmodel.DefinePasswordViewModel

/**
 * Define a new electronic password, or one that was forgotten: card number, card PIN and the new
 * password twice (SenhaEsqueceu). "Forgot the card password" shows the card's e-mail and phone
 * (210) in a drawer; sending there has the card password sent by the chosen channel (221), then a
 * verification code by the same channel, and once the code typed in is valid the electronic
 * password is reset with the card PIN and the new password of the form (password API).
 */
class DefinePasswordActivity : BaseActivity(), RetrievePasswordContract.PasswordChangeView, TokenContract {

    private lateinit var binding: ActivityDefinePasswordBinding
    private val viewModel: DefinePasswordViewModel by lazy {
        ViewModelProvider(this, DefinePasswordViewModelFactory(this)).get(DefinePasswordViewModel::class.java)
    }
    private val presenter = RetrievePasswordPresenterImpl()
    private var tokenDialog: CheckTokenDialog? = null

    /** The card's e-mail and phone and the channel chosen in the drawer: e-mail, SMS. */
    private var sentTo: Triple<AccountInfo, Boolean, Boolean>? = null

    private val card: String
        get() = binding.edtCardNumberDefinePass.text.toString().trim()

    // A WebView is created only to read the device user agent sent with the API requests.
    private val userAgent: String
        get() = WebView(this).settings.userAgentString

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDefinePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarDefinePassword.toolbarTitle.setText(R.string.define_password_title)
        setupToolbar()
        enableHomeButton()
        presenter.attachView(this)

        viewModel.changePasswordSuccess.observe(this) { showMessage(it) }
        viewModel.changePasswordFailed.observe(this) { showError(it) }
        viewModel.itemEmailCelular.observe(this) { hideLoading(); showRescueDrawer(it) }
        viewModel.emailCelularFailedMessage.observe(this) { showError(it) }
        viewModel.sendPasswordSuccessCard.observe(this) {
            sentTo = it
            presenter.retrieveToken(card, userAgent, if (it.second) "email" else "sms")
        }
        viewModel.sendPasswordFailed.observe(this) { showError(it) }

        binding.btnConfirmFormDefinePass.setOnClickListener {
            showLoading()
            viewModel.changePassword(
                card,
                binding.edtPasswordCardDefinePass.text.toString(),
                binding.edtPasswordDefinePass.text.toString(),
                binding.edtConfirmPasswordDefinePass.text.toString()
            )
        }
        binding.txtForgetPassword.setOnClickListener {
            showLoading()
            viewModel.loadCard(card)
        }
    }

    private fun showRescueDrawer(item: AccountInfo) {
        val drawer = RescuePasswordBottomDrawerBinding.inflate(layoutInflater)
        drawer.tvReceiveEmail.text = item.email?.maskEmail()
        drawer.tvReceiveNumber.text = item.phoneNumber
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(drawer.root)
        drawer.btnSend.setOnClickListener {
            dialog.dismiss()
            showLoading()
            val byEmail = drawer.swEmail.isChecked
            val bySms = drawer.swSms.isChecked
            viewModel.sendCardItem(item, byEmail, bySms, card, byEmail.toString(), bySms.toString())
        }
        dialog.show()
    }

    private fun showTokenDialog(error: Boolean) {
        val sent = sentTo ?: return
        tokenDialog?.dismiss()
        tokenDialog = CheckTokenDialog.newInstance(this, sent.second, sent.first, this, error)
        tokenDialog?.show(supportFragmentManager, "check_token")
    }

    private fun encrypt(text: String): String =
        GeneralUtil.encryptWithPublicKey(text, PrefsStore.getString(this, LoginPrefs.PUBLIC_KEY).toString())

    override fun onTokenRetrieved() = showTokenDialog(false)

    override fun checkToken(token: String) {
        presenter.validateToken(card, userAgent, encrypt(token))
    }

    override fun onTokenInvalid() = showTokenDialog(true)

    override fun onTokenValid() {
        tokenDialog?.dismiss()
        presenter.resetPin(
            card, userAgent,
            encrypt(binding.edtPasswordCardDefinePass.text.toString()),
            encrypt(binding.edtPasswordDefinePass.text.toString())
        )
    }

    override fun showLoading() {
        showProgressDialog(null, getString(R.string.wait))
    }

    override fun hideLoading() {
        dismissProgressDialog()
    }

    /** The password is defined: the message's OK goes back to the login screen. */
    override fun showMessage(message: String) {
        hideLoading()
        showAlertDialog(null, message, null) { finish() }
    }

    override fun showError(throwable: Throwable?) {
        showError(throwable?.message)
    }

    private fun showError(message: String?) {
        hideLoading()
        showAlertDialog(getString(R.string.alert), message ?: getString(R.string.error), null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
