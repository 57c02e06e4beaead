/*
 * Shows the details of one recharge read from the intent, a ChargeResult under ITEM_EXTRA_KEY that
 * ChargePhoneHistoryActivity puts there when a row is tapped. initViews must run before showCharge
 * fills the five text fields. The phone number goes through FormatUtil.formatPhone, and the other
 * values are set as the ChargeResult returns them.
 */
package com.meltetra.bRendimento.activity.financialservice.chargephone;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import br.com.solvezo.sdkandroid.model.ChargeResult;
import br.com.solvezo.sdkandroid.util.FormatUtil;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.BaseActivity;

/**
 * Detalhes do histórico de recargas de celulares
 */
public class ChargePhoneHistoryDetailActivity extends BaseActivity {
	/**
	 * Intent key shared with ChargePhoneHistoryActivity, which writes the selected row's item
	 * under it.
	 */
	public static final String ITEM_EXTRA_KEY = "ItemChargePhone";

	private ChargeResult selectedCharge;
	private TextView dateText;
	private TextView operatorText;
	private TextView phoneText;
	private TextView valueText;
	private TextView operationCodeText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_phone_history_detail);
		setupToolbar();
		enableHomeButton();
		initViews();
		setupListeners();
		// getSerializableExtra returns null when the extra is absent, and showCharge then leaves
		// every field at its layout default.
		selectedCharge = (ChargeResult) getIntent().getSerializableExtra(ITEM_EXTRA_KEY);
		showCharge();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		if (menuItem.getItemId() == android.R.id.home) {
			finish();
		}

		return super.onOptionsItemSelected(menuItem);
	}

	private void initViews() {
		dateText = findViewById(R.id.txtDateCharge);
		operatorText = findViewById(R.id.txtOperatorCharge);
		phoneText = findViewById(R.id.txtPhoneCharge);
		valueText = findViewById(R.id.txtValueCharge);
		operationCodeText = findViewById(R.id.txtOperationCodeCharge);
	}

	private void setupListeners() {

	}

	private void showCharge() {
		if (selectedCharge != null) {
			dateText.setText(selectedCharge.getDate());
			operatorText.setText(selectedCharge.getOperator());
			phoneText.setText(FormatUtil.formatPhone(selectedCharge.getPhoneNumber()));
			valueText.setText(selectedCharge.getValue());
			operationCodeText.setText(selectedCharge.getId());
		}
	}
}
