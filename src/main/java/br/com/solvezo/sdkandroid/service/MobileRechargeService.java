/*
 * Builds and sends the SOAP requests for mobile top-ups: registering and deleting saved phone
 * numbers, listing operators, operator services and saved phones, requesting a recharge and
 * reading recharge history. Every method appends the same parts in the same order: the envelope,
 * an agil header with its own Metodo code plus the stored proxy, PublicKey and token, an operation
 * body, and the closing tags. It then calls sendRequest on the integration endpoint with an action
 * label. Three methods take varargs whose positions carry meaning, so callers must keep the index
 * layouts written above them.
 */
package br.com.solvezo.sdkandroid.service;

public class MobileRechargeService
		extends SoapService {

	private String proxy;
	private String token;

	private static final String integrarSoapAction = "http://tempuri.org/IMobileService/Integrar";


	/**
	 * Must run before any request method; every header, and several bodies, read these two fields.
	 */
	public void setProxyAndToken(String oProxy, String oToken) {
		this.proxy = oProxy;
		this.token = oToken;
	}


	// reads [4] number, [6] operator code, [8] state, [9] description
	public boolean registerMobileRecharge(String... params) {

		// Uses the same positional layout as requestMobileRecharge but reads only indices 4, 6, 8
		// and 9, so params needs at least 10 elements. With a length of 9, reading params[9]
		// throws ArrayIndexOutOfBoundsException before sendRequest is reached, so nothing is sent.
		String serviceParamsTag = "tem:Integrar";
		String requestParamsTag = "tem:request";

		String str = super.openEnvelope(serviceParamsTag, requestParamsTag);
		str += super.openTag("agil:Cabecalho");
		str += super.element("agil:", "Metodo", "137");
		str += super.element("agil:", "Proxy", this.proxy);
		str += super.element("agil:", "PublicKey", "YOUR_PUBLIC_KEY");
		str += super.element("agil:", "Token", this.token);
		str += super.closeTag("agil:Cabecalho");
		str += super.openBody("agil:Corpo", "CadastrarCelularRecarga");
		str += super.element("", "Numero", params[4]);
		str += super.element("", "CodigoDaOperadora", params[6]);
		str += super.element("", "Estado", params[8]);
		str += super.element("", "Proxy", this.proxy);
		str += super.element("", "Descricao", params[9]);
		// Status is fixed at 1 for every registration; no argument can change it.
		str += super.element("", "Status", "1");
		str += super.closeBody("agil:Corpo", "CadastrarCelularRecarga");
		str += super.closeEnvelope(serviceParamsTag, requestParamsTag);

		super.sendRequest(this, SoapService.integrationUrl, integrarSoapAction, str, "CadastrarCelularRecargaAction");

		return true;
	}


	public boolean deleteMobileRecharge(String id) {
		String serviceParamsTag = "tem:Integrar";
		String requestParamsTag = "tem:request";

		String str = super.openEnvelope(serviceParamsTag, requestParamsTag);
		str += super.openTag("agil:Cabecalho");
		str += super.element("agil:", "Metodo", "138");
		str += super.element("agil:", "Proxy", this.proxy);
		str += super.element("agil:", "PublicKey", "YOUR_PUBLIC_KEY");
		str += super.element("agil:", "Token", this.token);
		str += super.closeTag("agil:Cabecalho");
		str += super.openBody("agil:Corpo", "ExcluirCelularRecarga");
		// The id is the only body field, sent as IdCelularRecarga; this request carries no phone
		// number or proxy in its body.
		str += super.element("", "IdCelularRecarga", id);
		str += super.closeBody("agil:Corpo", "ExcluirCelularRecarga");
		str += super.closeEnvelope(serviceParamsTag, requestParamsTag);

		super.sendRequest(this, SoapService.integrationUrl, integrarSoapAction, str, "ExcluirCelularRecargaAction");

		return true;
	}


	public boolean rechargeHistory(String startDate, String endDate) {
		String serviceParamsTag = "tem:Integrar";
		String requestParamsTag = "tem:request";

		String str = super.openEnvelope(serviceParamsTag, requestParamsTag);
		str += super.openTag("agil:Cabecalho");
		str += super.element("agil:", "Metodo", "142");
		str += super.element("agil:", "Proxy", this.proxy);
		str += super.element("agil:", "PublicKey", "YOUR_PUBLIC_KEY");
		str += super.element("agil:", "Token", this.token);
		str += super.closeTag("agil:Cabecalho");
		str += super.openBody("agil:Corpo", "HistoricoRecarga");
		// History is scoped to the stored proxy; both dates are passed through unparsed.
		str += super.element("", "NumeroProxy", this.proxy);
		str += super.element("", "DataInicio", startDate);
		str += super.element("", "DataFim", endDate);
		str += super.closeBody("agil:Corpo", "HistoricoRecarga");
		str += super.closeEnvelope(serviceParamsTag, requestParamsTag);

		super.sendRequest(this, SoapService.integrationUrl, integrarSoapAction, str, "HistoricoRecargaAction");

		return true;
	}


	public boolean listOperators() {
		String serviceParamsTag = "tem:Integrar";
		String requestParamsTag = "tem:request";

		String str = super.openEnvelope(serviceParamsTag, requestParamsTag);
		str += super.openTag("agil:Cabecalho");
		str += super.element("agil:", "Metodo", "140");
		str += super.element("agil:", "Proxy", this.proxy);
		str += super.element("agil:", "PublicKey", "YOUR_PUBLIC_KEY");
		str += super.element("agil:", "Token", this.token);
		str += super.closeTag("agil:Cabecalho");
		str += super.openBody("agil:Corpo", "ListarOperadoras");
		// The body is opened and closed at once, so this request carries only the header fields.
		str += super.closeBody("agil:Corpo", "ListarOperadoras");
		str += super.closeEnvelope(serviceParamsTag, requestParamsTag);

		super.sendRequest(this, SoapService.integrationUrl, integrarSoapAction, str, "ListarOperadorasAction");

		return true;
	}


	// reads [0] operator, [1] area code
	public boolean listOperatorServices(String... params) {
		// params needs at least two elements: params[0] becomes Operadora and params[1] becomes
		// CodigoDeArea, and any further elements are ignored. A one-element call throws
		// ArrayIndexOutOfBoundsException at params[1] before anything is sent.
		String serviceParamsTag = "tem:Integrar";
		String requestParamsTag = "tem:request";

		String str = super.openEnvelope(serviceParamsTag, requestParamsTag);
		str += super.openTag("agil:Cabecalho");
		str += super.element("agil:", "Metodo", "141");
		str += super.element("agil:", "Proxy", this.proxy);
		str += super.element("agil:", "PublicKey", "YOUR_PUBLIC_KEY");
		str += super.element("agil:", "Token", this.token);
		str += super.closeTag("agil:Cabecalho");
		str += super.openBody("agil:Corpo", "ListarServicosOperadora");
		str += super.element("", "Operadora", params[0]);
		str += super.element("", "CodigoDeArea", params[1]);
		str += super.closeBody("agil:Corpo", "ListarServicosOperadora");
		str += super.closeEnvelope(serviceParamsTag, requestParamsTag);

		super.sendRequest(this, SoapService.integrationUrl, integrarSoapAction, str, "ListarServicosOperadoraAction");

		return true;
	}


	public boolean listRechargePhones() {
		String serviceParamsTag = "tem:Integrar";
		String requestParamsTag = "tem:request";

		String str = super.openEnvelope(serviceParamsTag, requestParamsTag);
		str += super.openTag("agil:Cabecalho");
		str += super.element("agil:", "Metodo", "136");
		str += super.element("agil:", "Proxy", this.proxy);
		str += super.element("agil:", "PublicKey", "YOUR_PUBLIC_KEY");
		str += super.element("agil:", "Token", this.token);
		str += super.closeTag("agil:Cabecalho");
		str += super.openBody("agil:Corpo", "ListarTelefonesCadastradosRecargaCelular");
		// Saved phones are requested by the stored proxy, sent in the body as well as the header.
		str += super.element("", "Proxy", this.proxy);
		str += super.closeBody("agil:Corpo", "ListarTelefonesCadastradosRecargaCelular");
		str += super.closeEnvelope(serviceParamsTag, requestParamsTag);

		super.sendRequest(this, SoapService.integrationUrl, integrarSoapAction, str, "ListarTelefonesCadastradosRecargaCelularAction");

		return true;
	}


	// reads [0] card password, [1] recharge value, [2] treasury, [3] save number, [4] number,
	// [5] area code, [6] operator code, [7] Epay product id, [8] state, [9] description
	public boolean requestMobileRecharge(String... params) {

		// Reads all ten positions, 0 through 9, so params must have length 10 or more. The same
		// array can also be passed to registerMobileRecharge, which reads a subset of these slots
		// with the same meanings.
		String serviceParamsTag = "tem:Integrar";
		String requestParamsTag = "tem:request";

		String str = super.openEnvelope(serviceParamsTag, requestParamsTag);
		str += super.openTag("agil:Cabecalho");
		str += super.element("agil:", "Metodo", "139");
		str += super.element("agil:", "Proxy", this.proxy);
		str += super.element("agil:", "PublicKey", "YOUR_PUBLIC_KEY");
		str += super.element("agil:", "Token", this.token);
		str += super.closeTag("agil:Cabecalho");
		str += super.openBody("agil:Corpo", "SolicitarRecargaDeCelular");
		// NumeroProxy comes from the stored proxy, not from params, and the body elements follow
		// index order 0 to 9 after it.
		str += super.element("", "NumeroProxy", this.proxy);
		str += super.element("", "SenhaCartao", params[0]);
		str += super.element("", "ValorDaRecarga", params[1]);
		str += super.element("", "Tesouraria", params[2]);
		str += super.element("", "SalvarNumero", params[3]);
		str += super.element("", "Numero", params[4]);
		str += super.element("", "CodigoDeArea", params[5]);
		str += super.element("", "CodigoDaOperadora", params[6]);
		str += super.element("", "IdProdutoEpay", params[7]);
		str += super.element("", "Estado", params[8]);
		str += super.element("", "Descricao", params[9]);
		str += super.closeBody("agil:Corpo", "SolicitarRecargaDeCelular");
		str += super.closeEnvelope(serviceParamsTag, requestParamsTag);

		// As in every method here, true is returned whenever sendRequest returns without throwing;
		// no reply content is examined.
		super.sendRequest(this, SoapService.integrationUrl, integrarSoapAction, str, "SolicitarRecargaDeCelularAction");

		return true;
	}

}
