package com.meltetra.bRendimento.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.meltetra.bRendimento.datasource.CardBlocker

class PasswordViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Both sendReset and changePassword post here and to onFailed, so observers cannot tell which
     * call a result came from.
     */
    var onSuccess: MutableLiveData<String?> = MutableLiveData()
    var onFailed: MutableLiveData<String?> = MutableLiveData()
    /** Set once fetchStatus has kept the card's status from the platform. */
    var statusLoaded: MutableLiveData<Boolean> = MutableLiveData()

    fun fetchStatus() {
        CardBlocker().fetchStatus(getApplication(), object : CardBlocker.CardActionListener {
            override fun onSuccess(message: String?) {
                statusLoaded.postValue(true)
            }

            override fun onError(message: String?) {
            }
        })
    }

    fun sendReset(reason: String) {
        val cardBlocker = CardBlocker()
        cardBlocker.blockCard(getApplication(), reason, object : CardBlocker.CardActionListener {
            override fun onSuccess(protocol: String?) {
                // The label is needed: inside the listener, bare onSuccess names the overriding
                // method, not this LiveData.
                this@PasswordViewModel.onSuccess.postValue(protocol)
            }

            override fun onError(message: String?) {
                onFailed.postValue(message)
            }
        })
    }

    fun changePassword(reason: String, password: String) {
        val cardBlocker = CardBlocker()
        cardBlocker.unblockCard(getApplication<Application>(), reason, password, object : CardBlocker.CardActionListener {
            override fun onSuccess(protocol: String?) {
                this@PasswordViewModel.onSuccess.postValue(protocol)
            }

            override fun onError(message: String?) {
                onFailed.postValue(message)
            }
        })
    }
}
