package com.meltetra.bRendimento.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * The outcome of the electronic-password change for ChangePasswordsActivity: the screen puts the
 * presenter's answer here, and its observers update the fingerprint map and open the success
 * screen, or show the error.
 */
class ChangePasswordViewModel(application: Application) : AndroidViewModel(application) {

    private val passwordChanged = MutableLiveData<String?>()
    private val errorMessage = MutableLiveData<String>()

    fun passwordChanged(): MutableLiveData<String?> = passwordChanged

    fun errorMessage(): MutableLiveData<String> = errorMessage
}
