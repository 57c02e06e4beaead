package com.meltetra.bRendimento.network.model

import com.google.gson.annotations.SerializedName

/**
 * Request that checks the verification code (encrypted) sent for a card.
 */
class TokenRequest {

    data class Token(
        @SerializedName("proxy") val proxy: String,
        @SerializedName("token") val token: String
    )

    data class Envelope(
        @SerializedName("metodo") val metodo: String,
        @SerializedName("chave") val chave: String,
        @SerializedName("token") val token: Token
    )
}
