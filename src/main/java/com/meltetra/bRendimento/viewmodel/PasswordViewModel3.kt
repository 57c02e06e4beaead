package com.meltetra.bRendimento.viewmodel

import android.app.Application
import androidx.lifecycle.y
import br.com.solvezo.sdkandroid.model.AccountInfo
import com.meltetra.bRendimento.datasource.DefinePasswordDataSource

class PasswordViewModel3(application: Application) : BaseViewModel(application) {

    var itemEmailCelular = y<AccountInfo>()
    var emailCelularFailedMessage = y<String>()

    var itemEmailCelularByChangedAccount = y<AccountInfo>()
    var emailCelularFailedMessageByChangedAccount = y<String>()

    var sendPasswordSuccess = y<String>()
    var sendPasswordFailed = y<String>()

    var changePasswordSuccess = y<String>()
    var chagePasswordFailed = y<String>()

    var sendPasswordSuccessCard = y<Triple<AccountInfo, Boolean, Boolean>>()

    /**
     * params are spread unchanged into recoverPassword, and DefinePasswordDataSource sets their
     * order and meaning. Each call builds a new data source.
     */
    fun sendPassword(vararg params: String) {
        val dataSource = DefinePasswordDataSource()
        dataSource.recoverPassword(
            getApplication(),
            object : DefinePasswordDataSource.MessageListener {
                // message may be null and is passed on as is.
                override fun onError(message: String?) {
                    sendPasswordFailed.n(message)
                }

                override fun onSuccess(message: String) {
                    sendPasswordSuccess.n(message)
                }
            },
            * params
        )
    }

    /**
     * The email and sms flags are not sent with the request. They only come back, with the given
     * item, in sendPasswordSuccessCard once the request succeeds.
     */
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
                    // Shares sendPasswordFailed with sendPassword, so a failure cannot be traced
                    // to the call that made it.
                    sendPasswordFailed.n(message)
                }

                override fun onSuccess(message: String) {
                    // The server's success message is dropped here, unlike in sendPassword.
                    sendPasswordSuccessCard.n(Triple(itemEmailCelular, email, sms))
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
                    chagePasswordFailed.n(message)
                }

                override fun onSuccess(message: String) {
                    changePasswordSuccess.n(message)
                }
            },
            * params
        )
    }

    fun loadCard(card: String) {
        val dataSource = DefinePasswordDataSource()
        dataSource.checkCard(getApplication(), object : DefinePasswordDataSource.ResultListener {
            override fun onError(message: String?) {
                emailCelularFailedMessage.n(message)
            }

            override fun onResult(result: AccountInfo) {
                itemEmailCelular.n(result)
            }
        }, card)
    }

    /**
     * Same checkCard call as loadCard, but results go to separate fields, so observers of one flow
     * never get the other's result.
     */
    fun loadCardByChangedAccount(card: String) {
        val dataSource = DefinePasswordDataSource()
        dataSource.checkCard(getApplication(), object : DefinePasswordDataSource.ResultListener {
            override fun onError(message: String?) {
                emailCelularFailedMessageByChangedAccount.n(message)
            }

            override fun onResult(result: AccountInfo) {
                itemEmailCelularByChangedAccount.n(result)
            }
        }, card)
    }

}
