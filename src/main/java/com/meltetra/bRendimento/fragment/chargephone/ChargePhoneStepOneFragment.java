/*
 * Step one of a phone-recharge flow, where the user picks a state and an operator from context
 * menus that open when the two buttons are clicked. The state names come from a string-array
 * resource, and the operator names come from the inherited getOperatorList. A choice is stored
 * only as the button's label, and a button counts as chosen once its label no longer starts with
 * the "choose" string. When the view is created, the activity's selected value is either shown as
 * a favourite or replaced with a new ChargeValue. Next step fills that value from the labels,
 * hands it back to the activity and moves the pager to page 1.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.solvezo.sdkandroid.model.ChargeInformation;
import br.com.solvezo.sdkandroid.model.ChargeValue;
import br.com.solvezo.sdkandroid.util.FormatUtil;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.financialservice.chargephone.ChargePhoneStepsActivity;

import java.util.List;

public class ChargePhoneStepOneFragment extends ChargePhoneTabsFragment implements View.OnClickListener {

    private Button stateButton;
    private Button operatorButton;
    private Button nextStepButton;
    private TextView favouriteSelectedText;
    private LinearLayout favouriteSelectedLayout;
    /**
     * The object sent to the activity on next step; loadFavorite sets it to a non-null value when
     * the view is created.
     */
    private ChargeValue chargeInfo;

    /**
     * Reads the selection from the label that onContextItemSelected writes, so any label not
     * starting with the "choose" string counts as chosen.
     */
    private boolean isOperatorSelected()
    {
        return !operatorButton.getText().toString().startsWith(getString(R.string.choose));
    }

    private boolean isStateSelected()
    {
        return !stateButton.getText().toString().startsWith(getString(R.string.choose));
    }

    /**
     * A selected value is kept only if it is non-null and its status is "0", and then its phone
     * number is shown in the favourite row. In every other case it is replaced with an empty
     * ChargeValue, so chargeInfo is never null after this runs.
     */
    private void loadFavorite(){
        chargeInfo = ((ChargePhoneStepsActivity) getActivity()).getSelectedValue();

        if (chargeInfo!= null && chargeInfo.getStatus().equals("0")) {
            favouriteSelectedLayout.setVisibility(View.VISIBLE);
            favouriteSelectedText.setText(chargeInfo.getPhoneNumber());
        } else {
            chargeInfo = new ChargeValue();
        }
    }

    /**
     * Each menu item carries the id of the button that opened the menu, so the item id tells which
     * button's label gets the chosen title. Every item is consumed, even one whose id matches
     * neither case.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.btnOperator:
                operatorButton.setText(item.getTitle());
                break;

            case R.id.btnState:
                stateButton.setText(item.getTitle());
                break;
        }
        return true;
    }

    /**
     * Only the first missing choice is flagged, with state checked before operator, so with
     * neither chosen only the state button shows an error.
     */
    public boolean validateSelections(){
        if (!isStateSelected()) {
            stateButton.setError(getString(R.string.region_charge_error));
        }
        else if (!isOperatorSelected()) {
            operatorButton.setError(getString(R.string.operator_charge_error));
        }
        else
            return true;

        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view =
                inflater.inflate(R.layout.fragment_charge_phone_step_one_new_charge, container, false);
        this.stateButton =  view.findViewById(R.id.btnState);
        this.operatorButton = view.findViewById(R.id.btnOperator);
        this.nextStepButton = view.findViewById(R.id.btnNextStep);
        this.favouriteSelectedText = view.findViewById(R.id.txtFavouriteSelected);
        this.favouriteSelectedLayout = view.findViewById(R.id.llFavouriteSelected);

        stateButton.setOnClickListener(this);
        operatorButton.setOnClickListener(this);
        registerForContextMenu(stateButton);
        registerForContextMenu(operatorButton);
        nextStepButton.setOnClickListener(this);

        // This runs after the favourite views are looked up, because loadFavorite writes to them.
        loadFavorite();

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnOperator:
            case R.id.btnState:
                v.showContextMenu();
                break;
            case R.id.btnNextStep:
                if(validateSelections()) {
                    chargeInfo.setOperator(operatorButton.getText().toString());
                    // The state stored is not the whole state label, only the part extractBetween
                    // returns for "(" and ")".
                    chargeInfo.setStatus(FormatUtil.extractBetween(stateButton.getText().toString(), "(",  ")"));
                    ((ChargePhoneStepsActivity) getActivity()).setSelectedValue(chargeInfo);
                    ((ChargePhoneStepsActivity) getActivity()).goToPage(1, true);
                }
                break;
            default: break;
        }
    }

    /**
     * Menu items reuse the button's id as their item id, which is how onContextItemSelected routes
     * each title back to its button.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        List<ChargeInformation> operatorList = null;
        String[] dynamicItems;
        switch (v.getId()) {
            case R.id.btnState:
                dynamicItems = getContext().getResources().getStringArray(R.array.charge_phone_states_names);
                for (String dynamicItem : dynamicItems) {
                    menu.add(Menu.NONE, v.getId(), Menu.NONE, dynamicItem);

                }
                break;
            case R.id.btnOperator:
                // If the operator list is null or empty, the operator menu gets no items.
                if ((operatorList = getOperatorList()) != null && (operatorList.size() > 0)) {
                    // The operator names are copied into an array first and then added in list
                    // order.
                    dynamicItems = new String[operatorList.size()];
                    for (int i = 0; i < operatorList.size(); i++)
                        dynamicItems[i] = operatorList.get(i).getOperator();

                    for (String dynamicItem : dynamicItems) {
                        menu.add(Menu.NONE, v.getId(), Menu.NONE, dynamicItem);
                    }
                }
                break;
        }

    }
}
