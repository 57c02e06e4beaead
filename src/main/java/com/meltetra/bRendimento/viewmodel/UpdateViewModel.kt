package com.meltetra.bRendimento.viewmodel

import android.app.Application
import androidx.lifecycle.y
import com.meltetra.bRendimento.datasource.AccountDataSource2
import com.meltetra.bRendimento.util.DeviceUtil

class UpdateViewModel(application: Application) : BaseViewModel(application) {

    var connectionFailed = y<Boolean>()
    var isSuccess = y<Boolean>()
    var failedMessage = y<String>()

    /**
     * Same fetchBalance call as BalanceViewModel.extract. When offline, nothing is requested and
     * connectionFailed is set to true. isSuccess is only ever set to true.
     */
    fun update(isUpdate: Boolean){
        if (DeviceUtil.isNetworkConnected(getApplication())) {
            val dataSource = AccountDataSource2()
            dataSource.fetchBalance(
                isUpdate,
                getApplication(),
                object : AccountDataSource2.BalanceListener {
                    override fun onError(message: String?) {
                        failedMessage.n(message)
                    }

                    override fun onSuccess() {
                        isSuccess.n(true)
                    }
                })
        } else {
            connectionFailed.n(true)
        }
    }
}
