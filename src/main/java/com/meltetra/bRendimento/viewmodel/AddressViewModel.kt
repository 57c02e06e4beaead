/*
 * Bridges three account-creation requests to the UI: a ZIP-code address lookup, a list fetch and a
 * pre-registration submit. Each method builds a new CreateAccountDataSource, passes the
 * Application context and an anonymous listener, and the listener writes the result into one of
 * the LiveData fields. Any error from any of the three calls lands in the single messageFailed
 * field, so the value alone does not say which request failed.
 */
package com.meltetra.bRendimento.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import br.com.solvezo.sdkandroid.model.AddressModel
import br.com.solvezo.sdkandroid.model.ProductModel
import com.meltetra.bRendimento.datasource.CreateAccountDataSource

class AddressViewModel(application: Application) : BaseViewModel(application) {
    var messageSuccess = MutableLiveData<String>()
    /**
     * Written by the onError callback of all three requests; the error may be null.
     */
    var messageFailed = MutableLiveData<String>()
    var address = MutableLiveData<AddressModel>()
    /**
     * Filled with the ProductModel list returned by requestAccountInfo in fetchCountries.
     */
    var countryList = MutableLiveData<MutableList<ProductModel>>()

    fun fetchAddressByZip(zip: String) {
        CreateAccountDataSource()
            .callSoapAddressByZipCode(getApplication(), zip, object : CreateAccountDataSource.AddressListener {
                override fun onAddressResult(result: AddressModel) {
                    // Assigning through value only works on the main thread, so this assumes the
                    // data source delivers its callbacks there.
                    address.value = result
                }

                override fun onError(error: String?) {
                    messageFailed.value = error
                }
            }
            )
    }

    fun fetchCountries() {
        CreateAccountDataSource()
            .requestAccountInfo(getApplication(), object : CreateAccountDataSource.ResponseListListener {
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
     * The map goes to submitPreRegistration unchanged, after the listener argument.
     */
    fun saveAddress(hashMaps: HashMap<String, String?>) {
        CreateAccountDataSource()
            .submitPreRegistration(getApplication(), object : CreateAccountDataSource.MessageListener {
                override fun onMessage(message: String) {
                    messageSuccess.value = message
                }

                override fun onError(error: String?) {
                    messageFailed.value = error
                }
            },hashMaps)
    }
}
