package com.meltetra.bRendimento.viewmodel

import android.app.Application
import androidx.lifecycle.y
import br.com.solvezo.sdkandroid.model.ExtractItem
import com.meltetra.bRendimento.datasource.AccountDataSource2
import com.meltetra.bRendimento.util.DeviceUtil

class BalanceViewModel(application: Application) : BaseViewModel(application) {

    var extract = y<List<ExtractItem>>()
    var failedExtractMessage = y<String>()

    var balanceSuccess = y<Boolean>()
    var failedBalanceMessage = y<String>()

    var connectionFailed = y<Boolean>()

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
                        failedBalanceMessage.n(message)
                    }

                    override fun onSuccess() {
                        // The listener carries no data, so only true is ever set.
                        balanceSuccess.n(true)
                    }
                })
        } else {
            connectionFailed.n(true)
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
                    failedExtractMessage.n(message)
                }

                override fun onListLoaded(list: List<ExtractItem>) {
                    extract.n(list)
                }
            })

    }

}
