/*
 * Adds, edits or deletes one bank-transfer beneficiary through the SDK BeneficiaryService. With an
 * ITEM_BENEFICIARY extra the screen runs in edit mode: the form is prefilled and the edit layout
 * holding delete and save is shown. Without it, only the include layout is shown. The bank is
 * picked from a context menu built from a string array, and each action button first checks the
 * network and validates every field. It then starts a SaveBeneficiaryTask tagged with the matching
 * action. The task's response callback ends in showMessage or showError, and a success dialog's
 * close finishes the screen through onDialogClosed.
 */
package com.meltetra.bRendimento.activity.financialservice.transferbank;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import br.com.solvezo.sdkandroid.contract.ResponseCallback;
import br.com.solvezo.sdkandroid.model.BeneficiaryTransfer;
import br.com.solvezo.sdkandroid.parser.BeneficiaryTransferParser;
import br.com.solvezo.sdkandroid.service.BeneficiaryService;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.BaseActivity;
import com.meltetra.bRendimento.contract.ErrorContract;
import com.meltetra.bRendimento.contract.NavigationCallback;
import com.meltetra.bRendimento.enums.WorkflowEnums;
import com.meltetra.bRendimento.util.DeviceUtil;
import com.meltetra.bRendimento.util.FieldValidator;
import com.meltetra.bRendimento.util.GeneralUtil;

public class ManageBankBeneficiaryActivity extends BaseActivity implements ErrorContract, View.OnClickListener, NavigationCallback {

    public static final String ITEM_BENEFICIARY = "ItemBeneficiary";

    private RelativeLayout rootLayout;
    private EditText beneficiaryNameEdit, beneficiaryDocumentEdit, agencyEdit, accountEdit;
    private Button bankCodeButton, includeButton, excludeButton, saveButton;
    private LinearLayout includeLayout, editLayout;

    /**
     * Null in add mode; in edit mode it supplies the id for delete and save, which are only
     * reachable because their layout is shown only when this is set.
     */
    private BeneficiaryTransfer beneficiary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_bank_beneficiary);
        setupToolbar();
        enableHomeButton();

        // The extra is read before bindViews, but only the title depends on it here; the form is
        // filled later in setupViews.
        beneficiary = (BeneficiaryTransfer) getIntent().getSerializableExtra(ITEM_BENEFICIARY);

        if(beneficiary != null){
            setTitle(getString(R.string.edit_beneficiary_transfer_service_title));
        }

        bindViews();
        setupViews();
    }

    private void setupViews(){
        // Applies the document mask while typing; the dots and hyphen it adds are stripped again
        // before sending.
        beneficiaryDocumentEdit.addTextChangedListener(FieldValidator.maskWatcher(FieldValidator.DOCUMENT_MASK, beneficiaryDocumentEdit));

        bankCodeButton.setOnClickListener(this);
        // The bank button both opens this context menu on click and receives the chosen bank's
        // text as its label.
        registerForContextMenu(bankCodeButton);
        includeButton.setOnClickListener(this);
        excludeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        if(beneficiary != null){
            editLayout.setVisibility(View.VISIBLE);
            includeLayout.setVisibility(View.GONE);

            beneficiaryNameEdit.setText(beneficiary.getName());
            beneficiaryDocumentEdit.setText(beneficiary.getDocument());

            // The stored bank code is turned back into a display name, so the label has the same
            // form as one picked from the menu.
            String bankName = GeneralUtil.findBankName(getHostContext(), beneficiary.getBankCode());
            bankCodeButton.setText(bankName);

            agencyEdit.setText(beneficiary.getAgency());
            accountEdit.setText(beneficiary.getAccount());
        }
    }

    private void bindViews(){
        rootLayout = findViewById(R.id.rootLayoutBankBeneficiary);
        includeLayout = findViewById(R.id.llInclude);
        editLayout = findViewById(R.id.llEdit);
        beneficiaryNameEdit = findViewById(R.id.edtBeneficiaryName);
        beneficiaryDocumentEdit = findViewById(R.id.edtBeneficiaryDocument);
        agencyEdit = findViewById(R.id.edtAgency);
        accountEdit = findViewById(R.id.edtAccount);
        bankCodeButton = findViewById(R.id.btnBankCode);
        includeButton = findViewById(R.id.btnIncludeBeneficiary);
        excludeButton = findViewById(R.id.btnExcludeBeneficiary);
        saveButton = findViewById(R.id.btnSaveBeneficiary);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // Each bank gets the button's id as its item id, which is how onContextItemSelected
        // recognises these entries.
        if (v.getId() == R.id.btnBankCode) {
            String[] bankList = getHostContext().getResources().getStringArray(R.array.bank_list);
            for (String bankName : bankList)
                menu.add(0, v.getId(), 0, bankName);
        }

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The chosen title becomes the button text; its first four characters are later sent as
        // the bank code.
        if (item.getItemId() == R.id.btnBankCode) {
            bankCodeButton.setText(item.getTitle());
        }
        // Returns true for every item, so no context item is passed on to the superclass.
        return true;
    }

    @Override
    public void onClick(View v) {

        // Opening the bank menu needs no network and no validation, so it returns before those
        // checks.
        if(v.getId() == R.id.btnBankCode){
            v.showContextMenu();
            return;
        }

        if (!DeviceUtil.isNetworkConnected(getHostContext())) {
            showTooltip(rootLayout, getString(R.string.error_conn));
            return;
        }

        // All fields are validated for every action, including delete, although delete sends only
        // the id.
        if (validateFields()) {
            switch (v.getId()) {
                case R.id.btnIncludeBeneficiary:
					// Parameter order is name, document, bank code, agency, account, current date;
					// for example "123.456.789-01" is sent as "12345678901".
					new SaveBeneficiaryTask(WorkflowEnums.BeneficiaryAction.ADD_BENEFICIARY).execute(beneficiaryNameEdit.getText().toString(),
							beneficiaryDocumentEdit.getText().toString().replaceAll("\\.", "").replace("-", ""),
							bankCodeButton.getText().toString().substring(0, 4),
							agencyEdit.getText().toString(),
							accountEdit.getText().toString(),
							getCurrentDate());
                    break;
                case R.id.btnExcludeBeneficiary:
					// beneficiary is non-null here because the delete button sits in the edit
					// layout.
					new SaveBeneficiaryTask(WorkflowEnums.BeneficiaryAction.EXCLUDE_BENEFICIARY).execute(beneficiary.getId());
                    break;
                case R.id.btnSaveBeneficiary:
					// Edit puts the id first and sends no date, unlike the add order above.
					new SaveBeneficiaryTask(WorkflowEnums.BeneficiaryAction.EDIT_BENEFICIARY).execute(beneficiary.getId(),
							beneficiaryNameEdit.getText().toString(),
							beneficiaryDocumentEdit.getText().toString().replaceAll("\\.", "").replace("-", ""),
							bankCodeButton.getText().toString().substring(0, 4),
							agencyEdit.getText().toString(),
							accountEdit.getText().toString());
                    break;
            }

        }

    }

    private boolean validateFields() {
        // The && chain stops at the first failing check, so only that field is flagged and later
        // fields are not checked.
        return FieldValidator.validateField(beneficiaryNameEdit, getString(R.string.beneficiary_name_error)) &&
                FieldValidator.validateField(beneficiaryDocumentEdit, getString(R.string.beneficiary_document_error)) &&
                FieldValidator.validateField(agencyEdit, getString(R.string.agency_error)) &&
                FieldValidator.validateField(accountEdit, getString(R.string.account_error)) &&
                isBankCodeValid();
    }

    private boolean isBankCodeValid(){
        // Only a label whose first character is a digit passes, such as one taken from the bank
        // menu or rebuilt in edit mode; any other text fails and puts an error on the button.
        if(bankCodeButton.getText().toString().substring(0, 1).matches("[0-9]")){
            return true;
        }else{
            bankCodeButton.setError(getString(R.string.bank_beneficiary_error));
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showError(String errorMessage) {
        // The progress dialog from onPreExecute is closed before the alert, on both error and
        // success paths.
        dismissProgressDialog();
        showSimpleAlert(getString(R.string.alert), errorMessage, null);
    }

    @Override
    public void showMessage(String successMessage) {
        dismissProgressDialog();
        // With a null message no dialog opens, so the screen stays and onDialogClosed is never
        // called.
        if (successMessage != null) showAlertDialog(null, successMessage, null, this);
    }

    @Override
    public void onDialogClosed() {
        // Runs only after the success dialog closes, returning to the list screen, whose onResume
        // reloads the list.
        finish();
    }

    /**
     * Each instance performs one action fixed at construction; there is no onPostExecute, so all
     * feedback comes from the response callback.
     */
    @SuppressLint("StaticFieldLeak")
    private class SaveBeneficiaryTask extends AsyncTask<String, String, Void> {

        WorkflowEnums.BeneficiaryAction operation;

        public SaveBeneficiaryTask(WorkflowEnums.BeneficiaryAction operation){
            this.operation = operation;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog(null, getString(R.string.wait));
        }

        @Override
        protected Void doInBackground(String... params) {

            final BeneficiaryService service = new BeneficiaryService();
            // Proxy and token are read from stored strings for each request.
            service.setProxyAndToken(getStoredString("proxy"), getStoredString("token"));

            service.setResponseCallback(new ResponseCallback() {
                @Override
                public void onResponse(String action, boolean available) {
                    BeneficiaryTransferParser parser = new BeneficiaryTransferParser();

                    if (service.response != null) {
                        // All three actions parse only the response header, since only the status
                        // and error fields are needed.
                        switch (operation) {
                            case ADD_BENEFICIARY:
                            case EXCLUDE_BENEFICIARY:
                            case EDIT_BENEFICIARY:
								parser.parseHeader(service.response);
                                break;
                        }

                        // Status "0" counts as success and picks the confirmation text for the
                        // current action.
                        if(parser.statusCode.equals("0")){
							String message = null;

							switch (operation) {
								case ADD_BENEFICIARY:
									message = getString(R.string.add_beneficiary_success);
									break;
								case EXCLUDE_BENEFICIARY:
									message = getString(R.string.exclude_beneficiary_success);
									break;
								case EDIT_BENEFICIARY:
									message = getString(R.string.edit_beneficiary_success);
									break;
							}
							showMessage(message);
                        }else if(parser.errorMessage.length() > 0){
							showError(parser.errorMessage);
                        }else{
                            if(service.errorMessage != null){
								showError(service.errorMessage);
                            }else{
								showError(getString(R.string.error));
                            }
                        }
                    }else{
						// Without any response body, only the generic error is shown.
						showError(getString(R.string.error));
                    }
                }
            });


            // Delete passes just the first parameter, the id; add and edit pass the whole array in
            // the order built in onClick.
            switch (operation){
                case ADD_BENEFICIARY:
                    service.addBeneficiary(params);
                    break;
                case EXCLUDE_BENEFICIARY:
					service.excludeBeneficiary(params[0]);
                    break;
                case EDIT_BENEFICIARY:
					service.editBeneficiary(params);
                    break;
            }

            return null;
        }

    }

}
