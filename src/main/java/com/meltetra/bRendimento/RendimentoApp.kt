/*
 * Sets up process-wide state when the application starts, before any activity runs. It gives the
 * SDK its endpoints and app key, stores the application context in a holder, and gives the app's
 * service configuration its URLs, so later code reading these globals finds them set.
 */
package com.meltetra.bRendimento

import android.app.Application
import br.com.solvezo.sdkandroid.SoapEndpoints
import com.meltetra.bRendimento.commons.service.ServiceConfig
import com.meltetra.bRendimento.events.EventBusIndex
import com.meltetra.bRendimento.util.AppContextHolder
import org.greenrobot.eventbus.EventBus

// Inicializa os endpoints do SDK, os serviços do app e o EventBus.
class RendimentoApp : Application() {

    override fun onCreate() {
        super.onCreate()

        // Inicializa os endpoints do SDK.
        SoapEndpoints.setApiBaseUrl("https://api.cardplatform.example/")
        SoapEndpoints.setAuthenticationUrl("https://webservices.cardplatform.example/YOUR_PATH_TOKEN/Autenticacao.asmx")
        SoapEndpoints.setCardUrl("https://webservices.cardplatform.example/YOUR_PATH_TOKEN/Cartao.asmx")
        SoapEndpoints.setServiceUrl("https://webservices.cardplatform.example/YOUR_SERVICE_PATH_TOKEN/Service.svc")
        SoapEndpoints.setAppKey("YOUR_SDK_APP_KEY")

        AppContextHolder.init(this)
        ServiceConfig.setServiceUrl("https://webservices.cardplatform.example/YOUR_SERVICE_PATH_TOKEN/Service.svc")
        ServiceConfig.setApiBaseUrl("https://api.cardplatform.example/")

        // Inicializa o EventBus.
        EventBus.builder().addIndex(EventBusIndex()).installDefaultEventBus()
    }
}
