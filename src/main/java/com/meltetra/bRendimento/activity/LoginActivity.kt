/*
 * Signs the user in through LoginSoapService and opens the home screen once the answer's code is
 * "0" and its session is saved to preferences. A typed login reaches login after both fields pass
 * FieldValidator. A fingerprint login reaches the same method after decrypting the password stored
 * for the user name. Those passwords live in a map, kept under PrefKey.FINGERPRINT_PROXY_LIST,
 * from user name to encrypted password, and an entry is written only after a successful login with
 * the fingerprint switch on.
 */
package com.meltetra.bRendimento.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.biometric.BiometricPrompt
import br.com.solvezo.sdkandroid.contract.ResponseCallback
import br.com.solvezo.sdkandroid.parser.LoginMobileParser
import br.com.solvezo.sdkandroid.prefs.LoginPrefs
import br.com.solvezo.sdkandroid.prefs.PrefsStore
import br.com.solvezo.sdkandroid.service.ApiCallback
import br.com.solvezo.sdkandroid.service.LoginSoapService
import com.meltetra.bRendimento.R
import com.meltetra.bRendimento.activity.account.CheckCardActivity
import com.meltetra.bRendimento.databinding.ActivityLoginBinding
import com.meltetra.bRendimento.network.model.ApiResponse
import com.meltetra.bRendimento.network.task.PublicKeyTask
import com.meltetra.bRendimento.fragment.dialog.AccountHelpBottomSheet
import com.meltetra.bRendimento.util.BiometricHelper
import com.meltetra.bRendimento.util.CookieBannerSetup
import com.meltetra.bRendimento.util.FieldValidator
import com.meltetra.bRendimento.util.InAppUpdate
import com.meltetra.bRendimento.util.PrefKey
import com.meltetra.bRendimento.util.biometrics.BiometricException

/**
 * Login screen: user name and password (Metodo 207), remember user, fingerprint login with the
 * password kept encrypted per user, first access and help.
 */
class LoginActivity : BaseActivity() {

    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The remembered name must be filled in before the lookup below reads the field, or the
        // fingerprint button would stay hidden for that user.
        if (isPrefSet(LoginPrefs.REMEMBER_USER_LOGIN)) {
            binding.swcRememberUser.isChecked = true
            binding.edtUsername.setText(getStoredString(LoginPrefs.USERNAME_STRING))
        }
        val canUseFingerprint = BiometricHelper.canAuthenticate(this)
        binding.swcFingerprint.visibility = if (canUseFingerprint) View.VISIBLE else View.GONE
        val user = binding.edtUsername.text.toString()
        // The fingerprint button shows only when the device can authenticate and the name in the
        // field has a stored password.
        binding.fingerprintView.visibility =
            if (canUseFingerprint && fingerprintPasswords().containsKey(user)) View.VISIBLE else View.GONE

        binding.btnEnter.setOnClickListener { onEnterClick() }
        binding.fingerprintView.setOnClickListener { onFingerprintClick() }

        // The platform's public key, which the password screens encrypt with (pref publicKey).
        PublicKeyTask().setCallback(object : ApiCallback<ApiResponse?>() {
            // onError does nothing, so a failed fetch keeps whatever key was stored before.
            override fun onSuccess(success: ApiResponse?) {
                PrefsStore.putString(this@LoginActivity, LoginPrefs.PUBLIC_KEY, success?.conteudo?.publicKey)
            }

            override fun onError(throwable: Throwable?) {}
        }).execute()
        binding.txtCreateAccount.setOnClickListener { startActivity(Intent(this, CheckCardActivity::class.java)) }
        binding.txtHelp.setOnClickListener { AccountHelpBottomSheet.newInstance().show(supportFragmentManager, "help") }

        // Both answer through sticky events, which BaseActivity shows on the screen then in front.
        InAppUpdate.checkForUpdate(this)
        CookieBannerSetup.initCookieBanner(this)
    }

    private fun onEnterClick() {
        if (FieldValidator.validateField(binding.edtUsername, getString(R.string.username_account_error))
            && FieldValidator.validateField(binding.edtPassword, getString(R.string.password_account_error))
        ) {
            login(binding.edtUsername.text.toString().trim(), binding.edtPassword.text.toString())
        }
    }

    private fun login(user: String, password: String) {
        hideKeyboard()
        showProgressDialog(null, getString(R.string.wait))
        val service = LoginSoapService()
        // SoapService calls back on the main thread, so dialogs and views are touched here
        // directly.
        service.setResponseCallback(ResponseCallback { _, _ ->
            dismissProgressDialog()
            val response = service.response
            // Only a missing body counts as a transport error here. An HTTP error with a body,
            // such as a SOAP fault, goes on to the parser, and its resultMessage is shown.
            if (response == null) {
                showAlertDialog(getString(R.string.alert), service.errorMessage ?: getString(R.string.error), null)
                return@ResponseCallback
            }
            val parser = LoginMobileParser()
            parser.parseLoginMobile(response)
            // Both must hold: a "0" code whose session fails to save still ends in the error
            // alert. The remember flag is written on every success, so an unchecked switch clears
            // it.
            if (parser.resultCode == "0" && parser.saveToPrefs(this)) {
                PrefsStore.putBoolean(this, LoginPrefs.REMEMBER_USER_LOGIN, binding.swcRememberUser.isChecked)
                // Stores the password used for this login, typed or decrypted, replacing any
                // earlier entry for that user.
                if (binding.swcFingerprint.isChecked) {
                    saveFingerprintPassword(user, password)
                }
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else {
                showAlertDialog(getString(R.string.alert), parser.resultMessage.ifEmpty { getString(R.string.error) }, null)
            }
        })
        service.login(user, password)
    }

    /** The fingerprint map: user name to password encrypted with the fingerprint key. */
    private fun fingerprintPasswords(): HashMap<String, String> =
        PrefKey.FINGERPRINT_PROXY_LIST.getObject<HashMap<String, String>>(StringMapTypeToken().type) ?: HashMap()

    private fun saveFingerprintPassword(user: String, password: String) {
        try {
            val passwords = fingerprintPasswords()
            // If encrypting throws, setObject is never reached, so the stored map stays as it was.
            passwords[user] = BiometricHelper().encrypt(password)
            PrefKey.FINGERPRINT_PROXY_LIST.setObject(passwords)
        } catch (e: BiometricException) {
            showShortToast(getString(R.string.biometric_unavailable))
        }
    }

    private fun onFingerprintClick() {
        val user = binding.edtUsername.text.toString().trim()
        // With no stored password for the trimmed name, the click does nothing.
        val encrypted = fingerprintPasswords()[user] ?: return
        try {
            BiometricHelper().authenticate(this, object : BiometricHelper.BiometricCallback {
                override fun onError(error: Int, errString: CharSequence?) {
                    showShortToast(errString?.toString())
                }

                override fun onSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    try {
                        // The cipher unlocked by the prompt decrypts the stored password. It then
                        // takes the same path as a typed one, so a success re-saves it when the
                        // fingerprint switch is on.
                        login(user, BiometricHelper().decrypt(encrypted, result.cryptoObject!!.cipher!!))
                    } catch (e: BiometricException) {
                        showShortToast(getString(R.string.biometric_unavailable))
                    }
                }

                override fun onCancel() {}
            })
        } catch (e: BiometricException) {
            showShortToast(getString(R.string.biometric_unavailable))
        }
    }
}
