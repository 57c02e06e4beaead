package com.meltetra.bRendimento.activity.financialservice.paybill;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.BaseActivity;

/**
 * Classe para controle da Activity que contém o menu de navegação do workflow de pagamento
 * de contas
 *
 */
public class PayBillActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout historyBill, payBill;

    //inicializa os campos de interface
    private void bindViews() {

        payBill = findViewById(R.id.llPayBill);
        historyBill = findViewById(R.id.llHistoryBill);
    }

    //inicializa os listeners dos campos de interface
    private void setListeners() {

        historyBill.setOnClickListener(this);
        payBill.setOnClickListener(this);
    }

    /**
     * bindViews must run before setListeners, which dereferences both layouts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_bill);

        setupToolbar();
        enableHomeButton();
        bindViews();
        setListeners();
    }

    /*
        Trata o clique no botão "Voltar" do toolbar
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes this menu, and the item still falls through to super.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each option opens its own activity without finishing this one, so returning lands back on
     * this menu.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.llHistoryBill:
                startActivity(new Intent(this, PaymentHistoryActivity.class));
                break;

            case R.id.llPayBill:
                startActivity(new Intent(this, PayBillStepsActivity.class));
                break;
        }
    }
}
