/*
 * Lists the user's bank-transfer beneficiaries and routes to the add/edit and transfer screens.
 * onResume reloads the list on every return, so changes made on ManageBankBeneficiaryActivity show
 * up. LoadBeneficiariesTask shows a progress bar, asks BeneficiaryService for the list and, in its
 * callback, fills the adapter, shows an empty-state text or reports an error as a tooltip. The
 * view changes inside the callback go through runOnUiThread. The adapter reports back through
 * handleResult, which opens the transfer screen, and onItemAction, which opens the edit screen.
 */
package com.meltetra.bRendimento.activity.financialservice.transferbank;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import br.com.solvezo.sdkandroid.contract.ResponseCallback;
import br.com.solvezo.sdkandroid.model.BeneficiaryTransfer;
import br.com.solvezo.sdkandroid.parser.BeneficiaryTransferParser;
import br.com.solvezo.sdkandroid.service.BeneficiaryService;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.BaseActivity;
import com.meltetra.bRendimento.adapter.lists.BankTransferListAdapter;
import com.meltetra.bRendimento.contract.BeneficiaryActionListener;
import com.meltetra.bRendimento.contract.ErrorContract;
import com.meltetra.bRendimento.contract.ResultHandler;
import com.meltetra.bRendimento.util.DeviceUtil;

import java.io.Serializable;
import java.util.List;

public class TransferBankActivity extends BaseActivity implements ErrorContract, View.OnClickListener, ResultHandler, BeneficiaryActionListener {

    //Components
    private CoordinatorLayout rootLayout;

    //Views
    private Button addButton;
    private ListView beneficiaryList;
    private TextView infoText;
    private LinearLayout listLayout;
    private View progressBar;

    //Adapters
    private BankTransferListAdapter adapter;

    /**
     * Loading here rather than in onCreate refreshes the list after returning from the add, edit
     * or transfer screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadBeneficiaries();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_bank);
        setupToolbar();
        enableHomeButton();
        bindViews();
        setupListeners();
    }

    private void setupListeners() {
        addButton.setOnClickListener(this);
    }

    private void bindViews() {
        rootLayout = findViewById(R.id.rootLayoutBeneficiaries);
        addButton = findViewById(R.id.btnAddBeneficiario);
        beneficiaryList = findViewById(R.id.lvBeneficiaries);
        infoText = findViewById(R.id.txtInfoBeneficiaries);
        listLayout = findViewById(R.id.llListView);
        progressBar = findViewById(R.id.includeProgressBar);
    }

    /**
     * A null beneficiary opens the manage screen in add mode; a non-null one opens it in edit
     * mode.
     */
    private void openManageScreen(Serializable beneficiary){
        Intent it = new Intent(this, ManageBankBeneficiaryActivity.class);
        if(beneficiary != null){
            it.putExtra(ManageBankBeneficiaryActivity.ITEM_BENEFICIARY, beneficiary);
        }
        startActivity(it);
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadBeneficiariesTask extends AsyncTask<String, String, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread, so showLoading changes views directly without
            // runOnUiThread.
            showLoading();
        }

        @Override
        protected Void doInBackground(String... params) {
            final BeneficiaryService service = new BeneficiaryService();
            service.setProxyAndToken(getStoredString("proxy"), getStoredString("token"));

            service.setResponseCallback(new ResponseCallback() {
                @Override
                public void onResponse(String action, boolean available) {

                    BeneficiaryTransferParser parser = new BeneficiaryTransferParser();

                    if (service.response != null) {

                        parser.parseTransferList(service.response);

                        // Status "0" means success; any other status falls through to the error
                        // chain below.
                        if (parser.statusCode.equals("0")) {

                            List<BeneficiaryTransfer> beneficiaries = parser.getBeneficiaries();
                            // A null or empty list shows the empty state, and showMessage is then
                            // never called.
                            if(beneficiaries != null && beneficiaries.size() > 0){
                                populateList(beneficiaries);
                                // A null message only reveals the list through showContent, with
                                // no tooltip.
                                showMessage(null);
                            }else{
                                showEmptyState();
                            }

                        } else if (parser.errorMessage.length() > 0) {
                            showError(parser.errorMessage);
                        } else {
                            if (service.errorMessage != null) {
                                showError(service.errorMessage);
                            } else {
                                showError(getString(R.string.error));
                            }
                        }

                    } else {
                        showError(getString(R.string.error));
                    }

                }

            });

            // Starts the request; the results arrive through the callback registered above.
            service.listBeneficiaries(false);

            return null;
        }
    }

    @Override
    public void handleResult(final Serializable item) {
        Intent it = new Intent(this, TransferBankOperationActivity.class);
        if(item != null){
            it.putExtra("ItemBeneficiary", item);
        }
        startActivity(it);
    }

    @Override
    public void showError(final String errorMessage) {
        // Errors also make the list area visible and hide the progress bar before the tooltip.
        showContent();
        if (errorMessage != null) showTooltip(rootLayout, errorMessage);
    }

    @Override
    public void showMessage(final String successMessage) {
        showContent();
        if (successMessage != null) showTooltip(rootLayout, successMessage);
    }

    private void loadBeneficiaries(){
        // Offline: showError runs showContent immediately on the UI thread, making the list
        // visible, then the next line sets it invisible, so the final state is a hidden list, no
        // spinner and a connection tooltip.
        if(DeviceUtil.isNetworkConnected(getHostContext())){
            new LoadBeneficiariesTask().execute();
        }else{
            showError(getString(R.string.error_conn));
            listLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void showLoading(){
        listLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        infoText.setVisibility(View.GONE);
    }

    private void showEmptyState(){
        // runOnUiThread is needed because this can be reached from the service callback set up in
        // doInBackground.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                infoText.setVisibility(View.VISIBLE);
                infoText.setText(getString(R.string.empty_transfer));
            }
        });
    }

    private void showContent(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void populateList(final List<BeneficiaryTransfer> beneficiaries){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The activity is passed twice, as ResultHandler and as BeneficiaryActionListener,
                // so row actions come back to handleResult and onItemAction.
                adapter = new BankTransferListAdapter(getHostContext(), beneficiaries, TransferBankActivity.this, TransferBankActivity.this);
                beneficiaryList.setAdapter(adapter);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnAddBeneficiario:
                openManageScreen(null);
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
    public void onItemAction(int itemPosition, Serializable item) {
        openManageScreen(item);
    }
}
