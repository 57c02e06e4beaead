package com.meltetra.bRendimento.activity

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltetra.bRendimento.viewmodel.DefinePasswordViewModel

class DefinePasswordViewModelFactory(private val activity: DefinePasswordActivity) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The view model receives the Application, never the activity itself.
        val application: Application = activity.application
        // Returns a DefinePasswordViewModel for any requested modelClass.
        return DefinePasswordViewModel(application) as T
    }
}
