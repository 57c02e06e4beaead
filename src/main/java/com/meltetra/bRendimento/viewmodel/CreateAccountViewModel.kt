package com.meltetra.bRendimento.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.meltetra.bRendimento.datasource.CreateAccountDataSource

/**
 * Creates the user account of a card (Metodo 222). fields: card, card PIN, user, password,
 * confirmation, e-mail, terms accepted ("1"/"0"); the PIN is sent only when the card requires it.
 */
class CreateAccountViewModel(application: Application) : BaseViewModel(application) {
    val errorMessage = MutableLiveData<String?>()
    val successMessage = MutableLiveData<String?>()

    fun createAccount(requestPasswordCard: Boolean, fields: Array<String>) {
        CreateAccountDataSource().createAccount(getApplication(), requestPasswordCard,
            object : CreateAccountDataSource.MessageListener {
                override fun onMessage(message: String) {
                    successMessage.value = message
                }

                override fun onError(message: String?) {
                    errorMessage.value = message
                }
            }, *fields)
    }
}
