/*
 * Runs the password and token recovery flow on the server. Each of the four presenter methods
 * first shows the view's loading state. It then builds a request body, wraps it in an envelope for
 * all but retrieveToken, and starts a task with a matching inner callback. Every callback path
 * hides the loading state before telling the view the outcome: a message, token validity, token
 * delivery or the error. Since the view is reached through a nullable reference, a detached view
 * simply receives none of these calls.
 */
package com.meltetra.bRendimento.presenter

import android.util.Log
import br.com.solvezo.sdkandroid.service.ApiCallback as Callback
import com.meltetra.bRendimento.commons.BasePresenter
import com.meltetra.bRendimento.network.contracts.RetrievePasswordContract
import com.meltetra.bRendimento.network.model.DeliveryChannelRequest
import com.meltetra.bRendimento.network.model.PasswordModels
import com.meltetra.bRendimento.network.model.TokenRequest
import com.meltetra.bRendimento.network.task.ChangePasswordTask
import com.meltetra.bRendimento.network.task.ResetPinTask
import com.meltetra.bRendimento.network.task.RetrieveTokenTask
import com.meltetra.bRendimento.network.task.ValidateTokenTask

class RetrievePasswordPresenterImpl : BasePresenter<RetrievePasswordContract.PasswordChangeView>(),
    RetrievePasswordContract.PasswordChangePresenter {

    /**
     * The proxy goes into the body and is also the task's first argument, while the PIN and
     * password arrive already encrypted from the caller.
     */
    override fun resetPin(proxy: String, userAgent: String, encryptPin: String, encryptPass: String) {
        view?.showLoading()

        val bodyResetPin = PasswordModels.ResetPinBody(
            4,
            encryptPin,
            proxy,
            "YOUR_CLIENT_LOGIN",
            encryptPass
        )
        val envelopeResetPin = PasswordModels.ResetPinRequest(
            "EsqueceuSenhaEletronica",
            "",
            bodyResetPin
        )

        // ResetPinTask and ChangePasswordTask take the proxy before userAgent, while the two token
        // tasks start with userAgent, so argument order differs per task.
        ResetPinTask(
            proxy,
            userAgent,
            "YOUR_API_KEY",
            "Android",
            "YOUR_SERVICE_TOKEN",
            envelopeResetPin
        ).setCallback(ResetPinCallback()).execute()
    }

    /**
     * Both passwords are put into the body exactly as received, with no transformation in this
     * method.
     */
    override fun changePassword(proxy: String, userAgent: String, password: String, newPassword: String) {
        view?.showLoading()

        val bodyChangePassword = PasswordModels.ChangePasswordBody(
            4,
            password,
            proxy,
            "YOUR_CLIENT_LOGIN",
            newPassword
        )
        val envelopeChangePassword = PasswordModels.ChangePasswordRequest(
            "TrocarSenhaEletronica",
            "",
            bodyChangePassword
        )

        ChangePasswordTask(
            proxy,
            userAgent,
            "YOUR_API_KEY",
            "Android",
            "YOUR_SERVICE_TOKEN",
            envelopeChangePassword
        ).setCallback(ChangePasswordCallback()).execute()
    }

    // Valida o token informado
    override fun validateToken(proxy: String, userAgent: String, encryptToken: String) {
        view?.showLoading()

        val bodyValidateToken = TokenRequest.Token(
            proxy,
            encryptToken
        )
        val envelopeValidateToken = TokenRequest.Envelope(
            "Validar",
            "",
            bodyValidateToken
        )
        // Here the proxy travels only inside the body, not as a task argument.
        ValidateTokenTask(
            userAgent,
            "YOUR_API_KEY",
            "Android",
            "YOUR_SERVICE_TOKEN",
            envelopeValidateToken
        ).setCallback(ValidateTokenCallback()).execute()
    }

    // Solicita o envio do token pelo canal escolhido
    override fun retrieveToken(proxy: String, userAgent: String, channel: String) {
        view?.showLoading()

        // Unlike the other three requests, this body is sent without an envelope.
        val body = DeliveryChannelRequest.Body(
            channel,
            proxy
        )

        RetrieveTokenTask(
            userAgent,
            "YOUR_API_KEY",
            "Android",
            "YOUR_SERVICE_TOKEN",
            body
        ).setCallback(RetrieveTokenCallback()).execute()
    }

    // Resposta para o método resetPin
    inner class ResetPinCallback : Callback<ResetPinTask.Response?>() {
        /**
         * The response content is ignored, so any successful call shows the same fixed message.
         */
        override fun onSuccess(response: ResetPinTask.Response?) {
            view?.hideLoading()
            view?.showMessage("Sucesso! A senha eletrônica foi redefinida.")
        }

        /**
         * The error reaches the view and is also logged at info level using the message text,
         * which becomes "null" when absent.
         */
        override fun onError(throwable: Throwable?) {
            view?.hideLoading()
            view?.showError(throwable)
            Log.i("RetrievePasswordPresenterImpl", throwable?.message.toString())
        }
    }

    /**
     * Success shows the same text as ResetPinCallback, so the view cannot tell a reset from a
     * change by the message alone.
     */
    inner class ChangePasswordCallback : Callback<ChangePasswordTask.Response?>() {
        override fun onSuccess(response: ChangePasswordTask.Response?) {
            view?.hideLoading()
            view?.showMessage("Sucesso! A senha eletrônica foi redefinida.")
        }

        override fun onError(throwable: Throwable?) {
            view?.hideLoading()
            view?.showError(throwable)
            Log.i("RetrievePasswordPresenterImpl", throwable?.message.toString())
        }
    }

    // Resposta para o método validateToken
    inner class ValidateTokenCallback : Callback<ValidateTokenTask.Response?>() {
        override fun onSuccess(response: ValidateTokenTask.Response?) {
            // A null response yields a null result here rather than an exception.
            val result = response?.result
            view?.hideLoading()
            // The check compares text, so only a result whose string form is exactly "true" counts
            // as valid; a null result gives "null" and "TRUE" also fails, both leading to
            // onTokenInvalid.
            if (result.toString() == "true") {
                view?.onTokenValid()
            } else {
                view?.onTokenInvalid()
            }
        }

        /**
         * Unlike the other error handlers, this one writes nothing to the log.
         */
        override fun onError(throwable: Throwable?) {
            view?.hideLoading()
            view?.showError(throwable)
        }
    }

    // Resposta para o método retrieveToken
    inner class RetrieveTokenCallback : Callback<RetrieveTokenTask.Response?>() {
        override fun onSuccess(response: RetrieveTokenTask.Response?) {
            view?.hideLoading()
            view?.onTokenRetrieved()
        }

        override fun onError(throwable: Throwable?) {
            view?.hideLoading()
            view?.showError(throwable)
            // This handler logs under its own tag, so filtering by the class tag alone misses it.
            Log.i("RetrievePasswordPresenterImpl : retrieveTokenLogin", throwable?.message.toString())
        }
    }
}
