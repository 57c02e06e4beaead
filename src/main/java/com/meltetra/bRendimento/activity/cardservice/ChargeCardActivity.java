/*
 * Shows a two-row menu that opens either the card charge flow or the charge history screen.
 * onCreate inflates the layout and toolbar, finds both rows, and registers the activity itself as
 * their click listener. onClick then picks the screen to start from the tapped view's id.
 */
package com.meltetra.bRendimento.activity.cardservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.BaseActivity;

public class ChargeCardActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout chargeCardLayout, historyLayout;
    private void initViews() {
        chargeCardLayout = findViewById(R.id.llChargeCard);
        historyLayout = findViewById(R.id.llHistoryCharge);
    }
    /**
     * Must run after initViews, because until then the row fields are null and setting listeners
     * would throw.
     */
    private void setListeners() {
        chargeCardLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
    }
    @Override
    public void onClick(final View v) {
        // Only the two row ids lead anywhere, and any other view id is ignored.
        switch (v.getId()) {
            case R.id.llChargeCard:
                startActivity(new Intent(this, ChargeCardStepsActivity.class));
                break;
            case R.id.llHistoryCharge:
                startActivity(new Intent(this, ChargeCardHistoryActivity.class));
                break;
        }
    }

    /*
    ================================================================================================================
    Override Methods
    ================================================================================================================
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_card);
        setupToolbar();
        enableHomeButton();
        initViews();
        setListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up button closes this screen, and super still receives the item
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
