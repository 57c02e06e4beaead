/*
 * Sends one SOAP request that lists IC services for the configured card through the integration
 * endpoint. listIcServices builds the agil header with Metodo code, proxy, PublicKey and token,
 * then a ListarServicosIC body holding only the proxy. setProxyAndToken must be called beforehand.
 */
package br.com.solvezo.sdkandroid.service;

public class IcServicesService
		extends SoapService {

	private String proxy;
	private String token;

	private static final String integrarSoapAction = "http://tempuri.org/IMobileService/Integrar";


	public void setProxyAndToken(String oProxy, String oToken) {
		this.proxy = oProxy;
		this.token = oToken;
	}


	public boolean listIcServices() {
		String serviceParamsTag = "tem:Integrar";
		String requestParamsTag = "tem:request";

		String str = super.openEnvelope(serviceParamsTag, requestParamsTag);
		str += super.openTag("agil:Cabecalho");
		str += super.element("agil:", "Metodo", "172");
		str += super.element("agil:", "Proxy", this.proxy);
		str += super.element("agil:", "PublicKey", "YOUR_PUBLIC_KEY");
		str += super.element("agil:", "Token", this.token);
		str += super.closeTag("agil:Cabecalho");
		str += super.openBody("agil:Corpo", "ListarServicosIC");
		// The proxy appears twice, in the header and in the body; both copies come from the same
		// field, so they always match.
		str += super.element("", "Proxy", this.proxy);
		str += super.closeBody("agil:Corpo", "ListarServicosIC");
		str += super.closeEnvelope(serviceParamsTag, requestParamsTag);

		super.sendRequest(this, SoapService.integrationUrl, integrarSoapAction, str, "ListarServicosICAction");

		return true;
	}
}
