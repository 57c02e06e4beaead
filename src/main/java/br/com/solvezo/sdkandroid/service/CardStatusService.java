/*
 * Sends one SOAP status query for the card identified by the stored proxy and token to the card
 * endpoint. Unlike the integration services it appends no header block, only the two ent: elements
 * inside the StatusConsultar envelope. setProxyAndToken must be called first.
 */
package br.com.solvezo.sdkandroid.service;

public class CardStatusService
		extends SoapService {

	private String proxy;
	private String token;

	private static final String cardStatusSoapAction = "http://www.cardservice.example/mobile/cartao/StatusConsultar";


	public void setProxyAndToken(String oProxy, String oToken) {
		this.proxy = oProxy;
		this.token = oToken;
	}


	public boolean consultCardStatus() {
		String str = super.openEnvelope("car:StatusConsultar", "ent:StatusConsultarRequest");
		str += super.element("ent:", "Proxy", this.proxy);
		str += super.element("ent:", "Token", this.token);
		str += super.closeEnvelope("car:StatusConsultar", "ent:StatusConsultarRequest");

		super.sendRequest(this, SoapService.cardUrl, cardStatusSoapAction, str, "StatusConsultarAction");

		return true;
	}

}
