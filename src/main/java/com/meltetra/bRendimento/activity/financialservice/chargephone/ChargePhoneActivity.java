/*
 * Menu screen for phone recharges with two tappable layouts: one opens ChargePhoneStepsActivity to
 * make a recharge and the other opens ChargePhoneHistoryActivity. initViews must run before
 * initListeners, because the listeners are set on the views it finds. The activity itself is the
 * single click handler and dispatches on the view id in onClick. The home button finishes the
 * screen.
 */
package com.meltetra.bRendimento.activity.financialservice.chargephone;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.BaseActivity;

/**
 * Atividade para recarga de celulares
 */
public class ChargePhoneActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout historyButton;
	private LinearLayout chargePhoneButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_phone);
		setupToolbar();
		enableHomeButton();
		initViews();
		initListeners();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		if (menuItem.getItemId() == android.R.id.home) {
			finish();
		}

		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	public void onClick(View v) {
		// Ids other than the two buttons match no case and do nothing.
		switch (v.getId()) {
			case R.id.llChargePhone:
				Intent intent = new Intent(this, ChargePhoneStepsActivity.class);
				startActivity(intent);
				break;

			case R.id.llHistoryChargePhone:
				Intent intentHistory = new Intent(this, ChargePhoneHistoryActivity.class);
				startActivity(intentHistory);
				break;
		}
	}

	private void initViews() {
		chargePhoneButton = findViewById(R.id.llChargePhone);
		historyButton = findViewById(R.id.llHistoryChargePhone);
	}

	private void initListeners() {
		chargePhoneButton.setOnClickListener(this);
		historyButton.setOnClickListener(this);
	}
}
