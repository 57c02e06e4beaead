/*
 * Builds a Retrofit implementation of a service interface, with Gson parsing dates as
 * day/month/year and every request and response body logged. Each call creates a fresh Gson,
 * OkHttp client and Retrofit instance, and no state is kept between calls.
 */
package br.com.solvezo.sdkandroid.service

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    fun <T> createService(serviceClass: Class<T>?): T {
        val gson = GsonBuilder()
            .setDateFormat("dd/MM/yyyy")
            .create()

        val httpClient = OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))

        val retrofit = Retrofit.Builder()
            .baseUrl("https://google.com")
            .client(httpClient.build())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        return retrofit.create<T>(serviceClass)
    }
}
