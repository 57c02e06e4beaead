package com.meltetra.bRendimento.activity.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltetra.bRendimento.viewmodel.CheckCardViewModel

/**
 * A `ViewModelProvider.Factory` for creating instances of `CheckCardViewModel`.
 *
 * Este factory é responsável por criar uma instância do `CheckCardViewModel`, o que necessita
 * que seja repassada a `Application` da activity.
 *
 */
internal class CheckCardViewModelFactory(
    private val activity: CheckCardActivity,
) : ViewModelProvider.Factory {
    /**
     * Cria a instância do ViewModel solicitado.
     *
     * @param modelClass A classe do ViewModel que deve ser instanciada.
     * @param <T> O tipo do ViewModel a ser criado.
     * @return Uma instância do ViewModel com a `Application` da activity.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Always builds a CheckCardViewModel, whatever modelClass asks for. The cast holds only
        // when the provider requests that class, as CheckCardActivity does.
        @Suppress("UNCHECKED_CAST")
        return CheckCardViewModel(activity.application) as T
    }
}
