package com.meltetra.bRendimento.activity.password

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.reflect.TypeToken
import com.meltetra.bRendimento.R
import com.meltetra.bRendimento.activity.BaseActivity
import com.meltetra.bRendimento.activity.LoginActivity
import com.meltetra.bRendimento.contract.ErrorContract
import com.meltetra.bRendimento.contract.NavigationCallback
import com.meltetra.bRendimento.databinding.ActivityChangePasswordsBinding
import com.meltetra.bRendimento.events.ApiEvents
import com.meltetra.bRendimento.network.contracts.RetrievePasswordContract.PasswordChangePresenter
import com.meltetra.bRendimento.network.contracts.RetrievePasswordContract.PasswordChangeView
import com.meltetra.bRendimento.presenter.RetrievePasswordPresenterImpl
import com.meltetra.bRendimento.util.BiometricHelper
import com.meltetra.bRendimento.util.DeviceUtil
import com.meltetra.bRendimento.util.FieldValidator
import com.meltetra.bRendimento.util.GeneralUtil
import com.meltetra.bRendimento.util.PrefKey
import com.meltetra.bRendimento.util.biometrics.BiometricException
import com.meltetra.bRendimento.viewmodel.ChangePasswordViewModel
import br.com.solvezo.sdkandroid.prefs.PrefsStore

class ChangePasswordsActivity : BaseActivity(), ErrorContract,
    NavigationCallback,
    PasswordChangeView {

    // Binding
    lateinit var binding: ActivityChangePasswordsBinding

    // Instância do Presenter
    private var presenter: PasswordChangePresenter? = null

    // Instância do ViewModel
    private val viewModel: ChangePasswordViewModel by lazy {
        ViewModelProvider(this, ChangePasswordViewModelFactory(this)).get(ChangePasswordViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Configura o binding com o layout inflado
        binding = ActivityChangePasswordsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.findViewById<TextView>(R.id.toolbar_title).text = resources.getString(R.string.change_password_title)

        // Inicializa o presenter
        presenter = RetrievePasswordPresenterImpl().apply { attachView(this@ChangePasswordsActivity) }

        // Configura a Toolbar e ativa o botão de "Home" (voltar)
        setupToolbar()
        enableHomeButton()

        // Observa os resultados do ViewModel
        observeViewModel()

        // Configura os botões da interface
        setupButtons()
    }

    private fun setupButtons() {
        binding.txtProxy.text = getStoredString("proxy") // Preenche campo de proxy
        binding.btnChangePassword.setOnClickListener { onChangeClick(this, it) } // Define a ação para o botão de mudança
    }

    private fun onChangeClick(activity: ChangePasswordsActivity, view: View) {
        // Obtém chave pública salva e valida a rede
        val publicKey = PrefsStore.getString(activity, "publicKey").toString().trim()
        // Refreshes the displayed proxy on every click.
        binding.txtProxy.text = this.getStoredString("proxy")

        val proxyStr = this.getStoredString("proxy")
        if (DeviceUtil.isNetworkConnected(hostContext)) {
            if (isValidFillInfo) {
                // A WebView is created only to read the device user agent sent with the request.
                val ua = WebView(this).settings.userAgentString
                val currentPassEnc =
                    GeneralUtil.encryptWithPublicKey(binding.edtCurrentPassword.text.toString().trim(), publicKey)
                val newPassEnc =
                    GeneralUtil.encryptWithPublicKey(binding.edtConfirmNewPassword.text.toString().trim(), publicKey)

                // Runs only after isValidFillInfo has passed, which accepts 4 characters, so 6 is
                // the minimum in practice: a 5-character password passes validation and is stopped
                // here.
                if (binding.edtNewPassword.text.length >= 6 && binding.edtConfirmNewPassword.text.length >= 6) {
                    // With no stored proxy, nothing is sent and no message is shown.
                    proxyStr?.let { p ->
                        presenter?.changePassword(p, ua, currentPassEnc, newPassEnc)
                    }
                } else {
                    showAlertDialog(
                        getString(R.string.alert),
                        "Campo nova senha e confirmar senha não podem ser menores que 6 carateres",
                        null
                    )
                }
            }
        } else {
            showTooltip(binding.layoutContent, getString(R.string.error_conn))
        }

    }

    override fun showLoading() {
    }

    override fun hideLoading() {

    }

    private fun observeViewModel() {
        // Quando uma nova senha é registrada com sucesso
        viewModel.passwordChanged().observe(this) {
            // Keeps biometric login working after the change by storing the new password under the
            // user saved as "usuario".
            this@ChangePasswordsActivity.savePassword(
                getStoredString("usuario"),
                binding.edtNewPassword.text.toString()
            )
            onPasswordChanged(it)
        }

        // Caso haja algum erro, exibe mensagem ao usuário
        viewModel.errorMessage().observe(this) {
            showError(it)
        }
    }

    // Atualiza a senha salva para o login por biometria
    private fun savePassword(user: String?, password: String) {
        // Only updates an existing fingerprint map for a non-null user; it never creates the map,
        // so users without stored biometrics are left untouched.
        if (BiometricHelper.canAuthenticate(this)) {
            val prefKey = PrefKey.FINGERPRINT_PROXY_LIST
            if (prefKey.exists()) {
                val passwordsMap =
                    prefKey.getObject(object : TypeToken<HashMap<String?, String?>?>() {}.type) as HashMap<String?, String?>
                if (user != null) {
                    try {
                        val encrypted = BiometricHelper().encrypt(password)
                        // Replaces any earlier entry for the same user, so the map keeps one
                        // password per user.
                        passwordsMap[user] = encrypted
                        prefKey.setObject(passwordsMap)
                    } catch (e: BiometricException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Checks run in order (current, new, confirm, match, length) and stop at the first failure, so
     * only one error is shown at a time.
     */
    val isValidFillInfo: Boolean
        get() {
            // Valida o campo da senha atual
            if (FieldValidator.validateField(
                    binding.edtCurrentPassword,
                    getString(R.string.current_password_change_error)
                )
            ) {
                // Valida o campo da nova senha
                if (FieldValidator.validateField(
                        binding.edtNewPassword,
                        getString(R.string.new_password_change_error)
                    )
                ) {
                    // Valida o campo onde a confirmação da nova senha deve ser feita
                    if (FieldValidator.validateField(
                            binding.edtConfirmNewPassword,
                            getString(R.string.confirm_new_password_change_error)
                        )
                    ) {
                        // Compara se o campo "Nova senha" e "Confirmar senha" são iguais
                        if (binding.edtNewPassword.text.toString() != binding.edtConfirmNewPassword.text.toString()) {
                            showError(getString(R.string.password_must_be_identical))
                        } else if (binding.edtNewPassword.text.toString().length >= 4) {
                            return true // Senha válida
                        } else {
                            showError("A senha deve conter ao menos 4 caracteres")
                        }
                    }
                }
            }
            return false
        }

    override fun onStart2() {
    }

    // The presenter's answers go through the view model, whose observers show the error, or
    // update the fingerprint map and open the success screen.
    override fun showError(t: Throwable?) {
        viewModel.errorMessage().value = t?.message ?: "Houve um erro ao alterar sua senha."
    }

    override fun showMessage(message: String) {
        viewModel.passwordChanged().value = "Senha alterada com sucesso."
    }

    /**
     * The progress dialog is dismissed before the success screen opens, and this screen is not
     * finished here.
     */
    override fun onPasswordChanged(message: String?) {
        dismissProgressDialog()
        val intent = Intent(this, ChangePasswordSuccessActivity::class.java)
        startActivity(intent) // Abre a tela de sucesso da alteração de senha
    }

    override fun showError(message: String) {
        // Every error, including a failed change, dismisses the progress dialog before the message
        // is shown.
        dismissProgressDialog()
        // An expired session needs a dialog whose confirmation returns to login, not just a
        // tooltip.
        if (message == ApiEvents.SessionEvent.SESSION_EXPIRATED.value) {
            this.showAlertDialog(null, message, null, callback = {
                goBack(this)
            })
        } else {
            this.showTooltip(binding.layoutContent, message)
        }
    }

    override fun onBackPressed() {
        removePreference("logado")
        // Clearing the task means back never returns to an earlier screen; it always restarts at
        // login.
        val intent = Intent(this, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    override fun onViewResumed() {

    }

    override fun onViewPaused() {

    }

    // Lida com o clique no botão de voltar na Toolbar
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar arrow only finishes this screen, unlike the system back button, which goes
        // to login.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDialogClosed() = finish()

    override fun onViewDestroyed() {

    }


    companion object {
        private fun goBack(activity: ChangePasswordsActivity) {
            activity.onBackPressed()
        }
    }

    private class ChangePasswordViewModelFactory internal constructor(private val activity: ChangePasswordsActivity) :
        ViewModelProvider.Factory {
        /**
         * The requested class is ignored; this factory always builds a ChangePasswordViewModel from
         * the application.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ChangePasswordViewModel(activity.application) as T
        }
    }
}
