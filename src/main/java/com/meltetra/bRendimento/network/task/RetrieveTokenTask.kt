package com.meltetra.bRendimento.network.task

import com.meltetra.bRendimento.network.model.DeliveryChannelRequest

/** Asks the API to send a verification code for the card by e-mail or SMS. */
class RetrieveTokenTask(
    userAgent: String, apiKey: String, platform: String, token: String,
    private val body: DeliveryChannelRequest.Body
) : ApiTask<RetrieveTokenTask.Response?>(headers(userAgent, apiKey, platform, token)) {

    /** The API's answer; its content is not read. */
    class Response

    override fun request(api: PasswordApi, headers: Map<String, String>) = api.retrieveToken(headers, body)
}
