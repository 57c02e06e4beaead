/*
 * Shows the details of one paid bill handed over in the launching Intent. onCreate sets up the
 * layout and toolbar, binds the views, then reads a serializable BillItem under ITEM_BILL and
 * copies its text fields into the matching TextViews. The tax row is hidden when the tax text
 * reads exactly "R$0,00". Without the extra, the views keep whatever the layout gives them. The
 * toolbar home button closes the screen.
 */
package com.meltetra.bRendimento.activity.financialservice.paybill;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.solvezo.sdkandroid.model.BillItem;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.BaseActivity;

public class PaymentHistoryDetailActivity extends BaseActivity {

    public static final String ITEM_BILL = "ItemBill";

    //Model
    private BillItem bill;

    //Views
    private TextView descPaymentText, typePaymentText, dueDateText,
            paymentDateText, billValueText, taxText, discountText,
            amountText, paymentCodeText, authCodeText;

    private LinearLayout taxBillLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_history_detail);
        setupToolbar();
        enableHomeButton();
        bindViews();
        prepareData();

        Intent it = getIntent();
        // The extra is cast straight to BillItem, and getSerializableExtra returns null when the
        // key is absent, which fillBillDetails checks for.
        bill = (BillItem) it.getSerializableExtra(ITEM_BILL);
		fillBillDetails();
    }

    private void fillBillDetails() {
        if(bill != null){
			// This is a literal text match, so only this exact formatting hides the tax row; "R$
			// 0,00" would still show it.
			if (bill.getTax().equals("R$0,00")) {
				taxBillLayout.setVisibility(View.GONE);
			}
			descPaymentText.setText(bill.getDescription());
			typePaymentText.setText(bill.getPaymentType());
			dueDateText.setText(bill.getDueDate());
			paymentDateText.setText(bill.getPaymentDate());
			billValueText.setText(bill.getBillValue());
			taxText.setText(bill.getTax());
			discountText.setText(bill.getDiscount());
			amountText.setText(bill.getTotal());
			paymentCodeText.setText(bill.getPaymentCode());
			authCodeText.setText(bill.getAuthenticationCode());
		}
    }

    private void prepareData() {
    }

    /**
     * Must run before fillBillDetails, because the view fields stay null until these lookups fill
     * them.
     */
    private void bindViews(){
        taxBillLayout = findViewById(R.id.llTaxBill);
        descPaymentText = findViewById(R.id.txtDescPayment);
        typePaymentText = findViewById(R.id.txtTypePayment);
        dueDateText = findViewById(R.id.txtDueDate);
        paymentDateText = findViewById(R.id.txtPaymentDate);
        billValueText = findViewById(R.id.txtBillValue);
        taxText = findViewById(R.id.txtTax);
        discountText = findViewById(R.id.txtDiscount);
        amountText = findViewById(R.id.txtAmount);
        paymentCodeText = findViewById(R.id.txtPaymentCode);
        authCodeText = findViewById(R.id.txtAuthCode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
