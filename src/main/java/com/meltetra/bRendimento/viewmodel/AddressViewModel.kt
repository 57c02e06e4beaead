package com.meltetra.bRendimento.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import br.com.solvezo.sdkandroid.model.AddressModel
import br.com.solvezo.sdkandroid.model.ProductModel
import com.meltetra.bRendimento.datasource.AccountDataSource

/**
 * All three requests post failures to the shared messageFailed, so an observer cannot tell which
 * one failed. LiveData keeps its last value, so a new observer receives an earlier error again.
 */
class AddressViewModel(application: Application) : BaseViewModel(application) {
    var messageSuccess = MutableLiveData<String>()
    var messageFailed = MutableLiveData<String>()
    var address = MutableLiveData<AddressModel>()
    var countryList = MutableLiveData<MutableList<ProductModel>>()

    fun fetchAddressByZip(zip: String) {
        AccountDataSource()
            .searchAddressByZipCode(getApplication(), zip, object : AccountDataSource.AddressListener {
                override fun onAddressResult(result: AddressModel) {
                    // setValue throws off the main thread, so callbacks must arrive on it.
                    address.value = result
                }

                override fun onError(error: String?) {
                    messageFailed.value = error
                }
            }
            )
    }

    fun fetchCountries() {
        // The country list comes from requestAccountInfo.
        AccountDataSource()
            .requestAccountInfo(getApplication(), object : AccountDataSource.ResponseListListener {
                override fun onResponseList(response: MutableList<ProductModel>) {
                    countryList.value = response
                }

                override fun onError(error: String?) {
                    messageFailed.value = error
                }
            }
            )
    }

    /**
     * The map is passed on as given, null values included.
     */
    fun saveAddress(hashMaps: HashMap<String, String?>) {
        AccountDataSource()
            .submitPreRegistration(getApplication(), object : AccountDataSource.MessageListener {
                override fun onMessage(message: String) {
                    messageSuccess.value = message
                }

                override fun onError(error: String?) {
                    messageFailed.value = error
                }
            },hashMaps)
    }
}
