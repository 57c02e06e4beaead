/*
 * Builds SOAP requests for boleto operations and sends them to the integration endpoint. Each
 * public method builds one XML string by appending, in order: an envelope opening, then an
 * agil:Cabecalho header holding a Metodo code, proxy, PublicKey and token, then an agil:Corpo body
 * named after the operation, then the closing envelope. The finished string goes to sendRequest
 * together with an action label. The proxy and token are instance state set by setProxyAndToken,
 * which must run before any request method so the header carries them.
 */
package br.com.solvezo.sdkandroid.service;

public class BoletoService
		extends SoapService {

	private String proxy;
	private String token;

	/**
	 * SOAP action shared by all four requests in this class; they differ only in the Metodo code
	 * and the body they append.
	 */
	private static final String integrarSoapAction = "http://tempuri.org/IMobileService/Integrar";


	/**
	 * Stores the pair that every later request reuses, overwriting any earlier values; until this
	 * is called both fields are null, and those nulls are what the request methods hand to
	 * element.
	 */
	public void setProxyAndToken(String oProxy, String oToken) {
		this.proxy = oProxy;
		this.token = oToken;
	}


	public boolean consultBoleto(String referenceNumber) {
		String serviceParamsTag = "tem:Integrar";
		String requestParamsTag = "tem:request";

		// The output order follows the order of the concatenations, so the header must be fully
		// appended and closed before openBody runs; moving a line moves its element in the
		// request.
		String str = super.openEnvelope(serviceParamsTag, requestParamsTag);
		str += super.openTag("agil:Cabecalho");
		str += super.element("agil:", "Metodo", "182");
		str += super.element("agil:", "Proxy", this.proxy);
		str += super.element("agil:", "PublicKey", "YOUR_PUBLIC_KEY");
		str += super.element("agil:", "Token", this.token);
		str += super.closeTag("agil:Cabecalho");
		str += super.openBody("agil:Corpo", "ConsultarBoleto");
		str += super.element("", "NumeroDeReferencia", referenceNumber);
		str += super.closeBody("agil:Corpo", "ConsultarBoleto");
		str += super.closeEnvelope(serviceParamsTag, requestParamsTag);

		super.sendRequest(this, SoapService.integrationUrl, integrarSoapAction, str, "ConsultarBoletoAction");

		// This is reached with true whenever sendRequest returns without throwing; nothing from
		// the server's reply is read here.
		return true;
	}


	public boolean sendBoletoByEmail(String referenceNumber, String email) {
		String serviceParamsTag = "tem:Integrar";
		String requestParamsTag = "tem:request";

		String str = super.openEnvelope(serviceParamsTag, requestParamsTag);
		str += super.openTag("agil:Cabecalho");
		str += super.element("agil:", "Metodo", "183");
		str += super.element("agil:", "Proxy", this.proxy);
		str += super.element("agil:", "PublicKey", "YOUR_PUBLIC_KEY");
		str += super.element("agil:", "Token", this.token);
		str += super.closeTag("agil:Cabecalho");
		str += super.openBody("agil:Corpo", "EnviarBoletoPorEmail");
		str += super.element("", "NumeroDeReferencia", referenceNumber);
		str += super.element("", "Email", email);
		str += super.closeBody("agil:Corpo", "EnviarBoletoPorEmail");
		str += super.closeEnvelope(serviceParamsTag, requestParamsTag);

		super.sendRequest(this, SoapService.integrationUrl, integrarSoapAction, str, "EnviarBoletoPorEmailAction");

		return true;
	}


	public boolean consultBoletosByProxy(String startDate, String endDate) {
		String serviceParamsTag = "tem:Integrar";
		String requestParamsTag = "tem:request";

		String str = super.openEnvelope(serviceParamsTag, requestParamsTag);
		str += super.openTag("agil:Cabecalho");
		str += super.element("agil:", "Metodo", "184");
		str += super.element("agil:", "Proxy", this.proxy);
		str += super.element("agil:", "PublicKey", "YOUR_PUBLIC_KEY");
		str += super.element("agil:", "Token", this.token);
		str += super.closeTag("agil:Cabecalho");
		str += super.openBody("agil:Corpo", "ConsultarBoletosPorProxy");
		// The body takes the stored proxy rather than a parameter, so the query covers only the
		// configured proxy; startDate and endDate are passed through as given, with no parsing.
		str += super.element("", "NumeroProxy", this.proxy);
		str += super.element("", "DataInicial", startDate);
		str += super.element("", "DataFinal", endDate);
		str += super.closeBody("agil:Corpo", "ConsultarBoletosPorProxy");
		str += super.closeEnvelope(serviceParamsTag, requestParamsTag);

		super.sendRequest(this, SoapService.integrationUrl, integrarSoapAction, str, "ConsultarBoletosPorProxyAction");

		return true;
	}


	public boolean requestBoletoRegistration(String rechargeValue, String tariffValue) {
		String serviceParamsTag = "tem:Integrar";
		String requestParamsTag = "tem:request";

		String str = super.openEnvelope(serviceParamsTag, requestParamsTag);
		str += super.openTag("agil:Cabecalho");
		str += super.element("agil:", "Metodo", "181");
		str += super.element("agil:", "Proxy", this.proxy);
		str += super.element("agil:", "PublicKey", "YOUR_PUBLIC_KEY");
		str += super.element("agil:", "Token", this.token);
		str += super.closeTag("agil:Cabecalho");
		str += super.openBody("agil:Corpo", "SolicitarRegistroDeBoleto");
		// Both amounts are strings placed exactly as given, with no formatting or range check, so
		// the caller must supply them in the form the server expects.
		str += super.element("", "NumeroProxy", this.proxy);
		str += super.element("", "ValorDaRecarga", rechargeValue);
		str += super.element("", "ValorDaTarifa", tariffValue);
		str += super.closeBody("agil:Corpo", "SolicitarRegistroDeBoleto");
		str += super.closeEnvelope(serviceParamsTag, requestParamsTag);

		super.sendRequest(this, SoapService.integrationUrl, integrarSoapAction, str, "SolicitarRegistroBoletoAction");

		return true;
	}

}
