/*
 * Shared base for the app's view models: it exposes error and progress LiveData for screens to
 * observe, keeps a CompositeDisposable that is disposed when the view model is cleared, and reads
 * stored preferences through PrefsStore with the application context.
 */
package com.meltetra.bRendimento.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import br.com.solvezo.sdkandroid.prefs.PrefsStore
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel public constructor(application: Application) :
    AndroidViewModel(application)  {

    val error = MutableLiveData<Any?>()
    var showProgress: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Subscriptions added here end in onCleared; once disposed, a CompositeDisposable also
     * disposes anything added to it later.
     */
    var mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        mCompositeDisposable.dispose()
    }

    protected fun containsPref(key: String?): Boolean {
        return PrefsStore.hasKey(getApplication(), key)
    }

    fun getPref(key: String?): String? {
        return PrefsStore.getString(getApplication(), key)
    }

    fun getBooleanPref(key: String?): Boolean {
        // parseBoolean gives true only for "true" in any letter case, so a missing key, a null
        // value or any other text reads as false.
        return java.lang.Boolean.parseBoolean(getPref(key))
    }

    companion object
}
