/*
 * Shows the saved phone recharge favorites in the first tab, lets one be deleted on the server,
 * and passes a chosen one to the host ChargePhoneStepsActivity. onCreateView clears the selected
 * value and asks the activity to run LOAD_INFORMATIONS with this fragment as listener.
 * hideEmptyState then builds the list adapter from the activity's value list via getFavorites. The
 * adapter reports back: onItemAction deletes a favorite through FavoriteRemoveTask, removing the
 * row only after status "0", while handleResult stores the pick and either switches tabs or moves
 * the activity to page 1.
 */
package com.meltetra.bRendimento.fragment.chargephone;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.financialservice.chargephone.ChargePhoneStepsActivity;
import com.meltetra.bRendimento.adapter.lists.PhoneFavoriteListAdapter;
import com.meltetra.bRendimento.contract.BeneficiaryActionListener;
import com.meltetra.bRendimento.contract.EmptyStateListener;
import com.meltetra.bRendimento.contract.ResultHandler;
import com.meltetra.bRendimento.enums.WorkflowEnums;
import com.meltetra.bRendimento.util.DeviceUtil;

import br.com.solvezo.sdkandroid.contract.ResponseCallback;
import br.com.solvezo.sdkandroid.model.ChargeValue;
import br.com.solvezo.sdkandroid.parser.MobileRechargeParser;
import br.com.solvezo.sdkandroid.service.MobileRechargeService;

import java.io.Serializable;

public class ChargePhoneFavoritesFragment extends ChargePhoneTabsFragment implements EmptyStateListener, BeneficiaryActionListener, ResultHandler {
    /**
     * Recreated on each hideEmptyState call; removeItemOnUi works on the latest one.
     */
    private PhoneFavoriteListAdapter adapter;

    private ListView favoritesList;

    private void loadAdapter(){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // runOnUiThread runs a task at once when called on the UI thread, so the nested
                // post in showListOnUi makes the list visible before the adapter is set.
                showListOnUi();
                // This fragment fills two listener parameters, so row actions come back to
                // onItemAction and handleResult.
                adapter = new PhoneFavoriteListAdapter(getContext(), getFavorites(), ChargePhoneFavoritesFragment.this, ChargePhoneFavoritesFragment.this);
                favoritesList.setAdapter(adapter);
            }
        });
    }
    /**
     * position is the row index captured when the delete was tapped; removal is posted to the UI
     * thread because the service callback calls this.
     */
    private void removeItemOnUi(final int position) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.removeItem(position);
            }
        });
    }

    private void showListOnUi() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                favoritesList.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onItemAction(int position, Serializable value) {
        // The row value must be a ChargeValue; its id is what the server delete uses.
        removeFavorite(position, (ChargeValue) value
        );
    }

    @Override
    public void hideEmptyState() {
        loadAdapter();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View fragmentLayout = inflater.inflate(R.layout.fragment_charge_phone_step_one_favorites, container, false);
        favoritesList = fragmentLayout.findViewById(R.id.lvFavorites);
        // Loading runs through the activity, and the list is only built later, when hideEmptyState
        // is called.
        loadFavorites();

        ((ChargePhoneStepsActivity) getActivity()).setSelectedValue(null);

        return fragmentLayout;
    }

    protected void loadFavorites() {
        ((ChargePhoneStepsActivity) getActivity()).runChargeTask(WorkflowEnums.PhoneFlowStep.STEP_ONE, WorkflowEnums.PhoneAction.LOAD_INFORMATIONS, this);
    }

    protected void removeFavorite(int position, ChargeValue chargeValue) {

        // When offline, no task starts and the row stays.
        if (DeviceUtil.isNetworkConnected(getContext())) {
            new FavoriteRemoveTask(WorkflowEnums.PhoneFlowStep.STEP_ONE, WorkflowEnums.PhoneAction.REMOVE_PHONE, position).execute(chargeValue.getId());

        } else
            ((ChargePhoneStepsActivity) getActivity()).showError(getString(R.string.error_conn));
    }

    @Override
    public void handleResult(Serializable value) {
        ChargeValue chargeValue = (ChargeValue) value;
        ((ChargePhoneStepsActivity) getActivity()).setSelectedValue(chargeValue);
        // The value is stored first. An id of "0" then switches to the second tab,
        // ChargePhoneStepOneFragment, and stays on this page; any other value moves the activity
        // to page 1.
        if(chargeValue.getId().equals("0")) this.selectTab(1);
        else

            ((ChargePhoneStepsActivity) getActivity()).goToPage(1, true);
    }

    private class FavoriteRemoveTask extends AsyncTask<String, String, Void> {
        WorkflowEnums.PhoneAction action;
        int stepIndex;
        int favoritePosition;

        public FavoriteRemoveTask(WorkflowEnums.PhoneFlowStep step, WorkflowEnums.PhoneAction action, int favoritePosition) {
            // Only the ordinal is kept, so STEP_ONE becomes 0; the position is kept for the
            // callback's row removal.
            this.stepIndex = step.ordinal();
            this.action = action;
            this.favoritePosition = favoritePosition;
        }

        @Override
        protected Void doInBackground(String... values) {
            final MobileRechargeService mobileRechargeService = new MobileRechargeService();
            mobileRechargeService.setProxyAndToken(((ChargePhoneStepsActivity) getActivity()).getStoredString("proxy"), ((ChargePhoneStepsActivity) getActivity()).getStoredString("token"));
            mobileRechargeService.setResponseCallback(new ResponseCallback() {
                @Override
                public void onResponse(String action, boolean available) {
                    MobileRechargeParser mobileRechargeParser = new MobileRechargeParser();
                    if (mobileRechargeService.response != null) {
                        mobileRechargeParser.parseStatus(mobileRechargeService.response);
                        // Status "0" means deleted: dismissProgressDialog runs, then the row is
                        // removed.
                        // Errors prefer the parser message, then the service error, then the
                        // generic text.
                        if (mobileRechargeParser.statusCode.equals("0")) {
                            ((ChargePhoneStepsActivity) getActivity()).dismissProgressDialog();
                            removeItemOnUi(favoritePosition);

                        } else if (mobileRechargeParser.errorMessage.length() > 0)
                            ((ChargePhoneStepsActivity) getActivity()).showError(mobileRechargeParser.errorMessage);
                        else
                            if (mobileRechargeService.errorMessage != null)
                                ((ChargePhoneStepsActivity) getActivity()).showError(mobileRechargeService.errorMessage);
                            else
                                ((ChargePhoneStepsActivity) getActivity()).showError(getString(R.string.error));

                    } else {
                        ((ChargePhoneStepsActivity) getActivity()).showError(getString(R.string.error));
                    }
                }
            });
            // values[0] is the favorite's id from removeFavorite.
            mobileRechargeService.deleteMobileRecharge(values[0]);
            return null;
        }

        @Override
        protected void onPreExecute() {
            // The progress dialog opens on the UI thread before the delete request starts.
            super.onPreExecute();
            ((ChargePhoneStepsActivity) getActivity()).showProgressDialog(null, getString(R.string.wait));
        }
    }
}
