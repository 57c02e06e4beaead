/*
 * Sends SOAP requests that change a card's status to blocked or unblocked through the integration
 * endpoint. Both methods build a header with a per-instance method code, a Processadora element,
 * the stored proxy, PublicKey and token. The body then carries the proxy, a fixed status code and
 * the caller's observation. setProxyAndToken must be called first, because the header and body
 * both read those fields.
 */
package br.com.solvezo.sdkandroid.service;

public class CardBlockService
		extends SoapService {

	private String proxy;
	private String token;

	/**
	 * Set once in the constructor and final; blockCard always sends blockMethodCode and
	 * unblockCard always sends unblockMethodCode.
	 */
	private final String blockMethodCode;
	private final String unblockMethodCode;

	/**
	 * Fixed values for the body's Status element: blockCard always sends blockStatusCode and
	 * unblockCard always sends unblockStatusCode, so callers cannot choose another status.
	 */
	private static final String blockStatusCode = "0004";

	private static final String unblockStatusCode = "0005";


	public CardBlockService() {
		blockMethodCode = "187";
		unblockMethodCode = "233";
	}


	public void setProxyAndToken(String oProxy, String oToken) {
		this.proxy = oProxy;
		this.token = oToken;
	}


	public boolean blockCard(String observation) {
		String serviceParamsTag = "tem:Integrar";
		String requestParamsTag = "tem:request";

		String str = super.openEnvelope(serviceParamsTag, requestParamsTag);
		str += super.openTag("agil:Cabecalho");
		str += super.element("agil:", "Metodo", blockMethodCode);
		str += super.element("agil:", "Processadora", "");
		str += super.element("agil:", "Proxy", this.proxy);
		str += super.element("agil:", "PublicKey", "YOUR_PUBLIC_KEY");
		str += super.element("agil:", "Token", this.token);
		str += super.closeTag("agil:Cabecalho");
		str += super.openBody("agil:Corpo", "AlterarStatus");
		str += super.element("", "Proxy", this.proxy);
		str += super.element("", "Status", blockStatusCode);
		str += super.element("", "Observacao", observation);
		str += super.closeBody("agil:Corpo", "AlterarStatus");
		str += super.closeEnvelope(serviceParamsTag, requestParamsTag);

		// Takes its SOAP action from SoapService.integrarAction, not a local constant like the
		// other integration services declare.
		super.sendRequest(this, SoapService.integrationUrl, SoapService.integrarAction, str, "BloquearAction");

		return true;
	}


	/**
	 * Unlike blockCard, this also sends the caller's password as Senha, ahead of Proxy. Its body
	 * is named DesbloquearCartaoRequest rather than AlterarStatus.
	 */
	public boolean unblockCard(String observation, String password) {
		String serviceParamsTag = "tem:Integrar";
		String requestParamsTag = "tem:request";

		String str = super.openEnvelope(serviceParamsTag, requestParamsTag);
		str += super.openTag("agil:Cabecalho");
		str += super.element("agil:", "Metodo", unblockMethodCode);
		str += super.element("agil:", "Processadora", "");
		str += super.element("agil:", "Proxy", this.proxy);
		str += super.element("agil:", "PublicKey", "YOUR_PUBLIC_KEY");
		str += super.element("agil:", "Token", this.token);
		str += super.closeTag("agil:Cabecalho");
		str += super.openBody("agil:Corpo", "DesbloquearCartaoRequest");
		str += super.element("", "Senha", password);
		str += super.element("", "Proxy", this.proxy);
		str += super.element("", "Status", unblockStatusCode);
		str += super.element("", "Observacao", observation);
		str += super.closeBody("agil:Corpo", "DesbloquearCartaoRequest");
		str += super.closeEnvelope(serviceParamsTag, requestParamsTag);

		super.sendRequest(this, SoapService.integrationUrl, SoapService.integrarAction, str, "DesbloquearAction");

		return true;
	}
}
