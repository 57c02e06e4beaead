package com.meltetra.bRendimento.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import br.com.solvezo.sdkandroid.model.CardInfo
import com.meltetra.bRendimento.datasource.CreateAccountDataSource
import com.meltetra.bRendimento.enums.WorkflowEnums

/**
 * First access: checks the card and the holder's document (Metodo 206). A card whose holder is
 * registered goes on to create the user account; one whose holder is not goes to pre-registration.
 * cardInfo is set before either result, so its observer runs first.
 */
class CheckCardViewModel(application: Application) : BaseViewModel(application) {
    private val cardInfo = MutableLiveData<CardInfo>()
    private val errorMessage = MutableLiveData<String>()
    private val finishAction = MutableLiveData<WorkflowEnums.FinishAction>()
    private val createAccountResult = MutableLiveData<Boolean>()
    private val preAccountResult = MutableLiveData<Boolean>()

    fun cardInfo(): LiveData<CardInfo> = cardInfo

    fun errorMessage(): LiveData<String> = errorMessage

    fun finishAction(): LiveData<WorkflowEnums.FinishAction> = finishAction

    fun createAccountResult(): LiveData<Boolean> = createAccountResult

    fun preAccountResult(): LiveData<Boolean> = preAccountResult

    fun checkCard(card: String, document: String) {
        CreateAccountDataSource().validateCardDocument(getApplication(), card, document,
            object : CreateAccountDataSource.CardResultListener {
                override fun onCardResult(result: CardInfo) {
                    cardInfo.value = result
                    if (result.isHolderRegistered) {
                        createAccountResult.value = true
                    } else {
                        preAccountResult.value = true
                    }
                }

                override fun onError(message: String?) {
                    errorMessage.value = message
                }
            })
    }
}
