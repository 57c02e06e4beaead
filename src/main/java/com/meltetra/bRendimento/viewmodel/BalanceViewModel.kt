package com.meltetra.bRendimento.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import br.com.solvezo.sdkandroid.model.StatementItem
import com.meltetra.bRendimento.datasource.AccountDataSource2
import com.meltetra.bRendimento.util.DeviceUtil

class BalanceViewModel(application: Application) : BaseViewModel(application) {

    var extract = MutableLiveData<List<StatementItem>>()
    var failedExtractMessage = MutableLiveData<String>()

    var balanceSuccess = MutableLiveData<Boolean>()
    var failedBalanceMessage = MutableLiveData<String>()

    var connectionFailed = MutableLiveData<Boolean>()

    /**
     * Despite the name, this fetches the balance; the statement list comes from loadBalance. When
     * offline, no request is made and connectionFailed is set to true.
     */
    fun extract(isUpdate: Boolean) {
        if (DeviceUtil.isNetworkConnected(getApplication())) {
            val dataSource = AccountDataSource2()
            dataSource.fetchBalance(
                isUpdate,
                getApplication(),
                object : AccountDataSource2.BalanceListener {
                    override fun onError(message: String?) {
                        failedBalanceMessage.postValue(message)
                    }

                    override fun onSuccess() {
                        // The listener carries no data, so only true is ever set.
                        balanceSuccess.postValue(true)
                    }
                })
        } else {
            connectionFailed.postValue(true)
        }

    }

    /**
     * Unlike extract, this does no connectivity check. Either date may be null and is passed
     * through unchanged.
     */
    fun loadBalance(inDataInicio: String?, inDataFinal: String?) {
        val dataSource = AccountDataSource2()
        dataSource.fetchStatement(
            getApplication(),
            inDataInicio,
            inDataFinal,
            object : AccountDataSource2.StatementListener {

                override fun onError(message: String?) {
                    failedExtractMessage.postValue(message)
                }

                override fun onListLoaded(list: List<StatementItem>) {
                    extract.postValue(list)
                }
            })

    }

}
