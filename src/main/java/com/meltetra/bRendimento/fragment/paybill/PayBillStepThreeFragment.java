/*
 * Final pay-bill step, which shows a read-only summary of the bill held by the host
 * PayBillStepsActivity. Views are bound once in onCreateView. Each time the page becomes visible,
 * setUserVisibleHint reloads the bill, fills the fields, stamps today's date as the payment date
 * and recomputes the total. The buttons either open the receipt screen with the bill or finish the
 * host activity.
 */
package com.meltetra.bRendimento.fragment.paybill;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.solvezo.sdkandroid.model.BillItem;
import br.com.solvezo.sdkandroid.util.FormatUtil;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.financialservice.paybill.PayBillSendReceiptActivity;
import com.meltetra.bRendimento.activity.financialservice.paybill.PayBillStepsActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fragmento da tela de resumo do pagamento de boleto.
 */
public class PayBillStepThreeFragment extends Fragment implements View.OnClickListener  {

    /**
     * Row holding the tax; it is hidden when the bill shows no tax.
     */
    private LinearLayout taxBillLayout;

    private TextView barcodeText;
    private TextView paymentTypeText;
    private TextView dueDateText;
    private TextView paymentDateText;
    private TextView billValueText;
    private TextView taxText;
    private TextView discountText;
    private TextView amountText;
    private TextView descriptionText;
    private TextView paymentCodeText;
    private TextView authorizationCodeText;

    private Button sendReceiptButton;
    private Button okButton;

    /**
     * Bill last read from the host; onClick passes it to the receipt screen, so it stays null
     * until the page has been visible once.
     */
    private BillItem paymentBill;

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The bill is read again each time isVisibleToUser is true; the views assigned in
        // onCreateView must already exist by then.
        if (isVisibleToUser) {
            paymentBill = ((PayBillStepsActivity) getActivity()).getCurrentBill();

            // With no current bill, the views keep whatever they showed before.
            if (paymentBill != null) {
                barcodeText.setText(paymentBill.getBarcode());
                paymentTypeText.setText(paymentBill.getPaymentType());
                dueDateText.setText(paymentBill.getDueDate());
                // The payment date is the device's current date in day/month/year form, not a
                // value taken from the bill.
                paymentDateText.setText(new SimpleDateFormat("dd/MM/yyyy")
                        .format(new Date()));
                billValueText.setText(paymentBill.getBillValue());
                taxText.setText(paymentBill.getTax());

                // Only the exact text "R$0,00" hides the tax row, and nothing in this class shows
                // it again.
                if(paymentBill.getTax().equals("R$0,00"))
                    taxBillLayout.setVisibility(View.GONE);

                discountText.setText(paymentBill.getDiscount());

                // Each amount is normalized to a number string that parseDouble can read. If any
                // of the three comes back null, the total text is left as it was.
                String billValue = FormatUtil.normalizeCurrency(paymentBill.getBillValue());
                String discount = FormatUtil.normalizeCurrency(paymentBill.getDiscount());
                String tax = FormatUtil.normalizeCurrency(paymentBill.getTax());

                if (billValue != null && tax != null && discount != null) {
                    // The total is bill plus tax minus discount. For normalized values "100.00",
                    // "2.50" and "10.00" it is 92.5, and String.valueOf passes "92.5" to the BRL
                    // formatter.
                    double amount = Double.parseDouble(billValue) + Double.parseDouble(tax) -
                            Double.parseDouble(discount);

                    amountText.setText(FormatUtil.formatCurrencyWithCode("BRL",
                            String.valueOf(amount)));
                }

                descriptionText.setText(paymentBill.getDescription());
                paymentCodeText.setText(paymentBill.getPaymentCode());
                authorizationCodeText.setText(paymentBill.getAuthenticationCode());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pay_bill_step_three, container, false);

        taxBillLayout = rootView.findViewById(R.id.llTaxBill);
        barcodeText = rootView.findViewById(R.id.txtBarcode);
        paymentTypeText = rootView.findViewById(R.id.txtTypePayment);
        dueDateText = rootView.findViewById(R.id.txtDueDate);
        paymentDateText = rootView.findViewById(R.id.txtPaymentDate);
        billValueText = rootView.findViewById(R.id.txtBillValue);
        taxText = rootView.findViewById(R.id.txtTax);
        discountText = rootView.findViewById(R.id.txtDiscount);
        amountText = rootView.findViewById(R.id.txtAmount);
        descriptionText = rootView.findViewById(R.id.txtDescPayment);
        paymentCodeText = rootView.findViewById(R.id.txtPaymentCode);
        authorizationCodeText = rootView.findViewById(R.id.txtAuthorizationCode);
        sendReceiptButton = rootView.findViewById(R.id.btnSendReceipt);
        okButton = rootView.findViewById(R.id.btnOk);

        sendReceiptButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // The host's title is set on every view creation, replacing the current one.
        getActivity().setTitle(getString(R.string.pay_bill_payment_service_title));

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSendReceipt:
                Intent intent = new Intent(getContext(), PayBillSendReceiptActivity.class);
                // The receipt screen must read the bill back under the same "ItemBill" key.
                intent.putExtra("ItemBill", paymentBill);
                startActivity(intent);
                break;
            case R.id.btnOk:
                // Closes the host activity, not just this page.
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
