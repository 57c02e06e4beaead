package com.meltetra.bRendimento.activity.financialservice.chargephone;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import br.com.solvezo.sdkandroid.contract.ResponseCallback;
import br.com.solvezo.sdkandroid.model.ChargeInformation;
import br.com.solvezo.sdkandroid.model.ChargeOption;
import br.com.solvezo.sdkandroid.model.ChargeResult;
import br.com.solvezo.sdkandroid.model.ChargeValue;
import br.com.solvezo.sdkandroid.parser.MobileRechargeParser;
import br.com.solvezo.sdkandroid.service.MobileRechargeService;

import com.google.android.material.tabs.TabLayout;
import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.BaseActivity;
import com.meltetra.bRendimento.adapter.tabs.TabsAdapter;
import com.meltetra.bRendimento.contract.EmptyStateListener;
import com.meltetra.bRendimento.contract.ErrorContract;
import com.meltetra.bRendimento.contract.NavigationCallback;
import com.meltetra.bRendimento.enums.WorkflowEnums;
import com.meltetra.bRendimento.enums.WorkflowEnums.PhoneAction;
import com.meltetra.bRendimento.enums.WorkflowEnums.PhoneFlowStep;
import com.meltetra.bRendimento.util.DeviceUtil;
import com.meltetra.bRendimento.util.TabUtil;

import java.util.List;

/**
 * Classe para controle das etapas do workflow de recarga de celular
 */
public class ChargePhoneStepsActivity extends BaseActivity implements ErrorContract, NavigationCallback {

    //campos básicos
    private RelativeLayout rootLayout;
    private TabLayout tabLayout;
    private ViewPager pager;
    private boolean chargeSucceeded;
    private int pageIndex;

    //listas de objetos
    private List<ChargeInformation> informationList;
    private List<ChargeOption> chargeOptionList;
    private List<ChargeValue> valueList;

    //objetos do workflow
    private ChargeResult chargeResult;
    private ChargeValue selectedValue;

    //dados do usuário
    private String phoneState;

    /**
     * initViews must run before setupTabs, because setupTabs reads the tab count and the pager
     * that initViews sets up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_phone_steps);
        setupToolbar();
        enableHomeButton();
        initViews();
        setupTabs();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    //inicialização de componentes
    private void initViews() {
        Resources res = getHostContext().getResources();

        rootLayout = findViewById(R.id.rootLayoutChargePhone);

        //inicia as abas
        tabLayout = findViewById(R.id.tab_layout);
        // One tab is added per entry of charge_phone_tab_names, so the length of that array sets
        // the page count given to the adapter.
        for (String tabName : res.getStringArray(R.array.charge_phone_tab_names))
            tabLayout.addTab(tabLayout.newTab().setText(tabName));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        TabUtil.setTabsClickable(tabLayout, false);

        //inicia o pager
        pager = findViewById(R.id.pager);
    }

    private void setupTabs() {
        // The adapter is sized from the tab count, so it must be built only after the tabs are
        // added.
        final TabsAdapter adapter = new TabsAdapter(getSupportFragmentManager(), tabLayout.getTabCount());

        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    public void setPhoneState(String value) {

        this.phoneState = value;
    }

    /*
        Métodos para alteração da visibilidade dos componentes de acordo com a
        execução da tarefa
     */
    @Override
    public void showError(String message) {

        // The progress dialog is dismissed on every error. A null message dismisses it without
        // showing an alert, and the phone-list request relies on that when its status is not "0".
        dismissProgressDialog();

        if (message != null)
            showSimpleAlert(getString(R.string.alert), message, null);
    }

    @Override
    public void onDialogClosed() {

        // After any successful step, back returns to the page of the last completed step. If no
        // step has succeeded yet, the activity closes.
        if (chargeSucceeded)
            goToPage(pageIndex, true);
        else
            finish();
    }

    @Override
    public void showMessage(String message) {

        // The flag is set before the dialog opens, because onDialogClosed reads it to choose between
        // going to a page and finishing.
        chargeSucceeded = true;

        dismissProgressDialog();

        if (message != null)
            showAlertDialog(null, message, null, this);
    }

    /*
        Método criado para realizar as tarefas assíncronas relacionadas ao workflow
        Parâmetros
            step: objeto do tipo PhoneFlowStep contendo a etapa do workflow atual
            operation: objeto do tipo PhoneAction contendo a operação a ser executada
            callback: objeto do tipo EmptyStateListener notificado quando o carregamento termina
            parameters: parâmetros da requisição
     */
    public void runChargeTask(WorkflowEnums.PhoneFlowStep step, PhoneAction operation,
                              EmptyStateListener callback, String... parameters) {

        // Without a network the task is never started, and the connection error goes through
        // showError, which also dismisses the progress dialog.
        if (DeviceUtil.isNetworkConnected(getHostContext()))
            new ChargePhoneTask(step, operation, callback).execute(parameters);
        else
            showError(getString(R.string.error_conn));
    }

    /*
        Classe para realização de tarefas assíncronas relacionadas ao workflow de recarga de celular
     */
    private class ChargePhoneTask extends AsyncTask<String, String, Void> {

        /**
         * Holds the ordinal of the PhoneFlowStep, which becomes pageIndex on success and is then
         * used as a pager page, so step order in the enum must follow page order.
         */
        int stepIndex;
        PhoneAction operation;
        EmptyStateListener callback;

        //construtor da classe
        public ChargePhoneTask(PhoneFlowStep step, PhoneAction operation,
                               EmptyStateListener callback) {

            // For example, a step with ordinal 1 makes onDialogClosed return to page 1 after a
            // success.
            this.stepIndex = step.ordinal();
            this.operation = operation;
            this.callback = callback;
        }

        //inicializa o lado visual, antes da tarefa ser executada em background
        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            // Runs on the UI thread, so the wait message is shown before the request starts.
            showProgressDialog(null, getString(R.string.wait));
        }

        //faz a requisição em background
        @Override
        protected Void doInBackground(String... params) {

            final MobileRechargeService service = new MobileRechargeService();
            // The same stored proxy and token are used for both this request and the nested
            // phone-list request.
            final String proxy = getStoredString("proxy"), token = getStoredString("token");

            service.setProxyAndToken(proxy, token);
            service.setResponseCallback(new ResponseCallback() {

                // Order of checks: parse by operation, then treat status "0" as success. Otherwise
                // use the parser's error message, then the service fault, then the generic error.
                @Override
                public void onResponse(String action, boolean available) {

                    MobileRechargeParser parser = new MobileRechargeParser();

                    if (service.response != null) {

                        // The parse call must match the operation so that the getter used below
                        // has data.
                        switch (operation) {
                            case LOAD_INFORMATIONS:
                                parser.parseOperators(service.response);
                                break;
                            case LOAD_VALUES:
                                parser.parseServiceCatalog(service.response);
                                break;
                            case CHARGE_PHONE:
                                parser.parseReceipt(service.response);
                                break;
                        }

                        //verifica se a resposta foi bem sucedida
                        if (parser.statusCode.equals("0")) {

                            // pageIndex changes as soon as this response succeeds, even for
                            // LOAD_INFORMATIONS, whose second request may still fail.
                            pageIndex = stepIndex;

                            switch(operation) {

                                case LOAD_INFORMATIONS:

                                    informationList = parser.getOperators();

                                    // LOAD_INFORMATIONS takes two requests, operators then phones.
                                    // Success is reported only when both return status "0".
                                    final MobileRechargeService phonesService = new MobileRechargeService();

                                    phonesService.setProxyAndToken(proxy, token);
                                    phonesService.setResponseCallback(new ResponseCallback() {
                                        @Override
                                        public void onResponse(String action, boolean available) {

                                            MobileRechargeParser phonesParser = new MobileRechargeParser();
                                            if (phonesService.response != null) {

                                                phonesParser.parsePhones(phonesService.response);

                                                if (phonesParser.statusCode.equals("0")) {

                                                    valueList = phonesParser.getPhones();

                                                    showMessage(null);
                                                    // Only this path hides the empty state. The callback
                                                    // may be null.
                                                    if (callback != null)
                                                        callback.hideEmptyState();
                                                } else
                                                    showError(null);
                                            } else
                                                showError(getString(R.string.error));
                                        }
                                    });
                                    phonesService.listRechargePhones();

                                    break;

                                case LOAD_VALUES:
                                    chargeOptionList = parser.getServiceCatalog();
                                    showMessage(null);
                                    break;

                                case CHARGE_PHONE:
                                    // The balance update is flagged before the receipt is stored
                                    // and the success alert is shown.
                                    setBalanceUpdate(true);
                                    chargeResult = parser.getReceipt();
                                    showMessage(getString(R.string.charge_success));
                                    break;

                            }
                        } else if (parser.errorMessage.length() > 0) {
                            showError(parser.errorMessage);
                        } else {

                            if (service.errorMessage != null)
                                showError(service.errorMessage);
                            else
                                showError(getString(R.string.error));
                        }
                    } else {
                        showError(getString(R.string.error));
                    }
                }
            });

            // The request is sent only after the callback is registered. LOAD_VALUES and
            // CHARGE_PHONE forward the task parameters unchanged.
            switch (operation) {
                case LOAD_INFORMATIONS:
                    service.listOperators();
                    break;
                case LOAD_VALUES:
                    service.listOperatorServices(params);
                    break;
                case CHARGE_PHONE:
                    service.requestMobileRecharge(params);
                    break;
            }

            return null;
        }
    }

    @Override
    public void onBackPressed() {

        // Back on page 1 returns to page 0, and on page 0 leaves the screen. On page 2 nothing
        // happens, since super is not called.
        if (pager.getCurrentItem() == 1)
            goToPage(0, true);
        else if (pager.getCurrentItem() == 0)
            super.onBackPressed();
    }

    public List<ChargeValue> getValueList() {
        return valueList;
    }

    public ChargeResult getChargeResult() {
        return chargeResult;
    }

    public ChargeValue getSelectedValue() {
        return selectedValue;
    }

    public List<ChargeOption> getChargeOptionList() {
        return chargeOptionList;
    }

    public List<ChargeInformation> getInformationList() {
        return informationList;
    }

    public View getRootLayout() {
        return rootLayout;
    }

    public String getPhoneState() {
        return phoneState;
    }

    public void goToPage(int pageNumber, boolean animate) {
        pager.setCurrentItem(pageNumber, animate);
    }

    public void setSelectedValue(ChargeValue value) {

        this.selectedValue = value;
    }
}
