/*
 * Holds the JSON response envelope that Gson maps by the serialized names: alert and error lists,
 * a Content payload and a success flag, each nullable with a null default.
 */
package com.meltetra.bRendimento.network.model

import com.google.gson.annotations.SerializedName

data class ApiResponse(
    @SerializedName("alertas")
    val alertas: List<Any>? = null,

    @SerializedName("conteudo")
    val conteudo: Content? = null,

    @SerializedName("erros")
    val erros: List<Any>? = null,

    @SerializedName("sucesso")
    val sucesso: Boolean? = null
) {
    override fun toString(): String =
        "PublicKey(alertas=$alertas, conteudo=$conteudo, erros=$erros, sucesso=$sucesso)"
}
