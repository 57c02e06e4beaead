package com.meltetra.bRendimento.network.model

import com.google.gson.annotations.SerializedName

/**
 * The content of the API's public-key answer: the key (X.509, Base64) that the password screens
 * encrypt with.
 */
data class Content(
    @SerializedName("chavePublica")
    val publicKey: String? = null
)
