/*
 * Passes card status, block and unblock requests from the screen to CardBlocker and turns its
 * callbacks into LiveData updates. Each call builds a new CardBlocker and passes it the
 * application context and an anonymous listener. Results go out with postValue, so the callbacks
 * may come from any thread and observers get them later on the main thread. Only fetchStatus
 * reports through statusLoaded, while blocking and unblocking share the message fields.
 */
package com.meltetra.bRendimento.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.meltetra.bRendimento.datasource.CardBlocker

class CardBlockViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Both blockCard and unblockCard post here and to onFailed, so observers cannot tell which
     * call a result came from.
     */
    var onSuccess: MutableLiveData<String?> = MutableLiveData()
    var onFailed: MutableLiveData<String?> = MutableLiveData()
    /** Set once fetchStatus has kept the card's status from the platform. */
    var statusLoaded: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Only a successful reply is reported; on error nothing is posted, so statusLoaded keeps its
     * earlier value, or none at all.
     */
    fun fetchStatus() {
        CardBlocker().fetchStatus(getApplication(), object : CardBlocker.CardActionListener {
            override fun onSuccess(message: String?) {
                statusLoaded.postValue(true)
            }

            // The error message is dropped here.
            override fun onError(message: String?) {
            }
        })
    }

    fun blockCard(reason: String) {
        val cardBlocker = CardBlocker()
        cardBlocker.blockCard(getApplication(), reason, object : CardBlocker.CardActionListener {
            override fun onSuccess(message: String?) {
                // The qualifier makes plain that the view model's field is meant, not the listener
                // method of the same name.
                this@CardBlockViewModel.onSuccess.postValue(message)
            }

            override fun onError(message: String?) {
                onFailed.postValue(message)
            }
        })
    }

    fun unblockCard(reason: String, password: String) {
        val cardBlocker = CardBlocker()
        // The reason and password go to CardBlocker unchanged; this view model does not check
        // either one first.
        cardBlocker.unblockCard(getApplication<Application>(), reason, password, object : CardBlocker.CardActionListener {
            override fun onSuccess(message: String?) {
                this@CardBlockViewModel.onSuccess.postValue(message)
            }

            override fun onError(message: String?) {
                onFailed.postValue(message)
            }
        })
    }
}
