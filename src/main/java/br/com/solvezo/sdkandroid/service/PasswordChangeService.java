/*
 * Sends a SOAP password-change request to the authentication endpoint. changePassword fills the
 * SenhaTrocar envelope with the issuer from SoapService and the four caller strings, in a fixed
 * order. It keeps no proxy or token and needs no setup call. The new password and its confirmation
 * are both sent as given, with no comparison made here.
 */
package br.com.solvezo.sdkandroid.service;

public class PasswordChangeService
		extends SoapService {

	private static final String passwordChangeSoapAction = "http://www.cardservice.example/mobile/autenticacao/SenhaTrocar";


	public boolean changePassword(String userName, String currentPassword, String newPassword, String newPasswordConfirmation) {
		String str = super.openEnvelope("aut:SenhaTrocar", "ent:SenhaTrocarRequest");
		str += super.element("ent:", "Emissor", super.issuer());
		str += super.element("ent:", "Usuario", userName);
		str += super.element("ent:", "Senha", currentPassword);
		str += super.element("ent:", "SenhaNova", newPassword);
		str += super.element("ent:", "SenhaNovaConfirma", newPasswordConfirmation);

		str += super.closeEnvelope("aut:SenhaTrocar", "ent:SenhaTrocarRequest");
		super.sendRequest(this, SoapService.authenticationUrl, passwordChangeSoapAction, str, "SenhaTrocarAction");

		return true;
	}
}
