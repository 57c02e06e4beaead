/*
 * Shows the available financial services as a two-column grid and opens the activity an entry
 * names when it is tapped. Each onResume checks the network through DeviceUtil and then either
 * shows the connection error or starts LoadServicesTask. That task shows a wait dialog and calls
 * IcServicesService with the stored proxy and token. Its response callback parses the reply, and
 * on status "0" it stores the SDK services in sdkServiceItems. loadAdapterData then turns those
 * into serviceItems and sets a new adapter on the UI thread, while showMessage(null) or showError
 * closes the dialog.
 */
package com.meltetra.bRendimento.activity.financialservice;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TableRow;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.solvezo.sdkandroid.contract.ResponseCallback;
import br.com.solvezo.sdkandroid.model.PaymentService;
import br.com.solvezo.sdkandroid.parser.ServicesResponseParser;
import br.com.solvezo.sdkandroid.service.IcServicesService;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.BaseActivity;
import com.meltetra.bRendimento.adapter.OptionsLargeAdapter;
import com.meltetra.bRendimento.contract.ErrorContract;
import com.meltetra.bRendimento.contract.OptionClickListener;
import com.meltetra.bRendimento.model.FinancialServiceItem;
import com.meltetra.bRendimento.util.DeviceUtil;

import java.util.List;

/**
 * Executa ação para Listagem de Serviços Ic
 */
public class FinancialServicesActivity extends BaseActivity
		implements ErrorContract, OptionClickListener {

	/**
	 * Display items built from sdkServiceItems in loadAdapterData; onOptionClick indexes it by
	 * adapter position, so it must be the list the current adapter shows, and it stays null until
	 * a successful load.
	 */
	private List<FinancialServiceItem> serviceItems;
	private RecyclerView servicesList;
	/**
	 * Raw services from the last reply with status "0", written in the response callback and read
	 * later inside loadAdapterData's UI-thread runnable.
	 */
	private List<PaymentService> sdkServiceItems;

	/**
	 * Dá erro ao carregar
	 *
	 * @param errorMessage Mensagem
	 */
	@Override
	public void showError(String errorMessage) {
		// Reached from the response callback as well as from getServices. dismissProgressDialog runs
		// before the alert on every error path.
		dismissProgressDialog();
		showSimpleAlert(getString(R.string.alert), errorMessage, null);
	}

	/**
	 * Dá a mensagem ao carregar
	 *
	 * @param message Mensagem
	 */
	@Override
	public void showMessage(String message) {
		// A successful load passes null, so this then only runs dismissProgressDialog and shows no alert.
		dismissProgressDialog();
		if (message != null) {
			showSimpleAlert(null, message, null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_financial_services);
		setupToolbar();
		enableHomeButton();
		// Only the layout manager and animator are set here; the adapter is attached after the
		// first successful load.
		buildListAdapter();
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
		// Reloads on every resume, so coming back from a service screen fetches the list again and
		// replaces the adapter.
		getServices();
	}

	@Override
	public void onOptionClick(View view, int position) {
		// The position comes from the adapter built over serviceItems, so it indexes that same
		// list.
		FinancialServiceItem serviceItem = this.serviceItems.get(position);

		// Items with no activity name do nothing when tapped; the name is resolved to a class by
		// reflection with Class.forName.
		if (serviceItem.getActivity() != null) {
			Class<?> destinationActivity = null;

			try {
				destinationActivity = Class.forName(serviceItem.getActivity());
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

			Intent startActivityIntent = new Intent(this, destinationActivity);
			startActivity(startActivityIntent);
		}
	}

	private void getServices() {
		// Without a connection no task is started and the error alert is shown instead of the wait
		// dialog.
		if (DeviceUtil.isNetworkConnected(getHostContext())) {
			new FinancialServicesActivity.LoadServicesTask().execute();
		} else {
			showError(getString(R.string.error_conn));
		}
	}

	private void buildListAdapter() {
		servicesList = findViewById(R.id.rvSolvezoFinancialServices);
		// Two cells per row.
		GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
		servicesList.setLayoutManager(layoutManager);
		servicesList.setItemAnimator(new DefaultItemAnimator());
		// Adapter changes cannot alter the RecyclerView's own size, so it can skip a full relayout
		// when the adapter is replaced.
		servicesList.setHasFixedSize(true);
	}

	private void setupListeners() {

	}

	private void loadAdapterData() {
		// Posted to the UI thread because views may only be touched there and the caller is the
		// service response callback.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				int cellHeight = DeviceUtil.getHalfHeightMinusActionBar(FinancialServicesActivity.this);
				int cellWidth = DeviceUtil.getHalfWidthOffset(FinancialServicesActivity.this);
				// Every cell gets the same fixed width and height through these params, which are
				// handed to the adapter.
				TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(cellWidth, cellHeight);
				// serviceItems and the adapter are replaced together in one runnable, so click
				// positions match the shown list.
				serviceItems = FinancialServiceItem.loadItems(getHostContext(), sdkServiceItems);
				servicesList.setAdapter(new OptionsLargeAdapter(getHostContext(), serviceItems, FinancialServicesActivity.this, layoutParams));
			}
		});
	}

	/**
	 * Shows the wait dialog before the request; closing it is left to showMessage or showError
	 * from the response callback, since onPostExecute is not overridden.
	 */
	private class LoadServicesTask extends AsyncTask<String, String, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog(null, getString(R.string.wait));
		}

		@Override
		protected Void doInBackground(String... strings) {
			final IcServicesService service = new IcServicesService();
			// Credentials are read from the stored strings under the keys "proxy" and "token" on
			// each request.
			service.setProxyAndToken(getStoredString("proxy"), getStoredString("token"));
			service.setResponseCallback(new ResponseCallback() {
				@Override
				public void onResponse(String action, boolean available) {
					ServicesResponseParser servicesParser = new ServicesResponseParser();

					// A null response goes straight to the generic error.
					if (service.response != null) {
						servicesParser.parseServices(service.response);
						// Only status "0" counts as success; otherwise the parser's message is
						// preferred, then the service's, then the generic error string.
						if (servicesParser.statusCode.equals("0")) {
							sdkServiceItems = servicesParser.getServices();
							loadAdapterData();
							showMessage(null);
						} else {
							if (servicesParser.errorMessage.length() > 0) {
								showError(servicesParser.errorMessage);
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
			// The callback is installed before this call so that it handles the reply.
			service.listIcServices();
			return null;
		}
	}
}
