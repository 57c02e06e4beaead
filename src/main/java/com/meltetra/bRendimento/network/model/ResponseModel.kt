/*
 * Models a JSON response envelope for Gson, mapping each serialized key to a nullable field.
 */
package com.meltetra.bRendimento.network.model

import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON leaves its field null, so callers must check each field.
 */
data class ResponseModel(
  @SerializedName("alertas") val alertas: List<Any>? = null,
  @SerializedName("conteudo") val conteudo: ResponseContent? = null,
  @SerializedName("erros") val erros: List<Any>? = null,
  @SerializedName("sucesso") val sucesso: Boolean? = null
)
