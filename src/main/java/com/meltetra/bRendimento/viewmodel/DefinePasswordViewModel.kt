/*
 * Runs password recovery, password definition and card lookup, each through a new
 * DefinePasswordDataSource whose listener posts into its own pair of success and failure LiveData
 * fields. Both recovery methods call the same recoverPassword. They differ only in what success
 * posts: sendPassword posts the server message, and sendCardItem echoes back the caller's
 * AccountInfo and email/SMS flags. Both card lookups share checkCard and differ only in their
 * target fields, so a lookup for a changed account leaves the first lookup's result untouched.
 */
package com.meltetra.bRendimento.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import br.com.solvezo.sdkandroid.model.AccountInfo
import com.meltetra.bRendimento.datasource.DefinePasswordDataSource

class DefinePasswordViewModel(application: Application) : BaseViewModel(application) {

    var itemEmailCelular = MutableLiveData<AccountInfo>()
    var emailCelularFailedMessage = MutableLiveData<String>()

    var itemEmailCelularByChangedAccount = MutableLiveData<AccountInfo>()
    var emailCelularFailedMessageByChangedAccount = MutableLiveData<String>()

    var sendPasswordSuccess = MutableLiveData<String>()
    var sendPasswordFailed = MutableLiveData<String>()

    var changePasswordSuccess = MutableLiveData<String>()
    var changePasswordFailed = MutableLiveData<String>()

    /**
     * Carries the AccountInfo, email and sms arguments of sendCardItem unchanged once recovery
     * succeeds, and the server's success message is dropped.
     */
    var sendPasswordSuccessCard = MutableLiveData<Triple<AccountInfo, Boolean, Boolean>>()

    fun sendPassword(vararg params: String) {
        val dataSource = DefinePasswordDataSource()
        // params are forwarded as the trailing vararg in the order given, and a call with none
        // passes an empty array.
        dataSource.recoverPassword(
            getApplication(),
            object : DefinePasswordDataSource.MessageListener {
                override fun onError(message: String?) {
                    sendPasswordFailed.postValue(message)
                }

                override fun onSuccess(message: String) {
                    sendPasswordSuccess.postValue(message)
                }
            },
            * params
        )
    }

    fun sendCardItem(
        itemEmailCelular: AccountInfo,
        email: Boolean,
        sms: Boolean,
        vararg params: String
    ) {
        val dataSource = DefinePasswordDataSource()
        dataSource.recoverPassword(
            getApplication(),
            object : DefinePasswordDataSource.MessageListener {
                override fun onError(message: String?) {
                    // Failures go to sendPasswordFailed, the same field sendPassword uses, so an
                    // observer cannot tell which of the two requests failed.
                    sendPasswordFailed.postValue(message)
                }

                override fun onSuccess(message: String) {
                    sendPasswordSuccessCard.postValue(Triple(itemEmailCelular, email, sms))
                }
            },
            * params
        )
    }

    fun changePassword(vararg params: String) {
        val dataSource = DefinePasswordDataSource()
        dataSource.definePassword(
            getApplication(),
            object : DefinePasswordDataSource.MessageListener {
                override fun onError(message: String?) {
                    changePasswordFailed.postValue(message)
                }

                override fun onSuccess(message: String) {
                    changePasswordSuccess.postValue(message)
                }
            },
            * params
        )
    }

    fun loadCard(card: String) {
        val dataSource = DefinePasswordDataSource()
        dataSource.checkCard(getApplication(), object : DefinePasswordDataSource.ResultListener {
            override fun onError(message: String?) {
                emailCelularFailedMessage.postValue(message)
            }

            override fun onResult(result: AccountInfo) {
                itemEmailCelular.postValue(result)
            }
        }, card)
    }

    /**
     * Makes the same checkCard request as loadCard, but its results land only in the
     * ByChangedAccount fields.
     */
    fun loadCardByChangedAccount(card: String) {
        val dataSource = DefinePasswordDataSource()
        dataSource.checkCard(getApplication(), object : DefinePasswordDataSource.ResultListener {
            override fun onError(message: String?) {
                emailCelularFailedMessageByChangedAccount.postValue(message)
            }

            override fun onResult(result: AccountInfo) {
                itemEmailCelularByChangedAccount.postValue(result)
            }
        }, card)
    }

}
