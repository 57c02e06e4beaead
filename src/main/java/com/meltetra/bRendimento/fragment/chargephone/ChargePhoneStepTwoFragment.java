/*
 * Step two of the phone-recharge flow, which collects the phone number, charge value, card
 * password and an optional favourite name, then asks the activity to run the charge. Each time the
 * page becomes visible, it reads the activity's selected value. If that value has a phone number,
 * the fragment fills the field, loads the values at once and hides the add-favourite switch.
 * Otherwise the value button stays disabled until the phone field loses focus holding a valid
 * number. The value choices are the activity's charge-option list, and picking one records the
 * amount and product id for that label. Next step validates the form and runs the activity's
 * charge task with STEP_THREE and CHARGE_PHONE.
 */
package com.meltetra.bRendimento.fragment.chargephone;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import br.com.solvezo.sdkandroid.model.ChargeOption;
import br.com.solvezo.sdkandroid.model.ChargeValue;
import br.com.solvezo.sdkandroid.util.FormatUtil;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.financialservice.chargephone.ChargePhoneStepsActivity;
import com.meltetra.bRendimento.enums.WorkflowEnums;
import com.meltetra.bRendimento.util.DeviceUtil;
import com.meltetra.bRendimento.util.FieldValidator;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ChargePhoneStepTwoFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener {

    private TextView cardNumberText;
    private ImageView operatorImage;
    private EditText phoneEdit;
    private EditText favoriteNameEdit;
    private EditText cardPasswordEdit;
    private Button chargeValueButton;
    private Button nextStepButton;
    private SwitchCompat addFavoriteSwitch;
    private LinearLayout favoriteNameLayout;
    private LinearLayout addFavoriteLayout;
    /**
     * Re-read from the activity on each visibility change; it supplies the operator, state and
     * fallback favourite name sent with the charge.
     */
    private ChargeValue selectedOperatorInfo;
    /**
     * The chosen option's value with its last character dropped, as returned by getValueAmount.
     */
    private String selectedValue;
    private String selectedProductId;
    /**
     * The first focus change on the phone field only clears this flag, so values are loaded on
     * later focus changes.
     */
    private boolean firstFocus = true;

    /**
     * Values are requested from the activity's task with the operator and area code only when the
     * network is up; otherwise a connection-error tooltip appears on the activity's root layout.
     */
    private void loadValues(String operator, String areaCode)
    {
        if (DeviceUtil.isNetworkConnected(getContext())) {
            ((ChargePhoneStepsActivity) getActivity()).runChargeTask
                    (WorkflowEnums.PhoneFlowStep.STEP_TWO, WorkflowEnums.PhoneAction.LOAD_VALUES, null, operator, areaCode);
        }
        else
            ((ChargePhoneStepsActivity) getActivity()).showTooltip(((ChargePhoneStepsActivity) getActivity())
                    .getRootLayout(), getString(R.string.error_conn));
    }

    /**
     * Operators are matched by upper-cased substring in a fixed order, so the first match wins;
     * for example "Claro" becomes "CLARO", matches none of the earlier checks and gets the Claro
     * icon. A null or unmatched name gets the undefined icon.
     */
    private int getOperatorIcon(String operator) {
        if (operator != null) {
            if (operator.toUpperCase().contains("NEXTEL"))
                return R.drawable.icon_financial_services_reload_cellphone_telecom_nextel;
            else if (operator.toUpperCase().contains("OI"))
                return R.drawable.icon_financial_services_reload_cellphone_telecom_oi;
            else if (operator.toUpperCase().contains("TIM"))
                return R.drawable.icon_financial_services_reload_cellphone_telecom_tim;
            else if (operator.toUpperCase().contains("VIVO") || operator.contains("TELEFONICA"))
                return R.drawable.icon_financial_services_reload_cellphone_telecom_vivo;
            else if (operator.toUpperCase().contains("CLARO"))
                return R.drawable.icon_financial_services_reload_cellphone_telecom_claro;
        }
        return R.drawable.icon_statement_undefined;
    }

    /**
     * Scans every option, so when labels repeat, the last matching one's product id wins; the
     * result is null when no label matches.
     */
    private String getProductId (String label){
        String productId = null;

        for (ChargeOption info : getProducts())
            if (info.getLabel().equals(label))
                productId = info.getProductId();

        return productId;
    }

    /**
     * Uses the same scan as getProductId and drops the last character of the matched value, so a
     * value "20X" returns "20".
     */
    private String getValueAmount (String label){
        String val = null;

        for (ChargeOption info : getProducts())
            if (info.getLabel().equals(label))
                val = info.getValue();

        return val.substring(0, val.length() - 1);
    }

    /**
     * A value must be chosen first, and if none is, only the value button shows an error and no
     * field is checked. Otherwise the fields are checked in order (favourite name only while the
     * switch is on, then phone, then password), stopping at the first one that fails.
     */
    private boolean validateForm(){
        boolean valid = true;

        if (addFavoriteSwitch.isChecked()) {
            if (isValueSelected()) {
                if (!FieldValidator.validateField(favoriteNameEdit, getString(R.string.name_charge_error)))
                    valid = false;
                else if (!FieldValidator.validateField(phoneEdit, getString(R.string.phone_number_charge_error)))
                    valid = false;
                else if (!FieldValidator.validateField(cardPasswordEdit, getString(R.string.password_charge_error)))
                    valid = false;
            } else {
                chargeValueButton.setError(getString(R.string.value_charge_error));
                valid = false;
            }
        } else {
            if (isValueSelected()) {
                if (!FieldValidator.validateField(phoneEdit, getString(R.string.phone_number_charge_error)))
                    valid = false;
                else if (!FieldValidator.validateField(cardPasswordEdit, getString(R.string.password_charge_error)))
                    valid = false;
            } else {
                chargeValueButton.setError(getString(R.string.value_charge_error));
                valid = false;
            }
        }

        return valid;
    }

    /**
     * The && stops at an empty or invalid field, so the format check only runs once validateField
     * has passed.
     */
    private boolean validatePhone (){
        return FieldValidator.validateField(phoneEdit, getString(R.string.phone_attendance_error))
                && FieldValidator.isValidPhone(phoneEdit.getText().toString());
    }

    /**
     * Uses the same label rule as step one: the value counts as chosen once the label no longer
     * starts with the "choose" string.
     */
    private boolean isValueSelected()
    {
        return !chargeValueButton.getText().toString().startsWith(getString(R.string.choose));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            selectedOperatorInfo = ((ChargePhoneStepsActivity) getActivity()).getSelectedValue();
            // The field is cleared first so that a number from an earlier visit does not stay when
            // the new selection has none.
            phoneEdit.setText("");
            if (selectedOperatorInfo.getPhoneNumber() != null) {
                // Brackets and the dash are stripped before the number goes into the field.
                phoneEdit.setText(selectedOperatorInfo.getPhoneNumber().replace("(", "").replace(")", "").replace
                        ("-", ""));
                loadValues(selectedOperatorInfo.getOperator(), FormatUtil.extractBetween(phoneEdit.getText().toString(), "(",  ")"));

                addFavoriteLayout.setVisibility(View.GONE);
                chargeValueButton.setEnabled(true);
            } else {
                // Without a stored number, the user can save a favourite, and the value button
                // waits for onFocusChange to accept a phone.
                addFavoriteLayout.setVisibility(View.VISIBLE);
                chargeValueButton.setEnabled(false);
                phoneEdit.setOnFocusChangeListener(this);
            }

            // A drawable resource is loaded, with the undefined icon used both while loading and
            // on error.
            Picasso.get()
                    .load(getOperatorIcon(selectedOperatorInfo.getOperator()))
                    .placeholder(R.drawable.icon_statement_undefined)
                    .error(R.drawable.icon_statement_undefined)
                    .into(operatorImage);


            getActivity().setTitle(getString(R.string.charge_phone_payment_service_title));
            // The card number label shows the stored "proxy" string. The selected value's status
            // is saved through setPhoneState so the result page can show it.
            cardNumberText.setText(((ChargePhoneStepsActivity) getActivity()).getStoredString("proxy"));
            ((ChargePhoneStepsActivity) getActivity()).setPhoneState(selectedOperatorInfo.getStatus());
        }
    }

    /**
     * Choosing a value records the amount and product id for its label and clears the error that
     * validateForm may have set on the button.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.btnChargeValue:
                chargeValueButton.setText(item.getTitle());
                selectedValue = getValueAmount(item.getTitle().toString());
                selectedProductId = getProductId(item.getTitle().toString());
                chargeValueButton.setError(null);
                break;
        }
        return true;
    }

    /**
     * The activity's list is read on every call, so menus and lookups use the options most
     * recently loaded there.
     */
    protected List <ChargeOption> getProducts()
    {
        return ((ChargePhoneStepsActivity) getActivity()).getChargeOptionList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        final View view =
                inflater.inflate(R.layout.fragment_charge_phone_step_two, container, false);
        cardNumberText = view.findViewById(R.id.txtCardNumber);
        operatorImage = view.findViewById(R.id.imgOperator);
        phoneEdit = view.findViewById(R.id.edtPhoneCharge);
        favoriteNameEdit = view.findViewById(R.id.edtNameFavorite);
        cardPasswordEdit = view.findViewById(R.id.edtCardPassword);
        chargeValueButton = view.findViewById(R.id.btnChargeValue);
        nextStepButton = view.findViewById(R.id.btnNextStep);

        chargeValueButton.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
        registerForContextMenu(chargeValueButton);
        addFavoriteSwitch = view.findViewById(R.id.swcAddFavorite);
        // The favourite-name row is visible only while the switch is on, matching validateForm,
        // which checks the name only in that case.
        addFavoriteSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                favoriteNameLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        favoriteNameLayout = view.findViewById(R.id.llNameFavorite);
        addFavoriteLayout = view.findViewById(R.id.llAddFavorite);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The value menu opens only once the phone passes validatePhone.
            case R.id.btnChargeValue:
                if (validatePhone())
                    v.showContextMenu();
                break;
            // Offline, nothing is sent and a connection-error tooltip is shown instead.
            case R.id.btnNextStep:
                if (validateForm()){
                    // Argument order must stay as runChargeTask reads it for CHARGE_PHONE:
                    // password, amount, a fixed "false", the favourite flag, the digits-only
                    // phone, characters 1–2 of the masked phone, operator, product id, state,
                    // favourite name. For example, "(11) 98765-4321" gives "11" for the second
                    // phone argument.
                    if (DeviceUtil.isNetworkConnected(getContext())) {
                        ((ChargePhoneStepsActivity) getActivity())
                                .runChargeTask
                                        (WorkflowEnums.PhoneFlowStep.STEP_THREE, WorkflowEnums.PhoneAction.CHARGE_PHONE, null,
                                        cardPasswordEdit.getText().toString(), selectedValue, "false",
                                                addFavoriteSwitch.isChecked() ? "true" : "false",
                                                phoneEdit.getText().toString().replace("(","")
                                                        .replace(")", "")
                                                        .replace("-", "").trim(),
                                                phoneEdit.getText().toString().substring(1, 3),
                                                selectedOperatorInfo.getOperator(), selectedProductId,
                                                selectedOperatorInfo.getStatus(),
                                                addFavoriteSwitch.isChecked() ? favoriteNameEdit.getText()
                                                        .toString() : selectedOperatorInfo.getName());
                    } else
                        ((ChargePhoneStepsActivity) getActivity()).showTooltip(((ChargePhoneStepsActivity) getActivity())
                                .getRootLayout(), getString(R.string.error_conn));
                }

                break;
            default: break;
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        List<ChargeOption> valueList = null;
        String [] dynamicItems;
        switch (v.getId()) {
            case R.id.btnChargeValue:
                // Items keep the button's id, and a null or empty option list leaves the menu with
                // no items.
                if ((valueList = getProducts()) != null && (valueList.size() > 0)) {
                    dynamicItems = new String[valueList.size()];
                    for (int i = 0; i < valueList.size(); i++)
                        dynamicItems[i] = valueList.get(i).getLabel();

                    for (String dynamicItem : dynamicItems)
                        menu.add(Menu.NONE, v.getId(), Menu.NONE, dynamicItem);

                    // Dispatch item clicks straight to onContextItemSelected
                    MenuItem.OnMenuItemClickListener mListener =  new MenuItem.
                            OnMenuItemClickListener(){
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            onContextItemSelected(item);
                            return true;
                        }};

                    for (int i = 0, n = menu.size(); i < n; i++)
                        menu.getItem(i).setOnMenuItemClickListener(mListener);
                }
                break;
        }

    }

    /**
     * After the first focus change, a non-empty field with a valid number triggers loading the
     * values for its area code, enables the value button and registers it again for the context
     * menu. A non-empty field with an invalid number gets the invalid-phone error.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.edtPhoneCharge:
                if (!firstFocus) {
                    if (!FieldValidator.validateField(phoneEdit, getString(R.string.phone_number_charge_error)))
                        return;
                    if (FieldValidator.isValidPhone(phoneEdit.getText().toString())) {
                        loadValues(selectedOperatorInfo.getOperator(), FormatUtil.extractBetween(phoneEdit.getText().toString(), "(", ")"));
                        chargeValueButton.setEnabled(true);
                        registerForContextMenu(chargeValueButton);
                    } else
                        phoneEdit.setError(getString(R.string.invalid_phone));
                } else
                    firstFocus = false;
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The phone mask from FieldValidator is attached to the field each time the fragment
        // resumes.
        phoneEdit.addTextChangedListener(FieldValidator.createPhoneMask(phoneEdit));
    }
}
