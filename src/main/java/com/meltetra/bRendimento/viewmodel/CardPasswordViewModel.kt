package com.meltetra.bRendimento.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meltetra.bRendimento.datasource.PasswordsDataSource

/**
 * Changes the card password (Metodo 240): the current PIN, or the counter-password when the card
 * requires one, and the new PIN twice.
 */
class CardPasswordViewModel(application: Application) : BaseViewModel(application) {

    private val success = MutableLiveData<String?>()
    private val failure = MutableLiveData<String>()
    private val counterPasswordSuccess = MutableLiveData<String?>()

    fun successLiveData(): LiveData<String?> = success

    fun errorLiveData(): LiveData<String> = failure

    fun counterPasswordLiveData(): LiveData<String?> = counterPasswordSuccess

    fun changeCardPassword(exigeContraSenha: Boolean, current: String, newPassword: String, confirm: String) {
        PasswordsDataSource().changePasswordWithCheck(getApplication(), exigeContraSenha,
            postTo(success), current, newPassword, confirm)
    }

    /** Changes the counter-password (Metodo 287): the current one and the new one twice. */
    fun changeCounterPassword(current: String, newPassword: String, confirm: String) {
        PasswordsDataSource().changePassword(getApplication(), postTo(counterPasswordSuccess), current, newPassword, confirm)
    }

    /** Posts a success text to done, and any failure to the shared failure LiveData. */
    private fun postTo(done: MutableLiveData<String?>) = object : PasswordsDataSource.SuccessListener {
        override fun onSuccess(message: String) {
            done.postValue(message)
        }

        override fun onMessage(message: String?) {
            failure.postValue(message)
        }
    }
}
