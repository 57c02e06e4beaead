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
            object : PasswordsDataSource.SuccessListener {
                override fun onSuccess(message: String) {
                    success.postValue(message)
                }

                override fun onMessage(message: String?) {
                    failure.postValue(message)
                }
            }, current, newPassword, confirm)
    }

    /** Changes the counter-password (Metodo 287): the current one and the new one twice. */
    fun changeCounterPassword(current: String, newPassword: String, confirm: String) {
        PasswordsDataSource().changePassword(getApplication(),
            object : PasswordsDataSource.SuccessListener {
                override fun onSuccess(message: String) {
                    counterPasswordSuccess.postValue(message)
                }

                override fun onMessage(message: String?) {
                    failure.postValue(message)
                }
            }, current, newPassword, confirm)
    }
}
