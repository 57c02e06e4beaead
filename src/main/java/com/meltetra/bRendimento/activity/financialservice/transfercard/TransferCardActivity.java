/*
 * Shows the card-transfer beneficiaries and lets the user delete one or open the add and transfer
 * screens. Each time the screen resumes, it checks the network and runs a BeneficiaryTask. The
 * task calls CardService with the stored proxy and token. The service callback parses the reply
 * and moves the screen between its loading, list, empty and error states, using helpers that post
 * view changes to the UI thread. A delete runs the same task in exclude mode and, on success,
 * reloads by calling onResume again. handleResult opens TransferCardOperationActivity with the
 * chosen beneficiary under the "ItemBeneficiary" extra.
 */
package com.meltetra.bRendimento.activity.financialservice.transfercard;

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
import br.com.solvezo.sdkandroid.service.CardService;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.BaseActivity;
import com.meltetra.bRendimento.adapter.lists.CardTransferListAdapter;
import com.meltetra.bRendimento.contract.BeneficiaryActionListener;
import com.meltetra.bRendimento.contract.ErrorContract;
import com.meltetra.bRendimento.contract.ResultHandler;
import com.meltetra.bRendimento.enums.WorkflowEnums;
import com.meltetra.bRendimento.util.DeviceUtil;

import java.io.Serializable;
import java.util.List;

public class TransferCardActivity extends BaseActivity
        implements ErrorContract, View.OnClickListener, ResultHandler, BeneficiaryActionListener {

    private Button btnAddBeneficiary;
    private ListView lvBeneficiaries;
    /**
     * Built again on every successful list load instead of being updated in place.
     */
    private CardTransferListAdapter adapter;
    /**
     * Shown only in the empty state; showLoading and showEmptyState toggle it, and showListView
     * leaves it as it is.
     */
    private TextView txtInfoBeneficiaries;
    private CoordinatorLayout rootLayout;
    private View progressView;
    private LinearLayout listLayout;

    /**
     * Runs on every onResume, so the list is fetched again whenever the screen comes back,
     * including after a delete through reloadScreen.
     */
    private void loadBeneficiaries() {
        if (DeviceUtil.isNetworkConnected(getHostContext())) {
            // A new task is made on each call because an AsyncTask instance can be executed only
            // once.
            BeneficiaryTask task = new BeneficiaryTask(WorkflowEnums.BeneficiaryAction.LIST_BENEFICIARIES);
            task.execute();
        } else {
            showError(getString(R.string.error_conn));
            // This must come after showError. showError posts showListView, and on the UI thread
            // that makes the list visible at once; this line then hides it again while offline.
            this.listLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void bindViews() {
        btnAddBeneficiary = findViewById(R.id.btnAddBeneficiario);
        lvBeneficiaries = findViewById(R.id.lvBeneficiaries);
        txtInfoBeneficiaries = findViewById(R.id.txtInfoBeneficiaries);
        listLayout = findViewById(R.id.llListView);
        progressView = findViewById(R.id.includeProgressBar);
        rootLayout = findViewById(R.id.rootLayoutBeneficiaries);
    }

    private void setupListeners() {
        btnAddBeneficiary.setOnClickListener(this);
    }

    private void openManageBeneficiary() {
        startActivity(new Intent(this, ManageCardBeneficiaryActivity.class));
    }

    /**
     * Only the beneficiary's id goes to the task, which passes it as params[0] to
     * CardService.excludeBeneficiary.
     */
    private void excludeBeneficiary(BeneficiaryTransfer beneficiary) {
        if (DeviceUtil.isNetworkConnected(getHostContext())) {
            BeneficiaryTask task = new BeneficiaryTask(WorkflowEnums.BeneficiaryAction.EXCLUDE_BENEFICIARY);
            task.execute(beneficiary.getId());
        } else {
            showError(getString(R.string.error_conn));
        }
    }

    /**
     * Posted through runOnUiThread because showError and showMessage are called from the service
     * callback as well as from the UI thread; on the UI thread the change runs at once.
     */
    private void showListView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressView.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Not wrapped in runOnUiThread because its only caller is onPreExecute, which AsyncTask runs
     * on the UI thread.
     */
    private void showLoading() {
        listLayout.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        txtInfoBeneficiaries.setVisibility(View.GONE);
    }

    /**
     * Used only when the list reply succeeds but holds no beneficiaries; error replies leave the
     * list layout showing instead.
     */
    private void showEmptyState() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listLayout.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                txtInfoBeneficiaries.setVisibility(View.VISIBLE);
                txtInfoBeneficiaries.setText(getString(R.string.empty_transfer));
            }
        });
    }

    /**
     * The activity is passed in twice. It implements both ResultHandler and
     * BeneficiaryActionListener, whose methods handleResult and onItemAction below open the
     * transfer screen or delete an item.
     */
    private void showBeneficiaries(final List<BeneficiaryTransfer> beneficiaries) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter = new CardTransferListAdapter(getHostContext(), beneficiaries, TransferCardActivity.this, TransferCardActivity.this);
                lvBeneficiaries.setAdapter(adapter);
            }
        });
    }

    /**
     * Dismisses the progress dialog that onPreExecute opened for a delete, then reruns onResume,
     * which starts a new list load with its loading view.
     */
    private void reloadScreen() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                onResume();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnAddBeneficiario) {
            openManageBeneficiary();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_card);
        setupToolbar();
        enableHomeButton();
        bindViews();
        setupListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadBeneficiaries();
    }

    @Override
    public void showError(final String errorMessage) {
        showListView();

        if (errorMessage != null) {
            showTooltip(this.rootLayout, errorMessage);
        }
    }

    @Override
    public void showMessage(final String message) {
        showListView();

        if (message != null) {
            showTooltip(this.rootLayout, message);
        }
    }

    @Override
    public void handleResult(Serializable param) {
        Intent intent = new Intent(this, TransferCardOperationActivity.class);

        if(param != null) {
            intent.putExtra("ItemBeneficiary", param);
        }

        startActivity(intent);
    }

    @Override
    public void onItemAction(int position, Serializable param) {
        excludeBeneficiary((BeneficiaryTransfer) param);
    }

    /**
     * Runs one of two operations chosen in the constructor: LIST_BENEFICIARIES takes no
     * parameters, and EXCLUDE_BENEFICIARY takes the beneficiary id as its single parameter.
     */
    private class BeneficiaryTask extends AsyncTask<String, String, Void> {

        WorkflowEnums.BeneficiaryAction operation;

        public BeneficiaryTask(WorkflowEnums.BeneficiaryAction operation) {
            this.operation = operation;
        }

        @Override
        protected Void doInBackground(String... params) {

            final CardService service = new CardService();
            // Proxy and token are read from storage on every run, so a changed value takes effect
            // from the next request.
            service.setProxyAndToken(getStoredString("proxy"), getStoredString("token"));

            service.setResponseCallback(new ResponseCallback() {
                @Override
                public void onResponse(String action, boolean available) {

                    final BeneficiaryTransferParser parser = new BeneficiaryTransferParser();

                    // A null response goes straight to the generic error. Otherwise the reply is
                    // parsed with the parser method for the current operation before its status is
                    // checked.
                    if (service.response != null) {

                        switch (operation) {
                            case LIST_BENEFICIARIES:
                                parser.parseTransferList(service.response);
                                break;
                            case EXCLUDE_BENEFICIARY:
                                parser.parseHeader(service.response);
                                break;
                        }

                        // "0" is the success status code
                        if (parser.statusCode.equals("0")) {

                            switch (operation) {
                                case LIST_BENEFICIARIES:
                                    final List<BeneficiaryTransfer> beneficiaries = parser.getBeneficiaries();

                                    // A null or empty list counts as the empty state, not as an
                                    // error.
                                    if (beneficiaries != null && beneficiaries.size() > 0) {
                                        // Both calls post to the UI thread in this order, so the
                                        // adapter is set before the list layout is made visible.
                                        showBeneficiaries(beneficiaries);
                                        showMessage(null);
                                    } else {
                                        showEmptyState();
                                    }

                                    break;

                                case EXCLUDE_BENEFICIARY:
                                    // The message comes first, so the reload's loading view is not
                                    // hidden again over the stale list.
                                    showMessage(getString(R.string.exclude_beneficiary_success));
                                    reloadScreen();
                                    break;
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

            // The request is only started here; what the screen shows next is decided in the
            // callback above.
            switch (operation) {

                case LIST_BENEFICIARIES:
                    service.listBeneficiaries(true);
                    break;

                case EXCLUDE_BENEFICIARY:
                    service.excludeBeneficiary(params[0]);
                    break;
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Listing swaps the list for the inline progress view, while deleting keeps the list
            // on screen and shows a progress dialog over it.
            switch (operation) {

                case LIST_BENEFICIARIES:
                    showLoading();
                    break;

                case EXCLUDE_BENEFICIARY:
                    showProgressDialog(null, getString(R.string.wait));
                    break;
            }
        }
    }
}
