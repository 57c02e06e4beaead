/*
 * First pay-bill step. The user either types a barcode, which a mask watcher formats, or scans one
 * in a separate activity whose result fills the field. The next button hands the field text to the
 * host PayBillStepsActivity to check the payment. It does so only when the device reports a
 * network connection; otherwise the host shows a tooltip.
 */
package com.meltetra.bRendimento.fragment.paybill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.financialservice.paybill.PayBillBarcodeActivity;
import com.meltetra.bRendimento.activity.financialservice.paybill.PayBillStepsActivity;
import com.meltetra.bRendimento.enums.WorkflowEnums;
import com.meltetra.bRendimento.util.BoletoFormatter;
import com.meltetra.bRendimento.util.DeviceUtil;

/**
 * Fragmento inicial do pagamento de boleto.
 */
public class PayBillStepOneFragment extends Fragment implements View.OnClickListener {

    /**
     * Ties the scanner result in onActivityResult back to the launch in onClick.
     */
    private static final int REQUEST_BARCODE = 17;

    private ImageButton takeBarcodeButton;

    private EditText barcodeInput;

    private Button nextStepButton;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and non-OK results are ignored. Because onClick clears the field
        // before launching the scanner, a cancelled scan leaves the field empty.
        if (requestCode == REQUEST_BARCODE) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bd = data.getExtras();
                // The scanned code arrives in the "code" extra, and setText passes it through the
                // mask watcher added in onCreateView.
                String code = bd.getString("code");
                barcodeInput.setText(code);
                nextStepButton.setEnabled(true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pay_bill_step_one, container, false);

        // Inputs.
        barcodeInput = rootView.findViewById(R.id.edtBarcode);
        nextStepButton = rootView.findViewById(R.id.btnNextStep);
        takeBarcodeButton = rootView.findViewById(R.id.imgTakeBarcode);
        barcodeInput.addTextChangedListener(BoletoFormatter.createMaskWatcher(barcodeInput));

        nextStepButton.setOnClickListener(this);
        takeBarcodeButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNextStep:
                // The host is cast to PayBillStepsActivity, so this fragment only works inside
                // that activity. The field text is sent exactly as it reads.
                if (DeviceUtil.isNetworkConnected(getContext())) {
                    ((PayBillStepsActivity) getActivity()).executeTask(WorkflowEnums.ProcessStep.STEP_TWO,
                            WorkflowEnums.PaymentAction.CHECK_PAYMENT, barcodeInput.getText().toString());
                } else {
                    ((PayBillStepsActivity) getActivity()).showTooltip(((PayBillStepsActivity) getActivity()).getRootLayout(),
                            getString(R.string.error_conn));
                }
                break;
            case R.id.imgTakeBarcode:
                barcodeInput.setText("");
                startActivityForResult(new Intent(getActivity(), PayBillBarcodeActivity.class),
                        REQUEST_BARCODE);
                break;
            default:
                break;
        }
    }
}
