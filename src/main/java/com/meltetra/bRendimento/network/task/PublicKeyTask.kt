package com.meltetra.bRendimento.network.task

import com.meltetra.bRendimento.network.model.ApiResponse

/** Fetches the platform's public key (conteudo.chavePublica), which the password screens encrypt with. */
class PublicKeyTask : ApiTask<ApiResponse?>(emptyMap()) {

    override fun request(api: PasswordApi, headers: Map<String, String>) = api.publicKey(headers)
}
