/*
 * Builds and sends SOAP requests for bill payments through the integration endpoint: validating a
 * barcode, requesting a payment, listing payment history and requesting a receipt by email. Each
 * method appends the agil header with its own Metodo code plus the stored proxy, PublicKey and
 * token, then an operation body that starts with the proxy. It passes the finished string to
 * sendRequest with an action label. setProxyAndToken must be called first, since every header and
 * body reads those fields.
 */
package br.com.solvezo.sdkandroid.service;

public class PaymentService
		extends SoapService {

	private String proxy;
	private String token;

	private static final String integrarSoapAction = "http://tempuri.org/IMobileService/Integrar";


	/**
	 * Overwrites any earlier pair, so every later request uses the newest proxy and token.
	 */
	public void setProxyAndToken(String oProxy, String oToken) {
		this.proxy = oProxy;
		this.token = oToken;
	}


    public boolean listPaymentHistory(String startDate, String endDate) {
        String serviceParamsTag = "tem:Integrar";
        String requestParamsTag = "tem:request";

        String str = super.openEnvelope(serviceParamsTag, requestParamsTag);
        str += super.openTag("agil:Cabecalho");
        str += super.element("agil:", "Metodo", "165");
        str += super.element("agil:", "Proxy", this.proxy);
        str += super.element("agil:", "PublicKey", "YOUR_PUBLIC_KEY");
        str += super.element("agil:", "Token", this.token);
        str += super.closeTag("agil:Cabecalho");
        str += super.openBody("agil:Corpo", "ListarHistoricoPagamento");
        // Unlike the boleto and recharge queries, which use NumeroProxy, this body names the proxy
        // element Proxy.
        str += super.element("", "Proxy", this.proxy);
        str += super.element("", "DataInicio", startDate);
        str += super.element("", "DataFim", endDate);
        str += super.closeBody("agil:Corpo", "ListarHistoricoPagamento");
        str += super.closeEnvelope(serviceParamsTag, requestParamsTag);

        super.sendRequest(this, SoapService.integrationUrl, integrarSoapAction, str, "ListarHistoricoPagamentoAction");

        return true;
    }


	/**
	 * Each argument becomes one body element, written after the leading Proxy in the same order as
	 * the parameters. All are strings passed through unchanged, so value, discount, interest, fine
	 * and the expiration date must already be in the form the server expects.
	 */
	public boolean requestPayment(
			String barCode,
			String document,
			String description,
			String expirationDate,
			String value,
			String discount,
			String interest,
			String fine,
			String pass) {

		String serviceParamsTag = "tem:Integrar";
		String requestParamsTag = "tem:request";

		// The header is closed before the body opens; reordering these lines changes the order of
		// elements in the request.
		String str = super.openEnvelope(serviceParamsTag, requestParamsTag);
		str += super.openTag("agil:Cabecalho");
		str += super.element("agil:", "Metodo", "164");
		str += super.element("agil:", "Proxy", this.proxy);
		str += super.element("agil:", "PublicKey", "YOUR_PUBLIC_KEY");
		str += super.element("agil:", "Token", this.token);
		str += super.closeTag("agil:Cabecalho");
		str += super.openBody("agil:Corpo", "SolicitarPagamento");
		str += super.element("", "Proxy", this.proxy);
		str += super.element("", "CodigoDeBarra", barCode);
		str += super.element("", "Documento", document);
		str += super.element("", "Descricao", description);
		str += super.element("", "DataDeVencimento", expirationDate);
		str += super.element("", "Valor", value);
		str += super.element("", "Desconto", discount);
		str += super.element("", "Juros", interest);
		str += super.element("", "Multa", fine);
		str += super.element("", "SenhaDoCartao", pass);
		str += super.closeBody("agil:Corpo", "SolicitarPagamento");
		str += super.closeEnvelope(serviceParamsTag, requestParamsTag);

		super.sendRequest(this, SoapService.integrationUrl, integrarSoapAction, str, "SolicitarPagamentoAction");

		// True whenever sendRequest returns without throwing; the reply is not inspected here.
		return true;
	}


	public boolean requestPaymentReceipt(String paymentCode, String recipientEmail) {
		String serviceParamsTag = "tem:Integrar";
		String requestParamsTag = "tem:request";

		String str = super.openEnvelope(serviceParamsTag, requestParamsTag);
		str += super.openTag("agil:Cabecalho");
		str += super.element("agil:", "Metodo", "166");
		str += super.element("agil:", "Proxy", this.proxy);
		str += super.element("agil:", "PublicKey", "YOUR_PUBLIC_KEY");
		str += super.element("agil:", "Token", this.token);
		str += super.closeTag("agil:Cabecalho");
		str += super.openBody("agil:Corpo", "SolicitarComprovantePagamento");
		str += super.element("", "Proxy", this.proxy);
		// paymentCode and recipientEmail are placed as given, with no format check on the email
		// address.
		str += super.element("", "CodigoDoPagamento", paymentCode);
		str += super.element("", "EmailDoDestinatario", recipientEmail);
		str += super.closeBody("agil:Corpo", "SolicitarComprovantePagamento");
		str += super.closeEnvelope(serviceParamsTag, requestParamsTag);

		super.sendRequest(this, SoapService.integrationUrl, integrarSoapAction, str, "SolicitarComprovantePagamentoAction");

		return true;
	}


	public boolean validateMiscPayment(String barCode) {
		String serviceParamsTag = "tem:Integrar";
		String requestParamsTag = "tem:request";

		String str = super.openEnvelope(serviceParamsTag, requestParamsTag);
		str += super.openTag("agil:Cabecalho");
		str += super.element("agil:", "Metodo", "163");
		str += super.element("agil:", "Proxy", this.proxy);
		str += super.element("agil:", "PublicKey", "YOUR_PUBLIC_KEY");
		str += super.element("agil:", "Token", this.token);
		str += super.closeTag("agil:Cabecalho");
		str += super.openBody("agil:Corpo", "ValidarPagamentoDiverso");
		// Sends only the stored proxy and barCode, with no amount or password.
		str += super.element("", "Proxy", this.proxy);
		str += super.element("", "CodigoDeBarra", barCode);
		str += super.closeBody("agil:Corpo", "ValidarPagamentoDiverso");
		str += super.closeEnvelope(serviceParamsTag, requestParamsTag);

		super.sendRequest(this, SoapService.integrationUrl, integrarSoapAction, str, "ValidarPagamentoDiversoAction");

		return true;
	}

}
