/*
 * Builds an AddressViewModel from the given PreAccountActivity's application and returns it for
 * whatever ViewModel class the provider requests.
 */
package com.meltetra.bRendimento.activity.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltetra.bRendimento.viewmodel.AddressViewModel

class AccountViewModelFactory(private val activity: PreAccountActivity) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AddressViewModel(activity.application) as T
    }
}
