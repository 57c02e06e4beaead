package com.meltetra.bRendimento.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltetra.bRendimento.viewmodel.DefinePasswordViewModel

class DefinePasswordViewModelFactory(private val activity: DefinePasswordActivity) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The view model receives the Application, never the activity itself.
        // Returns a DefinePasswordViewModel for any requested modelClass.
        return DefinePasswordViewModel(activity.application) as T
    }
}
