/*
 * Exposes the account balance and statement results to observers through LiveData. Each request
 * builds a new AccountDataSource and passes it a listener, and that listener posts the result into
 * one success field or one failure field. Balance and statement requests are independent and can
 * be made in any order. The balance path reports success only as a flag, because onSuccess carries
 * no data.
 */
package com.meltetra.bRendimento.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import br.com.solvezo.sdkandroid.model.StatementItem
import com.meltetra.bRendimento.datasource.AccountDataSource
import com.meltetra.bRendimento.util.DeviceUtil

class BalanceViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Receives the list from onListLoaded unchanged, so an empty list reaches observers like any
     * other.
     */
    var extract = MutableLiveData<List<StatementItem>>()
    var failedExtractMessage = MutableLiveData<String>()

    var balanceSuccess = MutableLiveData<Boolean>()
    var failedBalanceMessage = MutableLiveData<String>()

    /**
     * This is only ever posted true and never cleared, so LiveData replays true to any observer
     * that attaches later.
     */
    var connectionFailed = MutableLiveData<Boolean>()

    /**
     * Fetches the balance; the statement list comes from loadStatement. When offline, no request
     * is made and connectionFailed is set to true.
     */
    fun fetchBalance(isUpdate: Boolean) {
        if (DeviceUtil.isNetworkConnected(getApplication())) {
            val dataSource = AccountDataSource()
            dataSource.fetchBalance(
                isUpdate,
                getApplication(),
                object : AccountDataSource.BalanceListener {
                    override fun onError(message: String?) {
                        // message may be null, and observers then receive a null String.
                        failedBalanceMessage.postValue(message)
                    }

                    override fun onSuccess() {
                        balanceSuccess.postValue(true)
                    }
                })
        } else {
            connectionFailed.postValue(true)
        }

    }

    /**
     * Unlike fetchBalance, this does no connectivity check. Either date may be null and is passed
     * through unchanged.
     */
    fun loadStatement(inDataInicio: String?, inDataFinal: String?) {
        val dataSource = AccountDataSource()
        dataSource.fetchStatement(
            getApplication(),
            inDataInicio,
            inDataFinal,
            object : AccountDataSource.StatementListener {

                override fun onError(message: String?) {
                    failedExtractMessage.postValue(message)
                }

                override fun onListLoaded(list: List<StatementItem>) {
                    extract.postValue(list)
                }
            })

    }

}
