/*
 * Shows the phone recharge history for a period chosen in a spinner, and a swipe refresh reloads
 * the same dates. Choosing a period stores dateFrom and dateTo and, when online, runs
 * LoadHistoryTask. That task calls MobileRechargeService with the stored proxy and token, and the
 * stored currency goes to the parser that reads the reply. The response callback sorts successful
 * results in reverse order and shows them, shows an empty state for no rows or status "1", and
 * sends other failures to showError. The refreshing flag decides which loader is shown and ended:
 * the swipe animation or the full progress bar.
 */
package com.meltetra.bRendimento.activity.financialservice.chargephone;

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
import br.com.solvezo.sdkandroid.model.ChargeResult;
import br.com.solvezo.sdkandroid.parser.MobileRechargeParser;
import br.com.solvezo.sdkandroid.service.MobileRechargeService;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.BaseActivity;
import com.meltetra.bRendimento.adapter.ChargePhoneHistoryAdapter;
import com.meltetra.bRendimento.contract.ErrorContract;
import com.meltetra.bRendimento.contract.HistoryCallback;
import com.meltetra.bRendimento.contract.ResultHandler;
import com.meltetra.bRendimento.fragment.dialog.ChargeInfoDialog;
import com.meltetra.bRendimento.model.PeriodHelper;
import com.meltetra.bRendimento.util.DeviceUtil;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Histórico de recargas de celulares
 */
public class ChargePhoneHistoryActivity extends BaseActivity implements ErrorContract, HistoryCallback {
	/**
	 * Set by a swipe refresh and cleared by every spinner selection; it decides whether
	 * onPreExecute shows the progress bar and whether finishLoading stops the swipe animation or
	 * hides the bar.
	 */
	private boolean refreshing;
	private RelativeLayout rootLayout;
	private View progressBar;
	private ChargePhoneHistoryAdapter historyAdapter;
	private RecyclerView historyList;
	private SwipeRefreshLayout swipeRefresh;
	private TextView messageText;
	private Spinner periodSpinner;
	/**
	 * Base entries come from PeriodHelper. A custom range is appended as an extra entry, and
	 * trimPeriodOptions removes it once another entry is selected.
	 */
	private List<String> periodOptions;
	/**
	 * Dates of the last request, kept so that a swipe refresh repeats the same range.
	 */
	private String dateFrom;
	private String dateTo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_phone_history);
		setupToolbar();
		enableHomeButton();
		// initViews must come before initListeners and initPeriodSpinner, which use the views it
		// finds; the listener is attached before the spinner gets its adapter so that the initial
		// selection at position 0 can reach PeriodItemListener and start the 30-day load.
		initViews();
		initListeners();
		refreshing = false;
		initPeriodSpinner();
		// Attaches an adapter with no data until the first load returns.
		showHistory(null);
	}

	@Override
	public void onPeriodSelected(String[] period, String description) {
		// addPeriodOption selects the new entry, which also reaches PeriodItemListener; its
		// position matches no case there when it lies beyond 2, so the loadHistory call below is
		// what fetches the range in period[0] to period[1].
		addPeriodOption(period);
		loadHistory(period[0], period[1]);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		if (menuItem.getItemId() == android.R.id.home) {
			finish();
		}

		return super.onOptionsItemSelected(menuItem);
	}

	/**
	 * Dá erro ao carregar
	 *
	 * @param errorMessage Mensagem
	 */
	@Override
	public void showError(String errorMessage) {
		// A null message only ends the loading state; otherwise the text appears as a tooltip on
		// rootLayout.
		finishLoading();
		if (errorMessage != null) {
			showTooltip(rootLayout, errorMessage);
		}
	}

	/**
	 * Dá a mensagem ao carregar
	 *
	 * @param message Mensagem
	 */
	@Override
	public void showMessage(String message) {
		// Called with null after a successful load, which then only ends the loading state.
		finishLoading();
		if (message != null) {
			showTooltip(rootLayout, message);
		}
	}

	private void initPeriodSpinner() {
		// The ArrayAdapter wraps this same list, so later adds and removes on periodOptions appear
		// after notifyDataSetChanged.
		periodOptions = PeriodHelper.loadPeriods(getHostContext());
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, periodOptions);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		periodSpinner.setAdapter(adapter);
		periodSpinner.setSelection(0, true);
		// Colors the initially selected view white; onItemSelected repeats this for each later
		// selection.
		View selectedView = periodSpinner.getSelectedView();
		((TextView) selectedView).setTextColor(getResources().getColor(R.color.white));
	}

	private void initViews() {
		rootLayout = findViewById(R.id.rootLayoutChargePhoneHistory);
		historyList = findViewById(R.id.rvSolvezoHistory);
		swipeRefresh = findViewById(R.id.swpRefreshHistory);
		messageText = findViewById(R.id.txtSwipe);
		periodSpinner = findViewById(R.id.spnPeriod);
		progressBar = findViewById(R.id.includeProgressBar);
	}

	private void initListeners() {
		periodSpinner.setOnItemSelectedListener(new PeriodItemListener());
		// Stays disabled until finishLoading or showEmptyState enables it, so the period cannot
		// change while the first load runs.
		periodSpinner.setEnabled(false);
		historyList.setHasFixedSize(true);
		historyList.setLayoutManager(new LinearLayoutManager(this));
		historyList.setItemAnimator(new DefaultItemAnimator());
		swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorControlHighlightDark, R.color.colorAccent);
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Marks the swipe as the active loader so that onPreExecute skips the progress bar
				// and finishLoading stops the swipe animation.
				refreshing = true;
				loadHistory(dateFrom, dateTo);
			}
		});
	}

	private void loadHistory(String dateFrom, String dateTo) {
		// The range is stored before the connectivity check, so a later refresh retries it even
		// when this call fails offline.
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
		if (DeviceUtil.isNetworkConnected(getHostContext())) {
			// The two dates arrive as dates[0] and dates[1] in doInBackground.
			new LoadHistoryTask().execute(dateFrom, dateTo);
		} else {
			showError(getString(R.string.error_conn));
			// Offline, the message text replaces the list.
			messageText.setVisibility(View.VISIBLE);
			historyList.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Each row click hands over a Serializable, which is put into the intent under ITEM_EXTRA_KEY
	 * for the detail screen.
	 */
	private ResultHandler createItemClickListener() {
		return new ResultHandler() {
			@Override
			public void handleResult(Serializable serializable) {
				Intent intent = new Intent(ChargePhoneHistoryActivity.this, ChargePhoneHistoryDetailActivity.class);
				intent.putExtra(ChargePhoneHistoryDetailActivity.ITEM_EXTRA_KEY, serializable);
				startActivity(intent);
			}
		};
	}

	private void addPeriodOption(String[] dates) {
		// Both dates are formatted for display and put into the spinner_prompt pattern; if the
		// list held 3 entries, the new label is appended at index 3 and that index is selected.
		String date = String.format(
				getString(R.string.spinner_prompt),
				formatDateForDisplay(dates[0]), formatDateForDisplay(dates[1])
		);
		periodOptions.add(date);
		((ArrayAdapter<?>) periodSpinner.getAdapter()).notifyDataSetChanged();
		periodSpinner.setSelection(periodOptions.size() - 1);
	}

	private void trimPeriodOptions() {
		// Only an entry beyond the first three is removed, i.e. the custom range added by
		// addPeriodOption, and only while another entry is selected.
		if (periodOptions != null && periodOptions.size() > 3 && periodSpinner.getSelectedItemPosition() != periodOptions.size() - 1) {
			periodOptions.remove(periodOptions.size() - 1);
			((ArrayAdapter<?>) periodSpinner.getAdapter()).notifyDataSetChanged();
		}
	}

	private void finishLoading() {
		// Posted to the UI thread because it is reached from the response callback. When
		// refreshing is set, only the swipe animation stops; otherwise the progress bar is hidden
		// and the list shown, and the spinner is enabled in both cases.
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
	 * Used for an empty list and for status "1". The history list is hidden.
	 */
	private void showEmptyState() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				periodSpinner.setEnabled(true);
				swipeRefresh.setRefreshing(false);
				progressBar.setVisibility(View.GONE);
				historyList.setVisibility(View.GONE);
				messageText.setVisibility(View.VISIBLE);
				messageText.setText(getString(R.string.empty_charge_phone));
			}
		});
	}

	private void showProgress() {
		// Called from onPreExecute, which AsyncTask runs on the UI thread, so the views are
		// changed directly.
		progressBar.setVisibility(View.VISIBLE);
		messageText.setVisibility(View.GONE);
		historyList.setVisibility(View.GONE);
	}

	private void showHistory(final List<ChargeResult> history) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A new adapter is built for each result instead of updating the old one; a null
				// list gives the empty adapter used at start.
				historyAdapter = new ChargePhoneHistoryAdapter(ChargePhoneHistoryActivity.this, history, createItemClickListener());
				historyList.setAdapter(historyAdapter);
				historyList.setVisibility(View.VISIBLE);
				messageText.setVisibility(View.GONE);
			}
		});
	}

	class PeriodItemListener implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			((TextView) view).setTextColor(getResources().getColor(R.color.white));
			// Every selection, including the one made by addPeriodOption, counts as a fresh load
			// with the full progress bar.
			refreshing = false;
			// Runs before the switch so that a leftover custom entry is dropped once another entry
			// is chosen.
			trimPeriodOptions();

			switch (position) {
				case 0: // 30 dias
					loadHistory(getDateDaysFromNow(-30), getCurrentDate());
					break;

				case 1: //15 dias
					loadHistory(getDateDaysFromNow(-15), getCurrentDate());
					break;

				// Position 2 loads nothing itself and opens ChargeInfoDialog instead.
				case 2:
					ChargeInfoDialog.showDialog(getSupportFragmentManager());
					break;
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	}

	/**
	 * The request runs in doInBackground and every outcome is reported from the response callback;
	 * onPostExecute is not overridden.
	 */
	private class LoadHistoryTask extends AsyncTask<String, String, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A swipe refresh already shows its own animation, so the progress bar only appears
			// for loads started by the spinner or by a custom range.
			if (!refreshing) {
				showProgress();
			}
		}

		@Override
		protected Void doInBackground(String... dates) {
			final MobileRechargeService rechargeService = new MobileRechargeService();
			rechargeService.setProxyAndToken(getStoredString("proxy"), getStoredString("token"));
			rechargeService.setResponseCallback(new ResponseCallback() {
				@Override
				public void onResponse(String action, boolean available) {
					MobileRechargeParser rechargeParser = new MobileRechargeParser();

					if (rechargeService.response != null) {
						// The stored "moeda" string is passed to the parser along with the reply.
						rechargeParser.parseRechargeHistory(rechargeService.response, getStoredString("moeda"));
						// Status "0" with rows shows them, "0" with no rows and status "1" both
						// lead to the empty state, and any other code prefers the parser's
						// message, then the service's, then the generic error.
						if (rechargeParser.statusCode.equals("0")) {
							List<ChargeResult> rechargeHistory = rechargeParser.getRechargeHistory();
							if (rechargeHistory != null && rechargeHistory.size() > 0) {
								// reverseOrder uses ChargeResult's natural ordering, so the
								// greatest element is shown first.
								Collections.sort(rechargeHistory, Collections.<ChargeResult> reverseOrder());
								showHistory(rechargeHistory);
								// showHistory does not enable the spinner or hide the progress
								// bar, so showMessage(null) is still needed to end loading.
								showMessage(null);
							} else {
								showEmptyState();
							}
						} else if (rechargeParser.statusCode.equals("1")) {
							showEmptyState();
						} else {
							if (rechargeParser.errorMessage.length() > 0) {
								showError(rechargeParser.errorMessage);
							} else {
								if (rechargeService.errorMessage != null) {
									showError(rechargeService.errorMessage);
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
			// The callback is installed before this call so that it handles the reply.
			rechargeService.rechargeHistory(dates[0], dates[1]);
			return null;
		}
	}
}
