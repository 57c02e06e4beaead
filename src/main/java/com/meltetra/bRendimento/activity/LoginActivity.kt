package com.meltetra.bRendimento.activity

import android.os.Bundle
import com.meltetra.bRendimento.databinding.ActivityLoginBinding

/**
 * Login screen: user name and password, remember user, fingerprint, first access and help.
 */
class LoginActivity : BaseActivity() {

    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
