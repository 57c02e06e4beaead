package com.meltetra.bRendimento.network.contracts

import com.meltetra.bRendimento.commons.BaseCallback
import com.meltetra.bRendimento.commons.Presenter

/**
 * The electronic-password presenter (change, token reset) and the screen it reports to.
 */
interface RetrievePasswordContract {

    interface PasswordChangePresenter : Presenter<PasswordChangeView> {
        fun resetPin(proxy: String, userAgent: String, encryptPin: String, encryptPass: String)
        fun changePassword(proxy: String, userAgent: String, password: String, newPassword: String)
        fun validateToken(proxy: String, userAgent: String, encryptToken: String)
        fun retrieveToken(proxy: String, userAgent: String, channel: String)
    }

    /**
     * What the presenter tells its screen. The token steps and the screen's own hooks do nothing
     * unless the screen offers them.
     */
    interface PasswordChangeView : BaseCallback {
        fun showLoading()
        fun hideLoading()
        fun showMessage(message: String)
        fun showError(throwable: Throwable?)
        fun onTokenRetrieved() {}
        fun onTokenValid() {}
        fun onTokenInvalid() {}
        fun onStart2() {}
        fun onPasswordChanged(message: String?) {}
        fun onViewResumed() {}
        fun onViewPaused() {}
        fun onViewDestroyed() {}
    }
}
