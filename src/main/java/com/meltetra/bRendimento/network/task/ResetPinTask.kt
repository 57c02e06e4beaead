package com.meltetra.bRendimento.network.task

import com.meltetra.bRendimento.network.model.PasswordModels

/** Sets a new electronic password with the card PIN, once a verification code was valid. */
class ResetPinTask(
    proxy: String, userAgent: String, apiKey: String, platform: String, token: String,
    private val body: PasswordModels.ResetPinRequest
) : ApiTask<ResetPinTask.Response?>(headers(userAgent, apiKey, platform, token, proxy)) {

    /** The API's answer; its content is not read. */
    class Response

    override fun request(api: PasswordApi, headers: Map<String, String>) = api.resetPin(headers, body)
}
