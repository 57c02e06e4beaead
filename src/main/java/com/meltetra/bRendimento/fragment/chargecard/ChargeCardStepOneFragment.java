/*
 * Collects the amount to load onto a card, fetches its tariff, and shows the tax and total before
 * asking the host ChargeCardStepsActivity to create the document. Losing focus on the value field,
 * or tapping the button while no tax is loaded, starts DocumentTask, which calls TariffService
 * with the stored proxy and token. A status "0" reply goes to updateTaxView, which fills in the
 * tax and the value-plus-tax total. The hasTax flag is set there and cleared whenever the value is
 * edited. It gates the button, so GET_REGISTER is only sent with a tax fetched for the current
 * value.
 */
package com.meltetra.bRendimento.fragment.chargecard;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.solvezo.sdkandroid.contract.ResponseCallback;
import br.com.solvezo.sdkandroid.enums.TariffEnums;
import br.com.solvezo.sdkandroid.parser.ConfirmationParser;
import br.com.solvezo.sdkandroid.service.TariffService;
import br.com.solvezo.sdkandroid.util.FormatUtil;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.cardservice.ChargeCardStepsActivity;
import com.meltetra.bRendimento.enums.WorkflowEnums;
import com.meltetra.bRendimento.util.DeviceUtil;
import com.meltetra.bRendimento.util.FieldValidator;

public class ChargeCardStepOneFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener {
    private EditText chargeValueField;
    private EditText taxField;
    private EditText amountField;
    private Button createButton;
    private TextView cardNumberView;
    private LinearLayout taxLayout;
    /**
     * True only after a tariff reply with a nonzero tax for the current value. onClick reads it to
     * choose between fetching a tax and creating the document.
     */
    private boolean hasTax;

    /**
     * Called from the network callback, so view changes are posted to the UI thread. An empty or
     * "0.00" tax hides the tax row and leaves hasTax false.
     */
    private void updateTaxView(String tax){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tax.isEmpty() || tax.equals("0.00")){
                    taxLayout.setVisibility(View.GONE);
                    hasTax = false;

                }
                else{
                    taxLayout.setVisibility(View.VISIBLE);
                    hasTax = true;
                }

                taxField.setText(tax);
                // The reply's tax must parse as a Java double (dot decimal), and an empty tax adds
                // 0. Example: if the normalized value is "10.00" and the tax is "1.50", the sum
                // 11.5 becomes "11.5", which formatDecimal formats for the total field.
                double valueChargeCard = Double.parseDouble(FormatUtil.normalizeCurrency(chargeValueField.getText().toString()));
                valueChargeCard+= tax.isEmpty() ? 0 : Double.parseDouble(tax);
                String amount = String.valueOf(valueChargeCard);
                amountField.setText(FormatUtil.formatDecimal(amount));
            }
        });
    }

    /**
     * Starts a DocumentTask with params as its values, where values[0] is the amount sent for the
     * tariff. When offline it shows the connection error instead.
     */
    public void requestTax(WorkflowEnums.DocumentAction documentAction, String... params) {
        if (DeviceUtil.isNetworkConnected(getContext()))
            new DocumentTask(documentAction).execute(params);
        else
            ((ChargeCardStepsActivity) getActivity()).showError(getString(R.string.error_conn));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentLayout = inflater.inflate(R.layout.fragment_charge_card_step_one, container, false);
        taxLayout = fragmentLayout.findViewById(R.id.llTaxChargeCard);
        cardNumberView = fragmentLayout.findViewById(R.id.txtCardNumber);
        chargeValueField = fragmentLayout.findViewById(R.id.edtChargeValue);
        taxField = fragmentLayout.findViewById(R.id.edtTax);
        amountField = fragmentLayout.findViewById(R.id.edtAmount);

        chargeValueField.setOnFocusChangeListener(this);
        createButton = fragmentLayout.findViewById(R.id.btnCreateDocument);
        createButton.setOnClickListener(this);

        chargeValueField.addTextChangedListener(FieldValidator.currencyWatcher(chargeValueField));
        // A changed value voids the tax loaded for the old one, so the next tap or focus loss asks
        // for a new one.
        chargeValueField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                taxField.setText("");
                taxLayout.setVisibility(View.GONE);
                hasTax = false;
            }
        });
        taxField.addTextChangedListener(FieldValidator.currencyWatcher(taxField));
        amountField.addTextChangedListener(FieldValidator.currencyWatcher(amountField));

        // Shows the stored "proxy" value, the same one DocumentTask sends to TariffService.
        cardNumberView.setText(((ChargeCardStepsActivity) getActivity()).getStoredString("proxy"));

        taxLayout.setVisibility(View.GONE);

        return fragmentLayout;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnCreateDocument) {
            // Without a loaded tax, the tap acts like leaving the value field: it requests the
            // tariff instead of going on, and the user must tap again after the reply.
            if (!hasTax)
                onFocusChange(chargeValueField, false);
            else{
                // With a tax loaded, a tax field reading exactly "R$0,00" does nothing. Otherwise,
                // if the device is online, the normalized value and tax go to startStep as
                // STEP_ONE with GET_REGISTER.
                if(!taxField.getText().toString().equals("R$0,00")){
                    if (DeviceUtil.isNetworkConnected(getContext()))
                        ((ChargeCardStepsActivity) getActivity()).startStep(WorkflowEnums.FlowStep.STEP_ONE, WorkflowEnums.DocumentAction.GET_REGISTER, FormatUtil.normalizeCurrency(chargeValueField.getText().toString()), FormatUtil.normalizeCurrency(taxField.getText().toString()));
                    else
                        ((ChargeCardStepsActivity) getActivity()).showTooltip(((ChargeCardStepsActivity) getActivity()).getRootView(), getString(R.string.error_conn));
                }
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // isAdded guards both real focus events and the call from onClick, since getString and
        // getActivity need a host.
        if (isAdded()) {
            if (v.getId() == R.id.edtChargeValue) {
                // The tariff is requested only while the tax field reads exactly "R$0,00", the
                // value passes validateField, and focus is leaving the field. Any other tax text
                // blocks a repeat request.
                if (taxField.getText().toString().equals("R$0,00")){
                    if (FieldValidator.validateField(chargeValueField, getString(R.string.value_card_error))) {
                        if (!hasFocus) {
                            if(DeviceUtil.isNetworkConnected(getContext()))
                                requestTax(WorkflowEnums.DocumentAction.CALCULATE_TAX, FormatUtil.normalizeCurrency(chargeValueField.getText().toString()));
                            else
                                ((ChargeCardStepsActivity) getActivity()).showTooltip(((ChargeCardStepsActivity) getActivity()).getRootView(), getString(R.string.error_conn));
                        }
                    }
                }
            }
        }
    }

    /**
     * doInBackground sends the tariff request, and its callback routes the outcome to
     * updateTaxView or to the activity's error display.
     */
    private class DocumentTask extends AsyncTask<String, String, Void> {
        WorkflowEnums.DocumentAction documentAction;

        DocumentTask(WorkflowEnums.DocumentAction documentAction) {
            this.documentAction = documentAction;
        }

        @Override
        protected Void doInBackground(String... values) {
            TariffService tariffService = new TariffService();
            tariffService.setProxyAndToken(((ChargeCardStepsActivity) getActivity()).getStoredString("proxy"), ((ChargeCardStepsActivity) getActivity()).getStoredString("token"));
            tariffService.setResponseCallback(new ResponseCallback() {
                @Override
                public void onResponse(String action, boolean available) {
                    ConfirmationParser confirmationParser = new ConfirmationParser();
                    if (tariffService.response != null) {
                        confirmationParser.parseConfirmation(tariffService.response);
                        // Status "0" means the message carries the tax amount. Any other status
                        // shows the message as an error, and a null response shows the generic
                        // error.
                        if (confirmationParser.status.equals("0")) {
                            updateTaxView(confirmationParser.message);
                            ((ChargeCardStepsActivity) getActivity()).showMessage(null);
                        }
                        else
                            ((ChargeCardStepsActivity) getActivity()).showError(confirmationParser.message);
                    }
                    else
                        ((ChargeCardStepsActivity) getActivity()).showError(getString(R.string.error));
                }
            });
            // values[0] is the normalized charge amount from requestTax; the operation is
            // CHARGE_CARD with payment type TWO.
            tariffService.consultTariff(TariffEnums.Operation.CHARGE_CARD.getValue(), values[0], TariffEnums.PaymentType.TWO.getValue());
            return null;
        }

        @Override
        protected void onPreExecute() {
            // The progress dialog opens on the UI thread before the request. The success path
            // calls showMessage(null), and failures call showError.
            super.onPreExecute();
            ((ChargeCardStepsActivity) getActivity()).showProgressDialog(null, getString(R.string.wait));
        }
    }
}
