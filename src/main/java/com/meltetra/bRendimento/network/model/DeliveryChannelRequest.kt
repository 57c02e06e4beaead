package com.meltetra.bRendimento.network.model

import com.google.gson.annotations.SerializedName

/**
 * Request that sends a verification code for a card by the chosen channel ("email" or "sms").
 */
class DeliveryChannelRequest {

    data class Body(
        @SerializedName("canal") val canal: String,
        @SerializedName("proxy") val proxy: String
    )
}
