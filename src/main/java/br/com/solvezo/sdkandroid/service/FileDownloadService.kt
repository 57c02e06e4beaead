package br.com.solvezo.sdkandroid.service

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Interface de servico para download de arquivos a partir de uma URL
 * */
interface FileDownloadService {
    /**
     * Streaming leaves the body unbuffered so large files stay out of memory.
     */
    @Streaming
    @GET
    fun downloadFile(@Url url: String?): Call<ResponseBody>?
}
