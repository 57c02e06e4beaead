package com.meltetra.bRendimento.network.task

import android.os.Handler
import android.os.Looper
import br.com.solvezo.sdkandroid.service.ApiCallback
import com.google.gson.Gson
import com.meltetra.bRendimento.commons.service.ServiceConfig
import com.meltetra.bRendimento.network.model.ResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Base of the password API's tasks: setCallback, then execute() sends the task's request to
 * ServiceConfig.apiBaseUrl() with the app's headers and tells the callback on the main thread. An
 * error answer carries the API's messages in "erros": the first one becomes the callback's error.
 */
abstract class ApiTask<T>(private val headers: Map<String, String>) {

    private var callback: ApiCallback<T>? = null

    fun setCallback(callback: ApiCallback<T>): ApiTask<T> {
        this.callback = callback
        return this
    }

    protected abstract fun request(api: PasswordApi, headers: Map<String, String>): Call<T>

    fun execute() {
        val callback = callback ?: return
        val main = Handler(Looper.getMainLooper())
        val api = Retrofit.Builder()
            .baseUrl(ServiceConfig.apiBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { main.post(it) }
            .build()
            .create(PasswordApi::class.java)
        request(api, headers).enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val error = response.errorBody()?.let {
                    runCatching { Gson().fromJson(it.charStream(), ResponseModel::class.java) }.getOrNull()
                }?.erros?.firstOrNull()
                if (error != null) callback.onError(Throwable(error.toString())) else callback.onResponse(call, response)
            }

            override fun onFailure(call: Call<T>, t: Throwable) = callback.onFailure(call, t)
        })
    }

    companion object {
        /** The headers that identify the app (and the card, when there is one) to the API. */
        fun headers(userAgent: String, apiKey: String, platform: String, token: String, proxy: String? = null) =
            listOfNotNull(
                "User-Agent" to userAgent, "ApiKey" to apiKey, "Plataforma" to platform, "Token" to token,
                proxy?.let { "Proxy" to it }
            ).toMap()
    }
}
