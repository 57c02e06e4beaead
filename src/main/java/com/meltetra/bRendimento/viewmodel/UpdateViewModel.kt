/*
 * Refreshes the balance for an update screen and reports only the outcome: a connection failure, a
 * success flag or an error message.
 */
package com.meltetra.bRendimento.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.meltetra.bRendimento.datasource.AccountDataSource
import com.meltetra.bRendimento.util.DeviceUtil

class UpdateViewModel(application: Application) : BaseViewModel(application) {

    /**
     * This is only ever posted true, so observers see a repeated true rather than a change of
     * value.
     */
    var connectionFailed = MutableLiveData<Boolean>()
    var isSuccess = MutableLiveData<Boolean>()
    /**
     * Receives the listener's message as given, including null, and a later postValue made before
     * the main thread dispatches replaces it.
     */
    var failedMessage = MutableLiveData<String>()

    /**
     * Same fetchBalance call as BalanceViewModel.fetchBalance. When offline, nothing is requested
     * and connectionFailed is set to true. isSuccess is only ever set to true.
     */
    fun update(isUpdate: Boolean){
        if (DeviceUtil.isNetworkConnected(getApplication())) {
            val dataSource = AccountDataSource()
            dataSource.fetchBalance(
                isUpdate,
                getApplication(),
                object : AccountDataSource.BalanceListener {
                    override fun onError(message: String?) {
                        failedMessage.postValue(message)
                    }

                    override fun onSuccess() {
                        isSuccess.postValue(true)
                    }
                })
        } else {
            connectionFailed.postValue(true)
        }
    }
}
