/*
 * Screen that sends money from the stored card to a beneficiary's bank account, which arrives as a
 * serialized intent extra. When the password field gains focus and the amount is valid, a
 * background task asks the tariff service for the fee. The UI thread then fills the fee row and a
 * total of amount plus fee. Tapping the transfer button, after network and form checks, runs the
 * same task type in transfer mode with the account data, amount, fee and password. Both service
 * callbacks report through showError or showMessage, and both of those dismiss the progress
 * dialog.
 */
package com.meltetra.bRendimento.activity.financialservice.transferbank;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.solvezo.sdkandroid.contract.ResponseCallback;
import br.com.solvezo.sdkandroid.enums.TariffEnums;
import br.com.solvezo.sdkandroid.model.BeneficiaryTransfer;
import br.com.solvezo.sdkandroid.parser.BeneficiaryTransferParser;
import br.com.solvezo.sdkandroid.parser.ConfirmationParser;
import br.com.solvezo.sdkandroid.service.BeneficiaryService;
import br.com.solvezo.sdkandroid.service.TariffService;
import br.com.solvezo.sdkandroid.util.FormatUtil;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.BaseActivity;
import com.meltetra.bRendimento.contract.ErrorContract;
import com.meltetra.bRendimento.contract.NavigationCallback;
import com.meltetra.bRendimento.enums.WorkflowEnums;
import com.meltetra.bRendimento.util.DeviceUtil;
import com.meltetra.bRendimento.util.FieldValidator;
import com.meltetra.bRendimento.util.GeneralUtil;

public class TransferBankOperationActivity extends BaseActivity implements ErrorContract, View.OnClickListener, NavigationCallback, View.OnFocusChangeListener {

	/** Nome da chave de passagem de parâmetro. */
	public static final String EXTRA_ITEM_BENEFICIARY = "ItemBeneficiary";

	/** Componente para detectar o clique em qualquer área da tela. */
	private RelativeLayout rootLayout;
	/**
	 * Row holding the fee field, hidden when the tariff returns exactly "0.00".
	 */
	private LinearLayout taxLayout;

	/** Componentes visuais. */
	private TextView cardNumberText;
	private TextView beneficiaryNameText;
	private TextView beneficiaryDocumentText;
	private TextView bankText;
	private TextView agencyText;
	private TextView accountText;
	/**
	 * Amount typed by the user, normalized before it is sent to the tariff and transfer calls.
	 */
	private EditText valueEdit;
	/**
	 * Fee filled only from the tariff response, and sent with the transfer even when its row is
	 * hidden.
	 */
	private EditText taxEdit;
	/**
	 * Total of amount plus fee, computed in showTaxAndTotal.
	 */
	private EditText amountEdit;
	/**
	 * Card password; gaining focus here starts the fee lookup, and its text is the last transfer
	 * parameter.
	 */
	private EditText passwordEdit;
	private Button transferButton;

	/** Favorecido para transferência. */
	private BeneficiaryTransfer beneficiary;

	/**
	 * Busca os componentes da view pelo ID.
	 */
	private void bindViews() {

		rootLayout = findViewById(R.id.rootLayoutBankTransfer);
		taxLayout = findViewById(R.id.llTax);
		cardNumberText = findViewById(R.id.txtCardNumber);
		beneficiaryNameText = findViewById(R.id.txtBeneficiaryName);
		beneficiaryDocumentText = findViewById(R.id.txtBeneficiaryDocument);
		bankText = findViewById(R.id.txtBank);
		agencyText = findViewById(R.id.txtAgency);
		accountText = findViewById(R.id.txtAccount);
		valueEdit = findViewById(R.id.edtValueTransfer);
		taxEdit = findViewById(R.id.edtTax);
		amountEdit = findViewById(R.id.edtAmount);
		passwordEdit = findViewById(R.id.edtCardPassword);

		/** Mascaras para edição. */
		valueEdit.addTextChangedListener(FieldValidator.currencyWatcher(valueEdit));
		taxEdit.addTextChangedListener(FieldValidator.currencyWatcher(taxEdit));
		amountEdit.addTextChangedListener(FieldValidator.currencyWatcher(amountEdit));

		transferButton = findViewById(R.id.btnTransfer);
	}

	/**
	 * Configura os listeners e preenche os dados do favorecido.
	 */
	private void populateViews() {

		// The button click and the password focus are the only two places that start the
		// background task.
		transferButton.setOnClickListener(this);
		passwordEdit.setOnFocusChangeListener(this);

		// Shows the stored "proxy" value, the same value the services later receive.
		cardNumberText.setText(getStoredString("proxy"));

		// With no beneficiary extra, these fields stay empty.
		if (beneficiary != null) {

			beneficiaryNameText.setText(beneficiary.getName());
			beneficiaryDocumentText.setText(beneficiary.getDocument());
			bankText.setText(GeneralUtil.findBankName(getHostContext(), beneficiary.getBankCode()));
			agencyText.setText(beneficiary.getAgency());
			accountText.setText(beneficiary.getAccount());
		}
	}

	/**
	 * Valida o conteúdo dos campos.
	 *
	 * @return boolean
	 */
	private boolean validateForm() {

		// The password check runs only when the amount check passes.
		boolean isValid = true;

		if (!FieldValidator.validateField(valueEdit, getString(R.string.value_benefit_error)))
			isValid = false;
		else if (!FieldValidator.validateField(passwordEdit, getString(R.string.password_card_error)))
			isValid = false;

		return isValid;
	}

	/**
	 * Executa uma procedimento em background.
	 */
	private class TransferOperationTask extends AsyncTask<String, String, Void> {

		/**
		 * Selects the service call: CALCULATE_TAX reads only params[0] as the normalized amount,
		 * TRANSFER_OPERATION passes every param on.
		 */
		WorkflowEnums.TaxOperation operation;

		public TransferOperationTask(WorkflowEnums.TaxOperation operation) {
			this.operation = operation;
		}

		@Override
		protected Void doInBackground(String... params) {

			// Fresh service instances are made for each run, each with its own callback set below.
			TariffService tariffService = new TariffService();
			BeneficiaryService beneficiaryService = new BeneficiaryService();

			String proxy = getStoredString("proxy");
			String token = getStoredString("token");
			// Both services get the same stored proxy and token.
			tariffService.setProxyAndToken(proxy, token);
			beneficiaryService.setProxyAndToken(proxy, token);

			// Status "0" means success, and the message then carries the fee string that
			// showTaxAndTotal parses as a number.
			tariffService.setResponseCallback(new ResponseCallback() {

				@Override public void onResponse(String action, boolean available) {

					ConfirmationParser confirmationParser = new ConfirmationParser();

					if (tariffService.response != null) {

						confirmationParser.parseConfirmation(tariffService.response);

						if (confirmationParser.status.equals("0")) {

							showTaxAndTotal(confirmationParser.message);
							// A null message only dismisses the progress dialog, so no dialog shows after the
							// fee is displayed.
							showMessage(null);
						}
						else {
							showError(confirmationParser.message);
						}
					}
					else {
						showError(getString(R.string.error));
					}
				}
			});

			// Handles the transfer result; parseHeader reads only the status and error fields.
			beneficiaryService.setResponseCallback(new ResponseCallback() {

				@Override public void onResponse(String action, boolean available) {

					BeneficiaryTransferParser beneficiaryParser = new BeneficiaryTransferParser();
					String message = null;

					if (beneficiaryService.response != null) {

						beneficiaryParser.parseHeader(beneficiaryService.response);

						// On success the balance is flagged for refresh and a success alert is
						// shown with this activity as callback, whose onDialogClosed finishes the
						// screen.
						if (beneficiaryParser.statusCode.equals("0")) {

							// Altera a flag de atualização de saldo.
							setBalanceUpdate(true);
							message = getString(R.string.transfer_beneficiary_success);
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

			// All UI reporting happens in the callbacks, so the task returns null and has no
			// onPostExecute.
			switch (operation) {

				case CALCULATE_TAX:
					// Calcular a taxa da operacao de acordo com o valor.
					tariffService.consultTariff(TariffEnums.Operation.TRANSFER_ACCOUNT.getValue(), params[0], TariffEnums.PaymentType.ONE.getValue());
					break;
				// Params arrive in the order built in onClick: bank code, agency, account, amount,
				// fee, password.
				case TRANSFER_OPERATION:
					// Transferir dinheiro para a conta do favorecido.
					beneficiaryService.transfer(params);
					break;
				default:
					break;
			}

			return null;
		}

		@Override protected void onPreExecute() {
			super.onPreExecute();
			// The dialog opens before the background work starts and is closed only by showError
			// or showMessage from a callback.
			showProgressDialog(null, getString(R.string.wait));
		}
	}

	/**
	 * Exibe o valor da taxa e o total da operação.
	 *
	 * @param tax   String
	 */
	private void showTaxAndTotal(final String tax) {

		// Views are updated on the UI thread because this is reached from the tariff callback
		// started in doInBackground.
		runOnUiThread(new Runnable() {

			@Override public void run() {

				// A fee of exactly "0.00" hides the fee row, any other fee shows it again. The fee
				// text is still set so the transfer sends it.
				if (tax.equals("0.00"))
					taxLayout.setVisibility(View.GONE);
				else
					taxLayout.setVisibility(View.VISIBLE);

				taxEdit.setText(tax);

				// (valor) + (taxa) = (total)
				double value = Double.parseDouble(FormatUtil.normalizeCurrency(valueEdit.getText().toString()));
				double taxValue = Double.parseDouble(tax);
				// Example: a normalized amount of "100.00" and a fee of "2.50" give 102.5, which
				// formatDecimal writes into the total. A fee that is not numeric makes parseDouble
				// throw.
				double total = value + taxValue;
				amountEdit.setText(FormatUtil.formatDecimal(String.valueOf(total)));
			}
		});
	}

	/**
	 * Unlike showMessage, this passes no callback, so closing an error alert does not finish the
	 * screen.
	 */
	@Override public void showError(String message) {
		// The progress dialog is dismissed before every error alert.
		dismissProgressDialog();
		showSimpleAlert(getString(R.string.alert), message, null);
	}

	/**
	 * Reached after the success alert, so a completed transfer leaves the screen.
	 */
	@Override public void onDialogClosed() {
		finish();
	}

	/**
	 * With a null message this only dismisses the progress dialog and shows no dialog.
	 */
	@Override public void showMessage(String message) {
		dismissProgressDialog();
		if (message != null)
			showAlertDialog(null, message, null, this);
	}

	@Override public void onClick(View view) {

		// When offline, a tooltip is shown instead of an alert.
		if (DeviceUtil.isNetworkConnected(getHostContext())) {

			if (validateForm()) {

				// Only the transfer button registers this listener.
				switch (view.getId()) {

					case R.id.btnTransfer:

						// The network is checked again here; failure at this point shows an alert
						// through showError rather than a tooltip.
						if (DeviceUtil.isNetworkConnected(getHostContext())) {
							TransferOperationTask transferTask = new TransferOperationTask(WorkflowEnums.TaxOperation.TRANSFER_OPERATION);
							// The fee comes from taxEdit, which only the tariff lookup fills.
							transferTask.execute(
									beneficiary.getBankCode(),
									beneficiary.getAgency(),
									beneficiary.getAccount(),
									FormatUtil.normalizeCurrency(valueEdit.getText().toString()),
									FormatUtil.normalizeCurrency(taxEdit.getText().toString()),
									passwordEdit.getText().toString()
							);
						}
						else
							showError(getString(R.string.error_conn));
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
		setContentView(R.layout.activity_transfer_bank_operation);
		setupToolbar();
		enableHomeButton();

		// Null when the extra is missing.
		beneficiary = (BeneficiaryTransfer)getIntent().getSerializableExtra(EXTRA_ITEM_BENEFICIARY);

		// bindViews must run first because it assigns the fields that populateViews uses.
		bindViews();
		populateViews();
	}

	@Override public void onFocusChange(View view, boolean hasFocus) {

		switch (view.getId()) {

			case R.id.edtCardPassword:

				// A lookup starts only when the amount passes validation and the field gains
				// focus; each new focus gain starts another lookup, and losing focus does nothing.
				if (FieldValidator.validateField(valueEdit, getString(R.string.value_benefit_error))) {

					if (hasFocus) {

						if (DeviceUtil.isNetworkConnected(getHostContext())) {
							TransferOperationTask taxTask = new TransferOperationTask(WorkflowEnums.TaxOperation.CALCULATE_TAX);
							taxTask.execute(FormatUtil.normalizeCurrency(valueEdit.getText().toString()));
						}
						else
							showTooltip(rootLayout, getString(R.string.error_conn));
					}
				}
				break;

			default:
				break;
		}
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {

		// Home finishes the screen, and the item is still passed on to super.
		if (item.getItemId() == android.R.id.home)
			finish();

		return super.onOptionsItemSelected(item);
	}
}
