package com.meltetra.bRendimento.activity.password

import android.content.Intent
import android.os.Bundle
import com.meltetra.bRendimento.R
import com.meltetra.bRendimento.activity.BaseActivity
import com.meltetra.bRendimento.activity.LoginActivity
import com.meltetra.bRendimento.activity.MainActivity
import com.meltetra.bRendimento.databinding.ActivityChangePasswordSuccessBinding

/**
 * Success of a password change, by its caller's extra: "sign_up" (account created, before login),
 * "card_success" (card password) or none (electronic password). OK leads to the login screen after
 * a sign-up, else back to the home screen; the callers stay open under this screen.
 */
class ChangePasswordSuccessActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityChangePasswordSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val signUp = intent.hasExtra("sign_up")
        binding.include.toolbarTitle.setText(if (signUp) R.string.sign_up_success_title else R.string.change_password_success_title)
        binding.tvPassword.setText(
            when {
                signUp -> R.string.sign_up_success
                intent.hasExtra("card_success") -> R.string.card_password_success
                else -> R.string.electronic_password_success
            }
        )
        binding.btnChangePasswordSuccessOk.setOnClickListener {
            val next = if (signUp) {
                Intent(this, LoginActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            } else {
                Intent(this, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            startActivity(next)
            finish()
        }
    }
}
