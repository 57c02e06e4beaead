/*
 * Runs card checks and password requests through PasswordsDataSource for the UI. Each method
 * creates a new data source, passes the Application context, a listener and the card or
 * parameters, and maps the listener's two callbacks onto its own success and failure LiveData
 * pair. Observers can tell the three flows apart because no field is shared between them.
 */
package com.meltetra.bRendimento.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import br.com.solvezo.sdkandroid.model.AccountInfo
import com.meltetra.bRendimento.datasource.PasswordsDataSource

class CardViewModel(application: Application) : BaseViewModel(application) {
    var itemEmailCelular = MutableLiveData<AccountInfo>()
    var emailCelularFailedMessage = MutableLiveData<String>()
    var sendPasswordFailed = MutableLiveData<String>()
    var sendPasswordSuccess = MutableLiveData<String>()
    var sendPasswordCtrSuccess = MutableLiveData<String>()
    var sendPasswordCtrFailed = MutableLiveData<String>()

    /**
     * Publishes the whole AccountInfo; only the email/phone check runs here.
     */
    fun fetchCard(card: String) {
        PasswordsDataSource()
            .checkEmailPhone(getApplication(), object : PasswordsDataSource.ResultListener {
                override fun onResult(result: AccountInfo) {
                    itemEmailCelular.value = result
                }

                // In this listener onMessage is the failure path, and its message may be null.
                override fun onMessage(message: String?) {
                    emailCelularFailedMessage.value = message
                }

            }, card)
    }

    fun sendCounterPassword(card: String) {
        PasswordsDataSource()
            .requestPasswordByEmail(getApplication(), object : PasswordsDataSource.ResultListener {
                // Only the message field of the returned AccountInfo is forwarded, not the whole
                // object.
                override fun onResult(result: AccountInfo) {
                    sendPasswordCtrSuccess.value = result.message
                }

                override fun onMessage(message: String?) {
                    sendPasswordCtrFailed.value = message
                }
            }, card)
    }

    /**
     * The spread operator forwards params as separate arguments, keeping their count and order
     * unchanged.
     */
    fun sendPassword(vararg params: String) {
        PasswordsDataSource()
            .sendPassword(getApplication(), object : PasswordsDataSource.SuccessListener {
                override fun onSuccess(message: String) {
                    sendPasswordSuccess.value = message
                }

                override fun onMessage(message: String?) {
                    sendPasswordFailed.value = message
                }

            }, *params)
    }
}
