/*
 * Links the contact screen to ContactRepository: one call loads the contact details and another
 * sends a message. Each outcome is posted to its own success or failure LiveData, so observers can
 * tell the two flows apart. A new repository is built for each call, and postValue lets its
 * callbacks arrive from any thread.
 */
package com.meltetra.bRendimento.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import br.com.solvezo.sdkandroid.model.ContactUs
import com.meltetra.bRendimento.datasource.ContactRepository

class ContactViewModel(application: Application) : BaseViewModel(application) {
    var successMessage = MutableLiveData<String?>()
    var failedMessage: MutableLiveData<String> = MutableLiveData()
    var successContactUsMessage: MutableLiveData<ContactUs> = MutableLiveData()
    var failedContactUsMessage: MutableLiveData<String?> = MutableLiveData()

    fun loadContactUs() {
        val contactRepository = ContactRepository()
        contactRepository.loadContactUs(getApplication(), object : ContactRepository.ContactUsListener {
            override fun onSuccess(itemContactUs: ContactUs) {
                // The whole ContactUs object is posted, not a message string.
                successContactUsMessage.postValue(itemContactUs)
            }

            override fun onError(message: String?) {
                failedContactUsMessage.postValue(message)
            }
        })
    }

    /**
     * logged and params are passed on unchanged; this view model gives no meaning to their order
     * or count.
     */
    fun sendMessage(logged: Boolean, vararg params: String) {
        val contactRepository = ContactRepository()
        // The spread operator passes params on as the repository's own vararg, after the listener,
        // keeping their order.
        contactRepository.sendMessage(getApplication(), logged, object : ContactRepository.MessageListener {
            override fun onSuccess(message: String?) {
                successMessage.postValue(message)
            }

            override fun onError(message: String?) {
                failedMessage.postValue(message)
            }
        }, *params)
    }
}
