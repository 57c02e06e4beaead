/*
 * Splits Retrofit results into onSuccess and onError; failed transport passes its throwable
 * through, and any non-2xx response becomes a generic Throwable.
 */
package br.com.solvezo.sdkandroid.service

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class ApiCallback<T> : Callback<T> {
    abstract fun onSuccess(success : T?)
    abstract fun onError(throwable : Throwable?)

    override fun onFailure(call: Call<T>, t: Throwable) {
        onError(t)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        // A successful response may still carry a null body.
        if(response.isSuccessful) onSuccess(response.body())
        else onError(Throwable("Erro ao se conectar"))
    }
}
