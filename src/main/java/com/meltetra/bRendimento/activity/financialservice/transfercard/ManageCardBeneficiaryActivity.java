/*
 * Screen that adds a card beneficiary identified by a proxy number. When the name field, the
 * document field or the include button gains focus, a background task validates the typed proxy.
 * On success it stores the returned beneficiary and fills the name and document. Tapping include,
 * after network and proxy checks, runs the task in add mode with the stored beneficiary's proxy
 * and the current date. Until a validation has succeeded, include only shows a tooltip. Results go
 * through showError or showMessage, and a success alert closes the screen via onDialogClosed.
 */
package com.meltetra.bRendimento.activity.financialservice.transfercard;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import br.com.solvezo.sdkandroid.contract.ResponseCallback;
import br.com.solvezo.sdkandroid.model.BeneficiaryTransfer;
import br.com.solvezo.sdkandroid.parser.BeneficiaryTransferParser;
import br.com.solvezo.sdkandroid.service.BeneficiaryService;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.BaseActivity;
import com.meltetra.bRendimento.contract.ErrorContract;
import com.meltetra.bRendimento.contract.NavigationCallback;
import com.meltetra.bRendimento.enums.WorkflowEnums;
import com.meltetra.bRendimento.util.DeviceUtil;
import com.meltetra.bRendimento.util.FieldValidator;

public class ManageCardBeneficiaryActivity extends BaseActivity implements ErrorContract, View.OnClickListener, NavigationCallback, View.OnFocusChangeListener {

	/** Componente para detectar o clique em qualquer área da tela. */
	private RelativeLayout rootLayout;

	/** Componentes visuais. */
	private EditText proxyEdit;
	/**
	 * Filled from the validated beneficiary.
	 */
	private EditText nameEdit;
	private EditText documentEdit;
	/**
	 * Gaining focus on this button also triggers validation.
	 */
	private Button includeButton;

	/** Beneficiário do cartão. */
	private BeneficiaryTransfer beneficiary;

	/**
	 * Preenche os dados do favorecido para transferência.
	 *
	 * @param beneficiary   BeneficiaryTransfer
	 */
	private void fillFields(final BeneficiaryTransfer beneficiary) {

		// Runs on the UI thread because it is reached from the service callback in doInBackground.
		runOnUiThread(new Runnable() {

			@Override public void run() {

				// Each successful validation replaces the stored beneficiary, and include sends
				// this object's proxy rather than proxyEdit's current text.
				ManageCardBeneficiaryActivity.this.beneficiary = beneficiary;

				nameEdit.setText(beneficiary.getName());
				documentEdit.setText(beneficiary.getDocument());
			}
		});
	}

	/**
	 * Busca os componentes da view pelo ID.
	 */
	private void bindViews() {

		rootLayout = findViewById(R.id.rootLayoutCardBeneficiary);
		proxyEdit = findViewById(R.id.edtProxyBeneficiary);
		nameEdit = findViewById(R.id.edtBeneficiaryName);
		documentEdit = findViewById(R.id.edtBeneficiaryDocument);
		includeButton = findViewById(R.id.btnIncludeBeneficiary);
	}

	/**
	 * Configura os componentes e os listeners.
	 */
	private void setupListeners() {

		/** Mascaras para edição. */
		documentEdit.addTextChangedListener(FieldValidator.maskWatcher(FieldValidator.DOCUMENT_MASK, documentEdit));

		includeButton.setOnClickListener(this);

		// Moving focus to any of these three views validates the proxy typed so far.
		nameEdit.setOnFocusChangeListener(this);
		documentEdit.setOnFocusChangeListener(this);
		includeButton.setOnFocusChangeListener(this);
	}

	/**
	 * Valida o campo de carteira proxy.
	 */
	private boolean validateProxy() {

		// The only check is FieldValidator on the proxy field.
		boolean isValid = true;

		if (!FieldValidator.validateField(proxyEdit, getString(R.string.number_serie_error)))
			isValid = false;

		return isValid;
	}

	@Override public void showError(String message) {
		dismissProgressDialog();
		showSimpleAlert(getString(R.string.alert), message, null);
	}

	@Override public void onDialogClosed() {
		finish();
	}

	/**
	 * A null message only dismisses the progress dialog, so a successful validation shows no
	 * alert.
	 */
	@Override public void showMessage(String message) {
		dismissProgressDialog();
		if (message != null)
			showAlertDialog(null, message, null, this);
	}

	@Override public void onClick(View view) {

		if (DeviceUtil.isNetworkConnected(getHostContext())) {

			if (validateProxy()) {

				switch (view.getId()) {

					// Only the include button registers this listener.
					case R.id.btnIncludeBeneficiary:

						// Stays null until a validation has succeeded.
						if (beneficiary != null) {
							BeneficiaryTask includeTask = new BeneficiaryTask(WorkflowEnums.BeneficiaryAction.ADD_BENEFICIARY);
							// Params are the proxy and the date, passed whole to addBeneficiary.
							includeTask.execute(beneficiary.getProxyBeneficiary(), getCurrentDate());
						}
						else
							showTooltip(rootLayout, getString(R.string.fill_beneficiary_info_error));
						break;
				}
			}
		}
		else {
			showTooltip(rootLayout, getString(R.string.error_conn));
		}
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_card_beneficiary);
		setupToolbar();
		enableHomeButton();

		bindViews();
		setupListeners();
	}

	@Override public void onFocusChange(View view, boolean hasFocus) {

		switch (view.getId()) {

			case R.id.edtBeneficiaryName:
			case R.id.edtBeneficiaryDocument:
			case R.id.btnIncludeBeneficiary:

				// Each focus gain sends a new request, even if the proxy has not changed.
				if (hasFocus) {

					if (DeviceUtil.isNetworkConnected(getHostContext())) {
						BeneficiaryTask beneficiaryTask = new BeneficiaryTask(WorkflowEnums.BeneficiaryAction.VALID_BENEFICIARY);
						beneficiaryTask.execute(proxyEdit.getText().toString());
					}
					else
						showTooltip(rootLayout, getString(R.string.error_conn));
				}
				break;

			default:
				break;
		}
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == android.R.id.home)
			finish();

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Executa um procedimento em background.
	 */
	private class BeneficiaryTask extends AsyncTask<String, String, Void> {

		/**
		 * Chooses both the service call and the parser used on its response.
		 */
		WorkflowEnums.BeneficiaryAction operation;

		public BeneficiaryTask(WorkflowEnums.BeneficiaryAction operation) {
			this.operation = operation;
		}

		@Override
		protected Void doInBackground(String... params) {

			BeneficiaryService beneficiaryService = new BeneficiaryService();
			// Uses the same stored proxy and token as the other service screens.
			beneficiaryService.setProxyAndToken(getStoredString("proxy"), getStoredString("token"));

			beneficiaryService.setResponseCallback(new ResponseCallback() {

				@Override public void onResponse(String action, boolean available) {

					BeneficiaryTransferParser beneficiaryParser = new BeneficiaryTransferParser();
					String message = null;

					if (beneficiaryService.response != null) {

						// Validation needs parseTransfer to build the beneficiary; adding needs
						// only the header status.
						switch (operation) {

							case VALID_BENEFICIARY:
								beneficiaryParser.parseTransfer(beneficiaryService.response);
								break;
							case ADD_BENEFICIARY:
								beneficiaryParser.parseHeader(beneficiaryService.response);
								break;
							default:
								break;
						}

						// Example: a successful validation calls fillFields and then
						// showMessage(null), which only closes the dialog. A successful add sets
						// the message, so the alert appears and closing it finishes the screen.
						if (beneficiaryParser.statusCode.equals("0")) {

							switch (operation) {
								case VALID_BENEFICIARY:
									fillFields(beneficiaryParser.getBeneficiary());
									break;
								case ADD_BENEFICIARY:
									message = getString(R.string.add_beneficiary_success);
									break;
								default:
									break;
							}
							showMessage(message);
						}
						else {

							// Error text is taken in order of preference: parser message, then
							// service message, then the generic string.
							if (beneficiaryParser.errorMessage.length() > 0)
								showError(beneficiaryParser.errorMessage);
							else if (beneficiaryService.errorMessage != null)
								showError(beneficiaryService.errorMessage);
							else
								showError(getString(R.string.error));
						}
					}
					else {
						showError(getString(R.string.error));
					}
				}
			});

			// The callback does all reporting, so the task returns null.
			switch (operation) {

				case VALID_BENEFICIARY:
					beneficiaryService.validateBeneficiary(true, params[0]);
					break;
				case ADD_BENEFICIARY:
					beneficiaryService.addBeneficiary(params);
					break;
				default:
					break;
			}

			return null;
		}

		@Override protected void onPreExecute() {
			super.onPreExecute();
			// Opened before the request and closed only by showError or showMessage.
			showProgressDialog(null, getString(R.string.wait));
		}
	}
}
