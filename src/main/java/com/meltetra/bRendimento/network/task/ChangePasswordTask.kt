package com.meltetra.bRendimento.network.task

import com.meltetra.bRendimento.network.model.PasswordModels

/** Changes the electronic password of the card (current and new password encrypted). */
class ChangePasswordTask(
    proxy: String, userAgent: String, apiKey: String, platform: String, token: String,
    private val body: PasswordModels.ChangePasswordRequest
) : ApiTask<ChangePasswordTask.Response?>(headers(userAgent, apiKey, platform, token, proxy)) {

    /** The API's answer; its content is not read. */
    class Response

    override fun request(api: PasswordApi, headers: Map<String, String>) = api.changePassword(headers, body)
}
