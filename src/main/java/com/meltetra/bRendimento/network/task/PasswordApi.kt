/*
 * Declares the Retrofit endpoints that the ApiTask subclasses call, each paired with one task.
 * Headers come in per call as a @HeaderMap built by ApiTask.headers, and POST bodies are
 * serialized by the Gson converter that ApiTask installs. Each Call's type is the matching task's
 * Response class, which Gson fills from a successful body. The paths have no leading slash, so
 * they resolve under the base URL's own path.
 */
package com.meltetra.bRendimento.network.task

import com.meltetra.bRendimento.network.model.ApiResponse
import com.meltetra.bRendimento.network.model.DeliveryChannelRequest
import com.meltetra.bRendimento.network.model.PasswordModels
import com.meltetra.bRendimento.network.model.TokenRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * The paths of the password API, relative to ServiceConfig.apiBaseUrl().
 */
interface PasswordApi {

    /**
     * PublicKeyTask calls this with an empty header map.
     */
    @GET("api/chave-publica")
    fun publicKey(@HeaderMap headers: Map<String, String>): Call<ApiResponse?>

    /**
     * The Proxy header is added here because the task passes the card's proxy to ApiTask.headers.
     */
    @POST("api/senha/trocar")
    fun changePassword(
        @HeaderMap headers: Map<String, String>,
        @Body body: PasswordModels.ChangePasswordRequest
    ): Call<ChangePasswordTask.Response?>

    @POST("api/senha/redefinir")
    fun resetPin(
        @HeaderMap headers: Map<String, String>,
        @Body body: PasswordModels.ResetPinRequest
    ): Call<ResetPinTask.Response?>

    /**
     * No Proxy header is sent; the card's proxy travels in the body instead.
     */
    @POST("api/token/enviar")
    fun retrieveToken(
        @HeaderMap headers: Map<String, String>,
        @Body body: DeliveryChannelRequest.Body
    ): Call<RetrieveTokenTask.Response?>

    @POST("api/token/validar")
    fun validateToken(
        @HeaderMap headers: Map<String, String>,
        @Body body: TokenRequest.Envelope
    ): Call<ValidateTokenTask.Response?>
}
