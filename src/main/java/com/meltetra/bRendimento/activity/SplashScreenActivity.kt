package com.meltetra.bRendimento.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.meltetra.bRendimento.R
import com.meltetra.bRendimento.databinding.ActivitySplashBinding
import com.meltetra.bRendimento.util.EmulatorDetector

/**
 * Splash Screen Activity.
 * Delay de 4 segundos; em emulador ou com depurador mostra um aviso e fecha,
 * caso contrário redireciona para LoginActivity.
 */
class SplashScreenActivity : BaseActivity() {

    private lateinit var binding: ActivitySplashBinding
    private val handler = Handler(Looper.getMainLooper())
    private val proceed = Runnable { proceedAfterSplash() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Delay de 4 segundos antes de prosseguir
        // The delay is in milliseconds. The callback runs on the main thread, which the dialogs
        // and startActivity below need. It is cancelled when the splash stops and posted again
        // when it comes back.
        handler.postDelayed(proceed, 4000L)
    }

    override fun onRestart() {
        super.onRestart()
        handler.postDelayed(proceed, 4000L)
    }

    override fun onStop() {
        handler.removeCallbacks(proceed)
        super.onStop()
    }

    private fun proceedAfterSplash() {
        removePreference("logado")

        val emulatorDetector = EmulatorDetector(applicationContext)
        // The emulator check comes first, so an emulator with a debugger attached shows only the
        // emulation message.
        if (emulatorDetector.isEmulator()) {
            showAlertDialog("Carteira Digital", getString(R.string.emulation_detected), null) { closeOnEmulator() }
        } else if (emulatorDetector.isBeingDebugged()) {
            showAlertDialog("Carteira Digital", getString(R.string.debug_detected), null) { closeOnDebugger() }
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
            // Finishing removes the splash from the back stack, so Back from LoginActivity does
            // not return here.
            finish()
        }
    }

    private fun closeOnEmulator() {
        finish()
    }

    private fun closeOnDebugger() {
        finish()
    }
}
