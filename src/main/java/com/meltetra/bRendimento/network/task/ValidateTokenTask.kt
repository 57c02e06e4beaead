package com.meltetra.bRendimento.network.task

import com.google.gson.annotations.SerializedName
import com.meltetra.bRendimento.network.model.TokenRequest

/** Checks the verification code typed in; the answer's result is true when it is valid. */
class ValidateTokenTask(
    userAgent: String, apiKey: String, platform: String, token: String,
    private val body: TokenRequest.Envelope
) : ApiTask<ValidateTokenTask.Response?>(headers(userAgent, apiKey, platform, token)) {

    class Response(
        @SerializedName("resultado")
        val result: Boolean? = null
    )

    override fun request(api: PasswordApi, headers: Map<String, String>) = api.validateToken(headers, body)
}
