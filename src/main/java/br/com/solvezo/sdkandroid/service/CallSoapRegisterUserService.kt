/*
 * Builds an unauthenticated registration envelope with header Emissor 1 and Metodo 222 and a
 * ClienteUsuarioRequest body, and hands it to sendRequest with integrationUrl. Every input arrives
 * as an argument, and no instance state is read.
 */
package br.com.solvezo.sdkandroid.service

class CallSoapRegisterUserService : SoapService() {

    fun registerUser(
        inProxy: String?,
        inPin: String?,
        inUsuario: String?,
        inSenha: String?,
        inSenhaConfirma: String?,
        inEmail: String?,
        inTermo: String?,
        enviadoCartaSenha: Boolean
    ): Boolean {
        var data = openEnvelope("tem:IntegrarNaoAutenticado", "tem:request")
        data += openTag("agil:Cabecalho")
        data += element("agil:", "Emissor", "1")
        data += element("agil:", "Metodo", "222")
        data += element("agil:", "PublicKey", "YOUR_PUBLIC_KEY")
        data += closeTag("agil:Cabecalho")
        data += openBody("agil:Corpo", "ClienteUsuarioRequest")
        // Each nullable argument other than inPin is forced non-null, so a null among them throws
        // NullPointerException before the request is handed on.
        data += element("", "proxy", inProxy!!)
        // The PIN is sent only when enviadoCartaSenha is true; otherwise the element is empty.
        // With the flag true, a null inPin throws NullPointerException; with it false, inPin may
        // be null.
        data += element("", "pin", (if (enviadoCartaSenha) inPin else "")!!)
        data += element("", "usuario", inUsuario!!)
        data += element("", "senha", inSenha!!)
        data += element("", "senhaConfirmado", inSenhaConfirma!!)
        data += element("", "email", inEmail!!)
        data += element("", "termo", inTermo!!)
        data += element("", "emissor", "1")
        data += closeBody("agil:Corpo", "ClienteUsuarioRequest")
        data += closeEnvelope("tem:IntegrarNaoAutenticado", "tem:request")
        super.sendRequest(
            this,
            integrationUrl,
            integrarNaoAutenticadoAction(),
            data,
            "CadastrarAction"
        )
        return true
    }
}
