package com.meltetra.bRendimento.network.model

import com.google.gson.annotations.SerializedName

/**
 * Requests of the password API: change the electronic password (current and new, encrypted) and
 * reset it with the card PIN after a valid verification code.
 */
class PasswordModels {

    data class ChangePasswordBody(
        @SerializedName("emissor") val emissor: Int,
        @SerializedName("senha") val senha: String,
        @SerializedName("proxy") val proxy: String,
        @SerializedName("login") val login: String,
        @SerializedName("novaSenha") val novaSenha: String
    )

    data class ChangePasswordRequest(
        @SerializedName("metodo") val metodo: String,
        @SerializedName("chave") val chave: String,
        @SerializedName("corpo") val corpo: ChangePasswordBody
    )

    data class ResetPinBody(
        @SerializedName("emissor") val emissor: Int,
        @SerializedName("pin") val pin: String,
        @SerializedName("proxy") val proxy: String,
        @SerializedName("login") val login: String,
        @SerializedName("novaSenha") val novaSenha: String
    )

    data class ResetPinRequest(
        @SerializedName("metodo") val metodo: String,
        @SerializedName("chave") val chave: String,
        @SerializedName("corpo") val corpo: ResetPinBody
    )
}
