/*
 * Builds a balance request from the stored proxy and token and hands it to the inherited
 * sendRequest with cardUrl and this file's own SOAPAction constant. setProxyAndToken has to be
 * called first, or both values go out as empty elements.
 */
package br.com.solvezo.sdkandroid.service

class CallSoapBalanceService : SoapService() {

    companion object {
        // SOAPAction of the balance request
        private const val ACTION_BALANCE = "http://www.cardbalance.example/mobile/cartao/Saldo"
    }

    private var proxy: String? = null
    private var token: String? = null

    fun setProxyAndToken(inProxy: String?, inToken: String?) {
        this.proxy = inProxy
        this.token = inToken
    }

    fun sendBalanceRequest(): Boolean {
        var data = openEnvelope("car:Saldo", "ent:SaldoRequest")
        // A null proxy or token is sent as an empty element, not dropped, so the envelope always
        // has the same shape.
        data += element("ent:", "Proxy", proxy ?: "")
        data += element("ent:", "Token", token ?: "")
        data += closeEnvelope("car:Saldo", "ent:SaldoRequest")
        super.sendRequest(
            this,
            cardUrl,
            ACTION_BALANCE,
            data,
            "SaldoAction"
        )
        return true
    }
}
