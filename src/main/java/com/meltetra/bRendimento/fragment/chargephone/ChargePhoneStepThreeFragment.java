/*
 * Final page of the phone-recharge flow, showing the result of the charge. Each time the page
 * becomes visible, it sets the title and fills the text views from the activity's ChargeResult,
 * the state that step two stored through setPhoneState, and the value formatted with the stored
 * "moeda" string. The views are bound in onCreateView, and the OK button finishes the activity.
 */
package com.meltetra.bRendimento.fragment.chargephone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.solvezo.sdkandroid.model.ChargeResult;
import br.com.solvezo.sdkandroid.util.FormatUtil;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.financialservice.chargephone.ChargePhoneStepsActivity;

public class ChargePhoneStepThreeFragment extends Fragment implements View.OnClickListener {

    private TextView phoneChargeText;
    private TextView operatorText;
    private TextView localeText;
    private TextView valueText;
    private TextView placeholderText;
    private TextView transactionNumberText;
    private Button okButton;

    /**
     * The views are filled on each visibility change rather than at creation, so they show
     * whatever result the activity holds at that moment. When the result is null, the views keep
     * their earlier text.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getActivity().setTitle(getString(R.string.charge_phone_extract_service_title));
            final ChargeResult result = ((ChargePhoneStepsActivity) getActivity()).getChargeResult();
            if (result != null) {
                phoneChargeText.setText(FormatUtil.formatPhone(result.getPhoneNumber()));
                operatorText.setText(result.getOperator());
                // This field gets the value step two stored through setPhoneState, which is the
                // selected value's state (its status).
                localeText.setText(((ChargePhoneStepsActivity) getActivity()).getPhoneState());
                // The currency code used for the value is the activity's stored string under the
                // key "moeda".
                valueText.setText(FormatUtil.formatCurrencyWithCode(((ChargePhoneStepsActivity) getActivity())
                        .getStoredString("moeda"), result.getValue()));
                // The transaction number field shows the result's id.
                transactionNumberText.setText(result.getId());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view =
                inflater.inflate(R.layout.fragment_charge_phone_step_three, container, false);
        phoneChargeText = view.findViewById(R.id.txtPhoneCharge);
        operatorText = view.findViewById(R.id.txtOperatorCharge);
        localeText = view.findViewById(R.id.txtLocale);
        valueText = view.findViewById(R.id.txtValueCharge);
        transactionNumberText = view.findViewById(R.id.txtTransactionNumber);
        okButton = view.findViewById(R.id.btnOk);

        okButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnOk:
                // OK finishes the activity, which ends the whole flow rather than going back a page.
                getActivity().finish();
                break;
        }
    }
}
