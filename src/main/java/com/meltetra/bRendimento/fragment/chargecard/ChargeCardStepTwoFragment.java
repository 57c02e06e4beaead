/*
 * Shows the boleto for the card charge, with barcode, due date, date and email all read from the
 * host ChargeCardStepsActivity, and closes that activity when the user confirms.
 */
package com.meltetra.bRendimento.fragment.chargecard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.solvezo.sdkandroid.model.Boleto;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.cardservice.ChargeCardStepsActivity;

public class ChargeCardStepTwoFragment extends Fragment implements View.OnClickListener {
    private Button confirmButton;
    private TextView barcodeView;
    private TextView paymentDateView;
    private TextView dueDateView;
    private TextView emailView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Views are filled each time the page becomes visible rather than in onCreateView, so a
        // boleto the activity gets after this view was built is still shown. While the activity
        // holds no boleto, the views keep their earlier text.
        if (isVisibleToUser) {
            Boleto boleto = ((ChargeCardStepsActivity) getActivity()).getChargeCard();

            if (boleto != null) {
                barcodeView.setText(boleto.getBarcode());
                dueDateView.setText(boleto.getDueDate());
                paymentDateView.setText(boleto.getDate());
                emailView.setText(((ChargeCardStepsActivity) getActivity()).getEmail());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentLayout = inflater.inflate(R.layout.fragment_charge_card_step_two, container, false);

        paymentDateView = fragmentLayout.findViewById(R.id.txtPaymentDate);
        dueDateView = fragmentLayout.findViewById(R.id.txtDueDate);
        barcodeView = fragmentLayout.findViewById(R.id.txtBarcode);
        emailView = fragmentLayout.findViewById(R.id.txtEmailBoleto);

        confirmButton = fragmentLayout.findViewById(R.id.btnConfirmCharge);
        confirmButton.setOnClickListener(this);

        return fragmentLayout;
    }

    @Override
    public void onClick(View view) {
        // Any click on a view using this listener finishes the activity, and only the confirm
        // button is registered.
        getActivity().finish();
    }
}
