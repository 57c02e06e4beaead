/*
 * Shows the date, due date, value and barcode of one charge received through the launching Intent.
 * ChargeCardHistoryActivity puts the tapped Boleto under EXTRA_CHARGE_CARD. onCreate finds the
 * four text views first and then reads the extra and fills them, because fillDetails writes into
 * those views.
 */
package com.meltetra.bRendimento.activity.cardservice;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import br.com.solvezo.sdkandroid.model.Boleto;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.BaseActivity;

/**
 * Activity que exibe os detalhes da Carga do Cartões
 * Necessita do {@link R.layout#activity_charge_card_history_detail} para exibir seu conteúdo
 */
public class ChargeCardHistoryDetailActivity extends BaseActivity {

    /**
     * Identificador de transferencia do {@link Boleto}
     */
    public static final String EXTRA_CHARGE_CARD = "ItemChargeCard";
    /**
     * Stays null when the Intent carries no such extra, and fillDetails then leaves the layout's
     * texts unchanged.
     */
    private Boleto chargeCard;

    //Layout Components
    private TextView dateText, dueDateText, valueText, barcodeText;

    /**
     * Inicializa componentes visuais
     */
    private void findViews() {
        dateText = findViewById(R.id.txtDateCharge);
        dueDateText = findViewById(R.id.txtDateDueCharge);
        valueText = findViewById(R.id.txtValueCharge);
        barcodeText = findViewById(R.id.txtOperationBarcodeCharge);
    }

    private void setupViews() {
    }

    /**
     * Insere os dados recebidos nos campos da tela
     */
    private void fillDetails() {
        if (chargeCard != null) {
            dateText.setText(chargeCard.getDate());
            dueDateText.setText(chargeCard.getDueDate());
            valueText.setText(chargeCard.getValue());
            barcodeText.setText(chargeCard.getBarcode());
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
        setContentView(R.layout.activity_charge_card_history_detail);
        setupToolbar();
        enableHomeButton();
        findViews();
        setupViews();
        // The extra must be a Boleto or absent, because any other Serializable under this key
        // makes the cast throw ClassCastException.
        chargeCard = (Boleto) getIntent().getSerializableExtra(EXTRA_CHARGE_CARD);
        fillDetails();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Up in the toolbar finishes this activity and returns to the previous screen in the back
        // stack.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
