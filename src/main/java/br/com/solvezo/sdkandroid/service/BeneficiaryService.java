package br.com.solvezo.sdkandroid.service;

/**
 * Transfer beneficiaries of the card, bank accounts or other cards: list (Metodo 301), add (302),
 * edit (303), remove (304), look up a card (305); and the transfer to a bank account (306). These
 * Metodo ids are this project's own. BeneficiaryTransferParser reads the answers.
 */
public class BeneficiaryService
		extends SoapService {

	protected String proxy;
	protected String token;

	public void setProxyAndToken(String oProxy, String oToken) {
		this.proxy = oProxy;
		this.token = oToken;
	}


	/** Wraps fields (the body's elements) in an Integrar request for method and sends it. */
	protected boolean integrar(String method, String type, String fields) {
		String serviceParamsTag = "tem:Integrar";
		String requestParamsTag = "tem:request";

		String str = super.openEnvelope(serviceParamsTag, requestParamsTag);
		str += super.openTag("agil:Cabecalho");
		str += super.element("agil:", "Metodo", method);
		str += super.element("agil:", "Proxy", this.proxy);
		str += super.element("agil:", "PublicKey", "YOUR_PUBLIC_KEY");
		str += super.element("agil:", "Token", this.token);
		str += super.closeTag("agil:Cabecalho");
		str += super.openBody("agil:Corpo", type);
		str += fields;
		str += super.closeBody("agil:Corpo", type);
		str += super.closeEnvelope(serviceParamsTag, requestParamsTag);

		super.sendRequest(this, SoapService.integrationUrl, integrarAction, str, type + "Action");

		return true;
	}


	/** The card's beneficiaries: other cards when card is true, else bank accounts. */
	public boolean listBeneficiaries(boolean card) {
		return integrar("301", "ListarBeneficiariosTransferencia",
				super.element("", "Proxy", this.proxy)
				+ super.element("", "TransferenciaCartao", String.valueOf(card)));
	}


	// card: [0] beneficiary's card, [1] date; bank: [0] name, [1] CPF, [2] bank code, [3] agency,
	// [4] account, [5] date
	public boolean addBeneficiary(String... params) {
		boolean card = params.length == 2;
		return integrar("302", "IncluirBeneficiarioTransferencia",
				super.element("", "ProxyOrigem", this.proxy)
				+ super.element("", "TransferenciaCartao", String.valueOf(card))
				+ (card ? super.element("", "ProxyBeneficiario", params[0])
						: super.element("", "NomeBeneficiario", params[0])
						+ super.element("", "CPF", params[1])
						+ super.element("", "CodigoBanco", params[2])
						+ super.element("", "Agencia", params[3])
						+ super.element("", "ContaCorrente", params[4]))
				+ super.element("", "DataInclusao", params[params.length - 1]));
	}


	// [0] id, [1] name, [2] CPF, [3] bank code, [4] agency, [5] account
	public boolean editBeneficiary(String... params) {
		return integrar("303", "AlterarBeneficiarioTransferencia",
				super.element("", "BeneficiarioTransferenciaID", params[0])
				+ super.element("", "NomeBeneficiario", params[1])
				+ super.element("", "CPF", params[2])
				+ super.element("", "CodigoBanco", params[3])
				+ super.element("", "Agencia", params[4])
				+ super.element("", "ContaCorrente", params[5]));
	}


	public boolean excludeBeneficiary(String id) {
		return integrar("304", "ExcluirBeneficiarioTransferencia",
				super.element("", "BeneficiarioTransferenciaID", id));
	}


	/** Looks up the holder of a card (name and CPF) before it is added as a beneficiary. */
	public boolean validateBeneficiary(boolean card, String beneficiaryProxy) {
		return integrar("305", "ValidarBeneficiarioTransferencia",
				super.element("", "ProxyBeneficiario", beneficiaryProxy)
				+ super.element("", "TransferenciaCartao", String.valueOf(card)));
	}


	// [0] bank code, [1] agency, [2] account, [3] value, [4] fee, [5] card password
	public boolean transfer(String... params) {
		return integrar("306", "TransferirParaConta",
				super.element("", "Proxy", this.proxy)
				+ super.element("", "CodigoBanco", params[0])
				+ super.element("", "Agencia", params[1])
				+ super.element("", "ContaCorrente", params[2])
				+ super.element("", "Valor", params[3])
				+ super.element("", "ValorTarifa", params[4])
				+ super.element("", "SenhaCartao", params[5]));
	}
}
