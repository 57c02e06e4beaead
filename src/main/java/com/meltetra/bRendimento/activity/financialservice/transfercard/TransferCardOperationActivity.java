/*
 * Makes a card transfer to one beneficiary, received as a serialized extra from the list screen.
 * When the password field gains focus and the value passes validation, an OperationTask asks
 * TariffService for the transfer tariff, and the reply fills the tax field and the total. The
 * transfer button validates both inputs and runs the task again in transfer mode, sending the
 * beneficiary proxy, value, tax and password through CardService. Each reply dismisses the
 * progress dialog opened in onPreExecute. A successful transfer shows a dialog whose closing
 * finishes the screen; failures show a plain alert.
 */
package com.meltetra.bRendimento.activity.financialservice.transfercard;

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
import br.com.solvezo.sdkandroid.service.CardService;
import br.com.solvezo.sdkandroid.service.TariffService;
import br.com.solvezo.sdkandroid.util.FormatUtil;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.BaseActivity;
import com.meltetra.bRendimento.contract.ErrorContract;
import com.meltetra.bRendimento.contract.NavigationCallback;
import com.meltetra.bRendimento.enums.WorkflowEnums;
import com.meltetra.bRendimento.util.DeviceUtil;
import com.meltetra.bRendimento.util.FieldValidator;

import java.io.Serializable;

public class TransferCardOperationActivity extends BaseActivity
        implements ErrorContract, View.OnClickListener, NavigationCallback, View.OnFocusChangeListener {

    /**
     * Must match the key the list screen uses when it starts this activity.
     */
    public static final String ITEM_BENEFICIARY = "ItemBeneficiary";

    private RelativeLayout rootLayout;
    private LinearLayout taxLayout;
    private TextView txtCardNumber;
    private TextView txtNumberSerie;
    private EditText edtValueTransfer;
    private EditText edtTax;
    private EditText edtAmount;
    private EditText edtCardPassword;
    private Button btnTransfer;
    /**
     * Stays null when the screen is opened without the extra, and then the beneficiary number is
     * left empty.
     */
    private BeneficiaryTransfer beneficiary;

    /**
     * Both services are built and given callbacks on every run, but only the one matching
     * operationType sends a request, so only its callback handles a reply.
     */
    private class OperationTask extends AsyncTask<String, String, Void> {

        WorkflowEnums.TaxOperation operationType;

        public OperationTask(WorkflowEnums.TaxOperation operation) {
            this.operationType = operation;
        }

        @Override
        protected Void doInBackground(String... params) {

            final TariffService tariffService = new TariffService();
            final CardService cardService = new CardService();

            // Both services share the same stored proxy and token.
            String proxy = getStoredString("proxy");
            String token = getStoredString("token");

            tariffService.setProxyAndToken(proxy, token);
            cardService.setProxyAndToken(proxy, token);

            tariffService.setResponseCallback(new ResponseCallback() {
                @Override
                public void onResponse(String action, boolean available) {

                    ConfirmationParser taxParser = new ConfirmationParser();

                    // A missing tariff response shows the generic error and leaves the tax and
                    // total fields unchanged.
                    if (tariffService.response != null) {

                        taxParser.parseConfirmation(tariffService.response);

                        // on success the message carries the tax value
                        if (taxParser.status.equals("0")) {
                            // updateTaxFor posts to the UI thread. showMessage(null) then only
                            // dismisses the progress dialog and opens no dialog.
                            updateTaxFor(taxParser.message);
                            showMessage(null);
                        } else {
                            showError(taxParser.message);
                        }
                    } else {
                        showError(getString(R.string.error));
                    }
                }
            });

            cardService.setResponseCallback(new ResponseCallback() {
                @Override
                public void onResponse(String action, boolean available) {

                    BeneficiaryTransferParser parser = new BeneficiaryTransferParser();

                    if (cardService.response != null) {

                        parser.parseHeader(cardService.response);

                        // Status "0" calls setBalanceUpdate(true) before the success dialog opens;
                        // closing that dialog finishes the screen.
                        if(parser.statusCode.equals("0")) {
                            setBalanceUpdate(true);
                            showMessage(getString(R.string.transfer_beneficiary_success));
                        } else if (parser.errorMessage.length() > 0) {
                            showError(parser.errorMessage);
                        } else {

                            if (cardService.errorMessage != null) {
                                showError(cardService.errorMessage);
                            } else {
                                showError(getString(R.string.error));
                            }
                        }
                    } else {
                        showError(getString(R.string.error));
                    }
                }
            });

            switch (operationType) {
                case TRANSFER_OPERATION:
                    // The whole params array goes to transfer in the order onClick builds it:
                    // beneficiary proxy, value, tax, password.
                    cardService.transfer(params);
                    break;
                case CALCULATE_TAX:
                    // Requests the tariff for a card transfer of the unmasked value in params[0].
                    tariffService.consultTariff(TariffEnums.Operation.TRANSFER_CARD.getValue(), params[0], TariffEnums.PaymentType.ONE.getValue());
                    break;

            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Both operations open the same progress dialog; showMessage or showError closes it
            // when the reply is handled.
            showProgressDialog(null, getString(R.string.wait));
        }
    }

    private void bindViews() {

        rootLayout = findViewById(R.id.rootLayoutCardTransfer);
        taxLayout = findViewById(R.id.llTaxCard);
        txtCardNumber = findViewById(R.id.txtCardNumber);
        txtNumberSerie = findViewById(R.id.txtNumberSerie);
        edtValueTransfer = findViewById(R.id.edtValueTransfer);
        edtTax = findViewById(R.id.edtTax);
        edtAmount = findViewById(R.id.edtAmount);
        edtCardPassword = findViewById(R.id.edtCardPassword);

        // All three amount fields carry currency formatting, so their text goes through
        // FormatUtil.normalizeCurrency before it is parsed or sent.
        edtValueTransfer.addTextChangedListener(FieldValidator.currencyWatcher(edtValueTransfer));
        edtTax.addTextChangedListener(FieldValidator.currencyWatcher(edtTax));
        edtAmount.addTextChangedListener(FieldValidator.currencyWatcher(edtAmount));

        btnTransfer = findViewById(R.id.btnTransfer);
    }

    private void setupViews() {

        btnTransfer.setOnClickListener(this);
        edtCardPassword.setOnFocusChangeListener(this);

        // The card number shown is the stored proxy, the same value given to the services as their
        // proxy.
        txtCardNumber.setText(getStoredString("proxy"));

        if(beneficiary != null) {
            txtNumberSerie.setText(beneficiary.getProxyBeneficiary());
        }
    }

    /**
     * The && short-circuits, so the password field is checked only once the value passes.
     */
    private boolean validateInputs() {

        return FieldValidator.validateField(edtValueTransfer, getString(R.string.value_benefit_error)) &&
                FieldValidator.validateField(edtCardPassword, getString(R.string.password_card_error));
    }

    /**
     * The total is recomputed from whatever edtValueTransfer holds when the tariff reply is
     * handled, which is not necessarily the value sent for the lookup.
     */
    private void updateTaxFor(final String tax) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // A tax of exactly "0.00" hides the tax row, any other tax shows it again. The
                // value is still written to edtTax and added to the total below.
                if (tax.equals("0.00")) {
                    taxLayout.setVisibility(View.GONE);
                } else {
                    taxLayout.setVisibility(View.VISIBLE);
                }

                edtTax.setText(tax);

                // Example: if the value normalizes to "100.00" and the tax is "2.50", value
                // becomes 102.5 and String.valueOf gives "102.5", which formatDecimal then renders
                // into edtAmount.
                double value = Double.parseDouble(
                        FormatUtil.normalizeCurrency(edtValueTransfer.getText().toString()));

                // The tax is parsed as received, so the reply message must be a plain decimal
                // number, or parseDouble throws NumberFormatException.
                value += Double.parseDouble(tax);

                String result = String.valueOf(value);

                edtAmount.setText(FormatUtil.formatDecimal(result));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_card_operation);
        setupToolbar();
        enableHomeButton();

        // The cast expects the extra to be a BeneficiaryTransfer, as the list screen puts it.
        final Serializable param = getIntent().getSerializableExtra(ITEM_BENEFICIARY);

        if (param != null) {
            beneficiary = (BeneficiaryTransfer) param;
        }

        // bindViews must run before setupViews, which uses the bound views and the beneficiary
        // read above.
        bindViews();
        setupViews();
    }

    @Override
    public void onClick(View v) {

        // When offline this shows a tooltip and validates nothing; the inner check repeats the
        // test just before the task starts.
        if (DeviceUtil.isNetworkConnected(getHostContext())) {
            if (validateInputs()) {

                switch (v.getId()) {
                    case R.id.btnTransfer:

                        if (DeviceUtil.isNetworkConnected(getHostContext())) {

                            OperationTask task = new OperationTask(WorkflowEnums.TaxOperation.TRANSFER_OPERATION);
                            // The tax is taken from edtTax as the last tariff reply filled it; if
                            // no reply has arrived, it is whatever the field holds.
                            task.execute(beneficiary.getProxyBeneficiary(),
                                    FormatUtil.normalizeCurrency(edtValueTransfer.getText().toString()),
                                    FormatUtil.normalizeCurrency(edtTax.getText().toString()),
                                    edtCardPassword.getText().toString());
                        } else {
                            showError(getString(R.string.error_conn));
                        }

                        break;
                }
            }
        } else {
            showTooltip(this.rootLayout, getString(R.string.error_conn));
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        switch (view.getId()) {

            case R.id.edtCardPassword:

                // The value is validated on every focus change of the password field, in or out,
                // but the tariff is requested only on gaining focus, so each entry into the field
                // runs a new lookup.
                if (FieldValidator.validateField(edtValueTransfer, getString(R.string.value_benefit_error))) {

                    if (hasFocus) {
                        if (DeviceUtil.isNetworkConnected(getHostContext())) {
                            OperationTask task = new OperationTask(WorkflowEnums.TaxOperation.CALCULATE_TAX);
                            task.execute(FormatUtil.normalizeCurrency(edtValueTransfer.getText().toString()));
                        } else {
                            showTooltip(this.rootLayout, getString(R.string.error_conn));
                        }
                    }
                }

                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showError(final String errorMessage) {
        // Every reply, whether success or failure, dismisses the progress dialog first.
        dismissProgressDialog();
        // Unlike showMessage, the alert gets no navigation callback.
        showSimpleAlert(getString(R.string.alert), errorMessage, null);
    }

    @Override
    public void onDialogClosed() {
        finish();
    }

    @Override
    public void showMessage(final String message) {

        dismissProgressDialog();

        if (message != null) {
            // Passing this as NavigationCallback means closing the dialog calls onDialogClosed and
            // finishes the screen. A null message, as from the tax lookup, opens no dialog.
            showAlertDialog(null, message, null, this);
        }
    }
}
