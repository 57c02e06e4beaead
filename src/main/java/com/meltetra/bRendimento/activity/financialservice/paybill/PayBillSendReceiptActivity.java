package com.meltetra.bRendimento.activity.financialservice.paybill;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import br.com.solvezo.sdkandroid.contract.ResponseCallback;
import br.com.solvezo.sdkandroid.model.BillItem;
import br.com.solvezo.sdkandroid.parser.PaymentParser;
import br.com.solvezo.sdkandroid.service.PaymentService;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.BaseActivity;
import com.meltetra.bRendimento.adapter.lists.ReceiptEmailListAdapter;
import com.meltetra.bRendimento.contract.EmptyStateListener;
import com.meltetra.bRendimento.contract.ErrorContract;
import com.meltetra.bRendimento.contract.NavigationCallback;
import com.meltetra.bRendimento.util.DeviceUtil;
import com.meltetra.bRendimento.util.FieldValidator;

import java.util.ArrayList;

/**
 * Sends one bill's receipt to every address in the list, one request at a time. Each success
 * starts the next send.
 */
public class PayBillSendReceiptActivity extends BaseActivity implements ErrorContract, View.OnClickListener, NavigationCallback, EmptyStateListener
{
    /**
     * These keys are shared by the intent extra and the saved instance state.
     */
    final public static String ITEM_BILL_KEY = "ItemBill";
    final public static String EMAILS_LIST_KEY = "EmailsList";

    private BillItem bill;

    /**
     * Index of the address currently being sent. It is advanced only in showMessage.
     */
    private int sendIndex;

    private EditText emailInput;
    private Button addEmailButton, sendReceiptButton;
    private ListView emailList;
    private LinearLayout listContainer;
    private ReceiptEmailListAdapter emailAdapter;
    private ArrayList<String> emails;

    // Faz a requisição do envio do recibo por email com asynctask
    private class SendEmailTask extends AsyncTask<String, String, Void>
    {
        /**
         * params[0] is the bill id and params[1] is the email address, in the order sendReceipt
         * passes them.
         */
        protected Void doInBackground(final String... params)
        {
            final PaymentService service = new PaymentService();
            service.setProxyAndToken(getStoredString("proxy"), getStoredString("token"));
            service.setResponseCallback(new ResponseCallback()
            {
                public void onResponse(String action, boolean available)
                {
                    PaymentParser parser = new PaymentParser();

                    if(service.response != null)
                    {
                        parser.parseHeader(service.response);

                        // Status "0" counts as success. Any error path ends the chain, so the
                        // remaining addresses are not sent.
                        if(parser.status.equals("0"))
                            showMessage(getString(R.string.email_send));
                        else if(parser.message.length() > 0)
                            showError(parser.message);
                        else
                        {

                            if(service.errorMessage != null)
                                showError(service.errorMessage);
                            else
                                showError(getString(R.string.error));
                        }
                    }
                    else
                        showError(getString(R.string.error));
                }
            });

            service.requestPaymentReceipt(params[0], params[1]);

            return null;
        }
    }

    /*
        Faz a requisição do envio por email ao WS
        Parâmetros:
            email: objeto do tipo String contendo o email para qual o recibo será enviado
     */
    private void sendReceipt(String email)
    {
        // Without a bill nothing is sent and no message is shown.
        if(bill != null)
            new SendEmailTask().execute(bill.getPaymentCode(), email);
    }

    //relaciona as variaveis que instanciam os elementos visuais com os itens da IU
    private void bindViews() {
        emailInput = findViewById(R.id.edtEmailSendReceipt);
        addEmailButton = findViewById(R.id.btnAddEmail);
        sendReceiptButton = findViewById(R.id.btnSendReceipt);
        emailList = findViewById(R.id.lvEmailsToSend);
        listContainer = findViewById(R.id.llListView);

        //cria a lista de emails e o adapter do ListView
        emails = new ArrayList<>();
        // The adapter is given this same list, so addresses added to emails appear in the
        // ListView.
        emailAdapter = new ReceiptEmailListAdapter(emails, this);
    }

    //inicia os listeners
    private void setListeners() {
        addEmailButton.setOnClickListener(this);
        sendReceiptButton.setOnClickListener(this);
        emailList.setAdapter(emailAdapter);
    }

    //valida email
    private boolean validateEmail()
    {
        // The required check sets its own error. The format error is set on the field only when
        // the field is not empty.
        if(FieldValidator.validateField(emailInput, getString(R.string.need_email_error)))
        {
            if(FieldValidator.isValidEmail(emailInput.getText().toString()))
                return true;
            else
                emailInput.setError(getString(R.string.invalid_email));
        }

        return false;
    }

    /*
        Métodos para alteração da visibilidade dos componentes de acordo com a
        execução da tarefa
     */
    public void showError(String message) {
        // Unlike showMessage, this does not dismiss the progress dialog.
        showSimpleAlert(getString(R.string.alert), message, null);
    }

    public void onDialogClosed() {
        finish();
    }

    public void hideEmptyState() {
        listContainer.setVisibility(View.GONE);
    }

    /**
     * Each success moves on to the next address. The progress dialog is dismissed and the message
     * shown only after the last one. For example, with three addresses the dialog appears when
     * sendIndex reaches 3.
     */
    public void showMessage(String message) {

        sendIndex++;
        if(sendIndex < emails.size())
            sendReceipt(emails.get(sendIndex));
        else
        {
            dismissProgressDialog();
            if(message != null)
                showAlertDialog(null, message, null, this);
        }
    }

    //Trata o evento de clique quando o botão é pressionado
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btnAddEmail:
                if(validateEmail())
                {
                    // The list container becomes visible once a valid address is entered.
                    listContainer.setVisibility(View.VISIBLE);

                    String email = emailInput.getText().toString();
                    // Duplicates are rejected with a toast, and the input keeps its text so it can
                    // be edited.
                    if(!emails.contains(email))
                    {
                        emails.add(email);
                        emailAdapter.notifyDataSetChanged();
                        emailInput.setText("");
                    }
                    else
                        Toast.makeText(getHostContext(), getString(R.string.email_included), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btnSendReceipt:
                // Sending needs at least one address and a network connection. The first request
                // uses the address at sendIndex.
                if(emails.size() > 0)
                {
                    if (DeviceUtil.isNetworkConnected(getHostContext()))
                    {
                        showProgressDialog(null, getString(R.string.sending_email));
                        sendReceipt(emails.get(sendIndex));
                    }
                    else
                        showError(getString(R.string.error_conn));
                }
                else
                    Toast.makeText(getHostContext(), getString(R.string.need_email_send_error), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_send_receipt);

        setupToolbar();
        enableHomeButton();
        bindViews();
        setListeners();

        //Verifica se existem argumentos para setar a informação do item e a lista de emails
        bill = (BillItem) getIntent().getSerializableExtra(ITEM_BILL_KEY);

        if(savedInstanceState != null)
        {
            emails = (ArrayList<String>) savedInstanceState.getSerializable(EMAILS_LIST_KEY);
            bill = (BillItem) savedInstanceState.getSerializable(ITEM_BILL_KEY);
        }
    }

    //Trata o clique no menu de voltar
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);

        // Reads the same keys as onCreate, so both places must stay in step with
        // onSaveInstanceState. The ListView is then given the restored list, shown when it has
        // addresses.
        emails = (ArrayList<String>) savedInstanceState.getSerializable(EMAILS_LIST_KEY);
        bill = (BillItem) savedInstanceState.getSerializable(ITEM_BILL_KEY);
        emailAdapter = new ReceiptEmailListAdapter(emails, this);
        emailList.setAdapter(emailAdapter);
        if(emails.size() > 0)
            listContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        //Salva o estado da lista de emails e da conta do usuário
        outState.putSerializable(EMAILS_LIST_KEY, emails);
        outState.putSerializable(ITEM_BILL_KEY, bill);
    }
}
