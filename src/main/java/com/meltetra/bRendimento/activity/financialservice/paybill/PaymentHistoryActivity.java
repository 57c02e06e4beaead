/*
 * Shows the user's bill payment history for a date range chosen from a spinner. HistoryLoadTask
 * loads it with PaymentService, and the result is rendered in a RecyclerView. Fixed spinner
 * entries load the last 30 or 15 days, a dialog supplies a custom range through onPeriodSelected,
 * and a swipe reloads the last range. loadHistory stores that range in startDate and endDate, and
 * the refreshing flag tells the loading helpers whether the swipe indicator or the full progress
 * bar is in use. Tapping a row opens PaymentHistoryDetailActivity with that bill as an extra.
 */
package com.meltetra.bRendimento.activity.financialservice.paybill;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.solvezo.sdkandroid.contract.ResponseCallback;
import br.com.solvezo.sdkandroid.model.BillItem;
import br.com.solvezo.sdkandroid.parser.PaymentParser;
import br.com.solvezo.sdkandroid.service.PaymentService;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.BaseActivity;
import com.meltetra.bRendimento.adapter.PaymentHistoryAdapter;
import com.meltetra.bRendimento.contract.ErrorContract;
import com.meltetra.bRendimento.contract.HistoryCallback;
import com.meltetra.bRendimento.contract.ResultHandler;
import com.meltetra.bRendimento.fragment.dialog.ChargeInfoDialog;
import com.meltetra.bRendimento.model.PeriodHelper;
import com.meltetra.bRendimento.util.DeviceUtil;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class PaymentHistoryActivity extends BaseActivity implements ErrorContract, HistoryCallback {

    /**
     * Replaced by a new adapter on each showHistory call rather than updated in place.
     */
    private PaymentHistoryAdapter historyAdapter;
    private RecyclerView historyList;
    private SwipeRefreshLayout swipeRefresh;
    private RelativeLayout rootLayout;

    /**
     * Last range passed to loadHistory, kept so a swipe refresh repeats it, even after an offline
     * failure.
     */
    private String startDate, endDate;
    private TextView emptyText;
    /**
     * True only for a load started by a swipe; any spinner selection sets it back to false.
     */
    private boolean refreshing;
    /**
     * Backing list of the spinner adapter; custom entries are appended to and removed from this
     * list, then the adapter is notified.
     */
    private List<String> periodOptions;
    private Spinner periodSpinner;
    private View progressBar;

    /**
     * Positions 0 and 1 load the last 30 and 15 days up to today. Position 2 opens
     * ChargeInfoDialog, whose result arrives in onPeriodSelected. Selecting another entry drops an
     * appended custom entry, and any selection resets refreshing, so the full progress bar is shown.
     */
    class PeriodSelectedListener implements Spinner.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            ((TextView) view).setTextColor(getResources().getColor(R.color.white));
            refreshing = false;
            PaymentHistoryActivity.this.removePeriodOption();
            // With three fixed entries, a custom entry sits at position 3, so selecting it matches
            // no case and starts no load here; onPeriodSelected starts that load instead.
            switch (position) {
                case 0:
                    loadHistory(getDateDaysFromNow(-30), getCurrentDate());
                    break;
                case 1:
                    loadHistory(getDateDaysFromNow(-15), getCurrentDate());
                    break;
                case 2:
                    ChargeInfoDialog.showDialog(getSupportFragmentManager());
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    private class HistoryLoadTask extends AsyncTask<String, String, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A swipe-started load already shows the swipe indicator, so the full progress bar is
            // shown only otherwise.
            if (!refreshing)
                showLoading();
        }

        @Override
        protected Void doInBackground(String... params) {
            final PaymentService service = new PaymentService();
            String proxy = getStoredString("proxy");
            String token = getStoredString("token");
            service.setProxyAndToken(proxy, token);
            service.setResponseCallback(new ResponseCallback() {
                @Override
                public void onResponse(String action, boolean available) {
                    List<BillItem> billList;
                    PaymentParser parser = new PaymentParser();
                    if (service.response != null) {
                        // Amounts are parsed with the currency read from stored values.
                        parser.parsePayments(service.response, getStoredString("moeda"));
                        if (parser.status.equals("0")) {
                            billList = parser.getPayments();
                            // Non-empty lists are sorted by BillItem's natural order reversed,
                            // which requires BillItem to be Comparable; showMessage(null) then
                            // only hides loading. An empty or null list shows the empty state
                            // instead.
                            if (billList != null && billList.size() > 0) {
                                Collections.sort(billList, Collections.reverseOrder());
                                showHistory(billList);
                                showMessage(null);
                            } else {
                                showEmptyState();
                            }
                        } else {
                            // Error text falls back from the parser's message to the service's
                            // error and then to a generic string.
                            if (parser.message.length() > 0) {
                                showError(parser.message);
                            } else {
                                if (service.errorMessage != null) {
                                    showError(service.errorMessage);
                                } else {
                                    showError(getString(R.string.error));
                                }
                            }
                        }
                    } else {
                        showError(getString(R.string.error));
                    }
                }
            });
            // params[0] is the start date and params[1] the end date, as passed by loadHistory.
            service.listPaymentHistory(params[0], params[1]);
            return null;
        }
    }

    /**
     * Fills the spinner_prompt format with both dates in display form, appends the entry and
     * selects it. With three fixed entries the new one lands at position 3, and when the listener
     * reports position 3, removePeriodOption keeps it because it is the selected last entry.
     */
    private void addPeriodOption(String[] newPeriod) {
        String option = String.format(getString(R.string.spinner_prompt), formatDateForDisplay(newPeriod[0]),
                formatDateForDisplay(newPeriod[1]));
        periodOptions.add(option);
        ((ArrayAdapter<?>) periodSpinner.getAdapter()).notifyDataSetChanged();
        periodSpinner.setSelection(periodOptions.size() - 1);
    }

    /**
     * Saves the range before the connectivity check so a later swipe retries the same range;
     * offline, the error hides loading and the empty text replaces the list.
     */
    private void loadHistory(final String start, final String end) {
        this.startDate = start;
        this.endDate = end;
        if (DeviceUtil.isNetworkConnected(getHostContext())) {
            HistoryLoadTask task = new HistoryLoadTask();
            task.execute(start, end);
        } else {
            showError(getString(R.string.error_conn));
            emptyText.setVisibility(View.VISIBLE);
            historyList.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Re-enables the spinner and stops whichever indicator the refreshing flag says is showing.
     */
    private void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                periodSpinner.setEnabled(true);
                if (refreshing) {
                    swipeRefresh.setRefreshing(false);
                } else {
                    progressBar.setVisibility(View.GONE);
                    historyList.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Posted to the UI thread because the service callback calls it; items may be null, as
     * onCreate passes.
     */
    private void showHistory(final List<BillItem> items) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                historyAdapter = new PaymentHistoryAdapter(PaymentHistoryActivity.this, items,
                        createItemClickListener());
                historyList.setAdapter(historyAdapter);
                historyList.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
            }
        });
    }

    private void setupSpinner() {
        // Options come from PeriodHelper; removePeriodOption treats the first three as fixed.
        periodOptions = PeriodHelper.loadPeriods(getHostContext());
        ArrayAdapter<String> periodsAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, periodOptions);
        periodsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        periodSpinner.setAdapter(periodsAdapter);
        // setupListeners runs first, so the listener is attached before this selection; position 0
        // maps to the 30-day load.
        periodSpinner.setSelection(0, true);
        ((TextView) periodSpinner.getSelectedView()).setTextColor(getResources().getColor(R.color.white));
    }

    private void bindViews() {
        rootLayout = findViewById(R.id.rootLayoutHistory);
        historyList = findViewById(R.id.rvSolvezoHistory);
        swipeRefresh = findViewById(R.id.swpRefreshHistory);
        emptyText = findViewById(R.id.txtSwipe);
        periodSpinner = findViewById(R.id.spnPeriod);
        progressBar = findViewById(R.id.includeProgressBar);
    }

    private void setupListeners() {
        periodSpinner.setOnItemSelectedListener(new PeriodSelectedListener());
        // Disabled until a load ends; hideLoading and showEmptyState turn it back on, while
        // showLoading leaves it as it is.
        periodSpinner.setEnabled(false);
        historyList.setHasFixedSize(true);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyList.setItemAnimator(new DefaultItemAnimator());

        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorControlHighlightDark,
                R.color.colorAccent);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks this load as a swipe refresh so the swipe indicator is the one stopped
                // later, and repeats the stored range.
                refreshing = true;
                loadHistory(startDate, endDate);
            }
        });
    }

    private ResultHandler createItemClickListener() {
        return new ResultHandler() {
            @Override
            public void handleResult(Serializable item) {
                //Dados completos do item
                Intent detailIntent = new Intent(PaymentHistoryActivity.this,
                        PaymentHistoryDetailActivity.class);
                // The detail screen must read the bill under the same "ItemBill" key.
                detailIntent.putExtra("ItemBill", item);
                startActivity(detailIntent);
            }
        };
    }

    /**
     * Only entries past the first three are removed, so the fixed options stay. With one custom
     * entry appended, this removes it unless it is the selected one.
     */
    private void removePeriodOption() {
        if (periodOptions != null && periodOptions.size() > 3
                && periodSpinner.getSelectedItemPosition() != periodOptions.size() - 1) {
            periodOptions.remove(periodOptions.size() - 1);
            ((ArrayAdapter<?>) periodSpinner.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Stops both indicators regardless of refreshing, since either may be showing.
     */
    private void showEmptyState() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                periodSpinner.setEnabled(true);
                swipeRefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                historyList.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText(getString(R.string.empty_extract));
            }
        });
    }

    /**
     * Reached from onPreExecute only when not refreshing; hideLoading undoes it.
     */
    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        historyList.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        // A null error only hides loading; when not refreshing, hideLoading makes the list visible
        // again with its previous adapter.
        hideLoading();
        if (error != null) {
            showTooltip(rootLayout, error);
        }
    }

    @Override
    public void showMessage(String result) {
        hideLoading();
        // A successful load passes null here to end loading without a tooltip.
        if (result != null) {
            showTooltip(rootLayout, result);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_history);
        setupToolbar();
        enableHomeButton();
        bindViews();
        setupListeners();
        // Reset before setupSpinner so the first load uses the full progress bar.
        refreshing = false;
        setupSpinner();
        // Installs an adapter with no items until the first load returns.
        showHistory(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home finishes the screen; the item is still passed to the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPeriodSelected(String[] period, String description) {
        // period[0] is the start and period[1] the end; the entry is added before loading so the
        // spinner shows the range being fetched.
        addPeriodOption(period);
        loadHistory(period[0], period[1]);
    }
}
