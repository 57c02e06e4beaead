package br.com.solvezo.sdkandroid.service;

/**
 * Card-to-card transfers: the card beneficiaries as in BeneficiaryService, and the transfer to
 * another card (Metodo 307, this project's own).
 */
public class CardService
		extends BeneficiaryService {

	// [0] beneficiary's card, [1] value, [2] fee, [3] card password
	@Override
	public boolean transfer(String... params) {
		return integrar("307", "TransferirEntreCartoes",
				super.element("", "Proxy", this.proxy)
				+ super.element("", "ProxyBeneficiario", params[0])
				+ super.element("", "Valor", params[1])
				+ super.element("", "ValorTarifa", params[2])
				+ super.element("", "SenhaCartao", params[3]));
	}
}
