/*
 * Second pay-bill step, where the user reviews and completes the bill before paying. Views and
 * input watchers are set up in onCreateView. Each time the page becomes visible,
 * setUserVisibleHint reloads the bill from the host PayBillStepsActivity, fills the fields,
 * unlocks due date and value only as the bill allows, and hooks the discount field so the total
 * follows it. The pay button checks the network, validates through validateForm, and hands the
 * chosen values to the host's executeTask for the payment step.
 */
package com.meltetra.bRendimento.fragment.paybill;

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

import br.com.solvezo.sdkandroid.model.BillItem;
import br.com.solvezo.sdkandroid.util.FormatUtil;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.financialservice.paybill.PayBillStepsActivity;
import com.meltetra.bRendimento.enums.WorkflowEnums;
import com.meltetra.bRendimento.util.DeviceUtil;
import com.meltetra.bRendimento.util.FieldValidator;

/**
 * Fragmento da tela de confirmação do pagamento de boleto.
 */
public class PayBillStepTwoFragment extends Fragment implements View.OnClickListener {

    private LinearLayout taxBillLayout;

    /**
     * The card number shows the host's stored "proxy" string.
     */
    private TextView cardNumberText;
    private TextView barcodeText;
    private TextView paymentTypeText;

    // Campos editáveis.
    private EditText billValueInput;
    private EditText taxInput;
    private EditText dueDateInput;
    private EditText discountInput;
    private EditText amountInput;
    private EditText descriptionInput;
    private EditText cardPasswordInput;

    private Button payButton;

    /**
     * Bill last read from the host. validateForm and onClick dereference it, so they rely on the
     * page having been visible.
     */
    private BillItem paymentBill;

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            paymentBill = ((PayBillStepsActivity) getActivity()).getCurrentBill();

            if (paymentBill != null) {
                // Formatted once here and captured by the discount watcher below. Later edits to
                // the bill value or tax fields therefore do not change how the watcher recomputes
                // the total.
                final String billValue = FormatUtil.formatDecimal(paymentBill.getBillValue());
                final String tax = FormatUtil.formatDecimal(paymentBill.getTax());

                cardNumberText.setText(((PayBillStepsActivity) getActivity()).getStoredString("proxy"));
                barcodeText.setText(paymentBill.getBarcode());
                paymentTypeText.setText(paymentBill.getPaymentType());

                // Without a due date on the bill, the field is left unchanged.
                if (paymentBill.getDueDate() != null)
                    dueDateInput.setText(FormatUtil.convertDate(paymentBill.getDueDate()));

                billValueInput.setText(billValue);
                // The tax field gets the raw value, unlike the bill value field, which gets the
                // formatted one.
                taxInput.setText(paymentBill.getTax());

                // Hidden only when the raw tax is exactly "0.00"; nothing here shows the row
                // again.
                if(paymentBill.getTax().equals("0.00"))
                    taxBillLayout.setVisibility(View.GONE);

                // The null check is on the formatted strings, but the sum parses the raw values.
                // For example, "100.00" plus "2.50" gives 102.5, which is passed to formatDecimal
                // as "102.5".
                if (billValue != null && tax != null)
                    amountInput.setText(FormatUtil.formatDecimal(String.valueOf(Double.parseDouble(paymentBill.getBillValue()) +
                            Double.parseDouble(paymentBill.getTax()))));

                // Editability is reapplied from the bill's flags on each visible event.
                dueDateInput.setEnabled(paymentBill.isDueDateEditable());
                billValueInput.setEnabled(paymentBill.isAmountEditable());

                // Each time the page becomes visible, one more watcher is added to the discount
                // field.
                discountInput.addTextChangedListener(new TextWatcher() {
                    public void afterTextChanged(Editable s) {
                    }

                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                        // An empty discount leaves the total as it was. Otherwise the typed text
                        // is normalized, formatted and parsed. With 100.00 and 2.50 captured and a
                        // discount read as 10.00, the total becomes formatDecimal("92.5").
                        if (s.length() != 0)
                            amountInput.
                                    setText(FormatUtil.formatDecimal(String.valueOf(Double.parseDouble(billValue)
                                            + Double.parseDouble(tax) -
                                            Double.parseDouble(FormatUtil.formatDecimal(FormatUtil.
                                                    normalizeCurrency(s.toString()))))));
                    }
                });
            }
        }
    }

    /**
     * Validar formulário.
     *
     * @return true se o formulário estiver válido, caso contrário false.
     */
    public boolean validateForm() {
        // With an editable due date, the field must pass validateField and isValidDate before the
        // other fields are checked. A filled but invalid date gets its own error and the method
        // returns false.
        if (paymentBill.isDueDateEditable()) {
            if (FieldValidator.validateField(dueDateInput, getString(R.string.due_date_error))) {
                if (FieldValidator.isValidDate(dueDateInput.getText().toString())) {
                    // The && short-circuits, so the password is checked only after the description
                    // passes.
                    return FieldValidator.validateField(descriptionInput, getString(R.string.desc_payment_error)) &&
                            FieldValidator.validateField(cardPasswordInput, getString(R.string.password_card_error));
                }
                dueDateInput.setError(getString(R.string.invalid_due_date));
            }
            // Reached when the due date fails validateField or isValidDate.
            return false;
        }
        return FieldValidator.validateField(descriptionInput, getString(R.string.desc_payment_error)) &&
                FieldValidator.validateField(cardPasswordInput, getString(R.string.password_card_error));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pay_bill_step_two, container, false);

        taxBillLayout = rootView.findViewById(R.id.llTaxBill);

        // TextViews.
        cardNumberText = rootView.findViewById(R.id.txtCardNumber);
        barcodeText = rootView.findViewById(R.id.txtBarcode);
        paymentTypeText = rootView.findViewById(R.id.txtTypePayment);

        // Inputs.
        billValueInput = rootView.findViewById(R.id.edtBillValue);
        taxInput = rootView.findViewById(R.id.edtTax);
        discountInput = rootView.findViewById(R.id.edtDiscount);
        amountInput = rootView.findViewById(R.id.edtAmount);
        dueDateInput = rootView.findViewById(R.id.edtDueDate);
        descriptionInput = rootView.findViewById(R.id.edtDescPayment);
        cardPasswordInput = rootView.findViewById(R.id.edtCardPassword);
        payButton = rootView.findViewById(R.id.btnPayBill);

        payButton.setOnClickListener(this);

        // The date mask shapes the typed due date that validateForm checks and onClick converts.
        dueDateInput.addTextChangedListener(FieldValidator.maskWatcher(
                FieldValidator.dateMask, dueDateInput));
        // All four money fields get currency formatting; in setUserVisibleHint the discount field
        // also gets the watcher that recomputes the total.
        billValueInput.addTextChangedListener(FieldValidator.currencyWatcher(billValueInput));
        taxInput.addTextChangedListener(FieldValidator.currencyWatcher(taxInput));
        discountInput.addTextChangedListener(FieldValidator.currencyWatcher(discountInput));
        amountInput.addTextChangedListener(FieldValidator.currencyWatcher(amountInput));

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPayBill:
                // The network is checked before validation, so an offline tap only shows the
                // tooltip and marks no field errors.
                if (DeviceUtil.isNetworkConnected(getContext())) {
                    // Due date and bill value use the typed fields when the bill lets them be
                    // edited or has none. Due date is converted from BR to ISO. The "0.00"
                    // defaults apply only to a null getText(); an empty field still goes through
                    // normalizeCurrency.
                    if (validateForm()) {
                        ((PayBillStepsActivity) getActivity()).executeTask(WorkflowEnums.ProcessStep.STEP_THREE,
                                WorkflowEnums.PaymentAction.PAY, paymentBill.getBarcode(), "",
                                descriptionInput.getText().toString(),
                                paymentBill.getDueDate() != null && !paymentBill.isDueDateEditable() ? paymentBill.getDueDate()
                                        : FormatUtil.brDateToIso(dueDateInput.getText().toString()),
                                paymentBill.getBillValue() != null && !paymentBill.isAmountEditable() ? paymentBill.getBillValue() :
                                        FormatUtil.normalizeCurrency(billValueInput.getText().toString()),
                                discountInput.getText() != null ? FormatUtil.normalizeCurrency(discountInput.getText().toString()) : "0.00",
                                taxInput.getText() != null ? FormatUtil.normalizeCurrency(taxInput.getText().toString()) : "0.00",
                                "0.0", cardPasswordInput.getText().toString());
                    }

                } else {
                    ((PayBillStepsActivity) getActivity()).showTooltip(((PayBillStepsActivity) getActivity()).getRootLayout(),
                            getString(R.string.error_conn));
                }
                break;
            default:
                break;
        }
    }
}
