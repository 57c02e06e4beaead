package com.meltetra.bRendimento.activity.cardservice;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import br.com.solvezo.sdkandroid.contract.ResponseCallback;
import br.com.solvezo.sdkandroid.model.Boleto;
import br.com.solvezo.sdkandroid.parser.IntegrarParser;
import br.com.solvezo.sdkandroid.service.BoletoService;

import com.google.android.material.tabs.TabLayout;
import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.BaseActivity;
import com.meltetra.bRendimento.adapter.tabs.ChargeCardTabsAdapter;
import com.meltetra.bRendimento.contract.ErrorContract;
import com.meltetra.bRendimento.contract.NavigationCallback;
import com.meltetra.bRendimento.enums.WorkflowEnums.DocumentAction;
import com.meltetra.bRendimento.enums.WorkflowEnums.FlowStep;
import com.meltetra.bRendimento.util.DeviceUtil;
import com.meltetra.bRendimento.util.TabUtil;

/**
 * Activity que exibe os passos da carga do cartão
 * Necessita do {@link R.layout#activity_charge_card_steps} para exibir seu conteúdo
 */
public class ChargeCardStepsActivity extends BaseActivity implements ErrorContract, NavigationCallback {

    /**
     * Static, so the value is shared by every instance and survives this activity while the
     * process lives. setEmail writes here as well.
     */
    private static String email;

    /*
    Layout Components
     */
    private TabLayout tabLayout;
    private ViewPager pager;

    private RelativeLayout rootLayout;
    private Boleto chargeCard;
    /**
     * Page to open once the success alert is dismissed. It stays 0 until a SEND_EMAIL step
     * succeeds.
     */
    private int pendingPage;

    /**
     * Inicializa as tabs e seus conteúdos que serão exibidos nas telas
     */
    private void setupTabs() {
        final Resources res = getHostContext().getResources();
        rootLayout = findViewById(R.id.rootLayoutChargeCard);
        tabLayout = findViewById(R.id.tab_layout);
        // One tab is added per name. setupPager sizes the pager from the tab count, so pages and
        // tabs stay equal in number.
        final String[] tabs = res.getStringArray(R.array.charge_card_tab_names);
        for (String tab : tabs) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Tabs cannot be tapped, so pages change only through selectPage.
        TabUtil.setTabsClickable(this.tabLayout, false);
        pager = findViewById(R.id.pager);
    }

    /**
     * Configura o pager com as páginas das tabs
     */
    private void setupPager() {
        // The tab count is read here, so this must run after setupTabs has added the tabs.
        final ChargeCardTabsAdapter adapter = new ChargeCardTabsAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        pager.setAdapter(adapter);
        // Keeps the tab indicator in step with pager swipes.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(final TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Processa uma tarefa
     *
     * @param step       {@link FlowStep}
     * @param action     {@link DocumentAction}
     * @param parameters Parâmetos de envio na requisição
     */
    public void startStep(final FlowStep step, final DocumentAction action, final String... parameters) {
        //Se tiver disponibilidade de rede continua
        if (DeviceUtil.isNetworkConnected(getHostContext())) {
            // Parameters are forwarded unchanged to doInBackground. GET_REGISTER needs two,
            // CHECK_PAYMENT needs the code, and SEND_EMAIL needs the code and the email.
            new StepTask(step, action).execute(parameters);
        }
        //Sem rede exibe o erro de conexão
        else {
            showError(getString(R.string.error_conn));
        }
    }

    @Override
    public void showError(final String message) {
        // Runs on every error and every success before any alert is shown.
        dismissProgressDialog();
        if (message != null) {
            showSimpleAlert(getString(R.string.alert), message, null);
        }
    }

    @Override
    public void showMessage(final String message) {
        // With a message, an alert is shown and this activity is passed as its callback. With
        // null, the activity moves straight to the pending page.
        dismissProgressDialog();
        if (message != null)
            showAlertDialog(null, message, null, this);
        else {
            /*
            Final
             */
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    /*
                    Desenha a tela correta
                     */
                    onDialogClosed();
                }
            });
        }
    }

    @Override
    public void onDialogClosed() {
        // Moves to the page stored by the last successful SEND_EMAIL step.
        selectPage(pendingPage, true);
    }

    /**
     * Recupera o email da conta
     *
     * @return retorna o email
     */
    public String getEmail() {
        return email;
    }

    /**
     * Determina o email da conta
     *
     * @param email email da conta
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Recupera o boleto da conta
     *
     * @return Retorna a instancia do boleto
     */
    public Boleto getChargeCard() {
        return chargeCard;
    }

    /**
     * Recupera o root da activity
     *
     * @return Retorna a {@link View} root
     */
    public View getRootView() {
        return rootLayout;
    }

    /**
     * Força o movimento para uma página
     *
     * @param index   Página de destino
     * @param animate Passagem animada
     */
    public void selectPage(final int index, final boolean animate) {
        pager.setCurrentItem(index, animate);
    }

    /*
    ================================================================================================================
    Sub classes
    ================================================================================================================
     */

    /**
     * Task que processa uma passo do fluxo de carga do cartão
     */
    private class StepTask extends AsyncTask<String, String, Void> {
        /**
         * The step's ordinal is used later as a pager page index, so FlowStep order must match
         * page order.
         */
        int stepOrdinal;
        DocumentAction action;

        StepTask(final FlowStep flowStep, final DocumentAction action) {
            this.stepOrdinal = flowStep.ordinal();
            this.action = action;
        }

        @Override
        protected Void doInBackground(final String... strings) {

            /*
             Inicia o serviço para ler os dados no servidor
            */
            final BoletoService service = new BoletoService();

            /*
             Configura a conexão de rede
             */
            service.setProxyAndToken(getStoredString("proxy"), getStoredString("token"));

            /*
            Configura o retorno de dados
            */
            service.setResponseCallback(new ResponseCallback() {
                @Override
                public void onResponse(String xml, boolean isSuccess) {

                    /*
                     Faz a leitura dos dados do servidor
                     */
                    final IntegrarParser parser = new IntegrarParser();

                    /*
                     Processa a resposta se o servidor tiver respondido
                     */
                    if (service.response != null) {

                        /*
                         Controla as opções de acordo com o passo do fluxo
                         */
                        switch (action) {
                            /*
                             Registro obtido: segue para a verificação do pagamento
                             */
                            case GET_REGISTER: {
                                parser.parseRegistroResponse(service.response);
                                if (parser.statusCode.equals("0")) {
                                    Boleto boleto = parser.getBoleto();
                                    if (boleto != null) {
                                        // When the parser returns no boleto, the chain stops and
                                        // no message is shown.
                                        startStep(FlowStep.STEP_ONE, DocumentAction.CHECK_PAYMENT, boleto.getCode());
                                    }
                                } else {
                                    //Se não pegar exibe uma mensagem de retorno do servidor
                                    showError(parser.message);
                                }
                            }
                            break;
                            /*
                             E-mail enviado: guarda o boleto e avança a página
                             */
                            case SEND_EMAIL: {
                                parser.parseStatusResponse(service.response);
                                if (parser.statusCode.equals("0")) {
                                    chargeCard = parser.getBoleto();
                                    // With STEP_TWO this is ordinal 1, the second page.
                                    pendingPage = stepOrdinal;
                                    showMessage(getString(R.string.send_ok));
                                } else {
                                    showError(parser.message);
                                }
                            }
                            break;
                            /*
                             Pagamento verificado: segue para o envio do e-mail
                             */
                            case CHECK_PAYMENT: {
                                parser.parseBoletoResponse(service.response);
                                if (parser.statusCode.equals("0")) {
                                    Boleto boleto = parser.getBoleto();
                                    if (boleto != null) {
                                        // Uses the static email. It is null if setEmail was never
                                        // called.
                                        startStep(FlowStep.STEP_TWO, DocumentAction.SEND_EMAIL, boleto.getCode(), getEmail());
                                    }
                                } else {

                                    /*
                                     Erro retornado pelo servidor
                                     */
                                    if (parser.message.length() > 0) {
                                        showError(parser.message);
                                    } else {

                                        /*
                                         Erro de CONEXÃO
                                         */
                                        if (service.errorMessage != null) {
                                            showError(service.errorMessage);
                                        }

                                        /*
                                         Erro fatal
                                         */
                                        else {
                                            showError(getString(R.string.error));
                                        }
                                    }
                                }
                            }
                            break;
                        }
                    }

                    /*
                     Sem resposta do servidor
                     */
                    else {
                        showError(getString(R.string.error));
                    }
                }
            });

            // Reads the parameters by index for each action. Passing fewer values than the action
            // needs makes these reads fail.
            switch (action) {
                case GET_REGISTER: {
                    service.requestBoletoRegistration(strings[0], strings[1]);
                }
                break;
                case CHECK_PAYMENT: {
                    service.consultBoleto(strings[0]);
                }
                break;
                case SEND_EMAIL: {
                    service.sendBoletoByEmail(strings[0], strings[1]);
                }
                break;
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            /*
            Mostra uma barra de progresso de acordo com a tarefa
             */
            switch (action) {
                // Shows nothing new. In this flow CHECK_PAYMENT is only started right after
                // GET_REGISTER succeeds.
                case CHECK_PAYMENT:
                    break;
                case GET_REGISTER:
                case SEND_EMAIL: {
                    showProgressDialog(null, getString(R.string.wait));
                }
                break;
            }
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
        setContentView(R.layout.activity_charge_card_steps);
        setupToolbar();
        enableHomeButton();
        // The boleto is e-mailed to the holder's address that the login saved.
        setEmail(getStoredString("email"));
        setupTabs();
        // Needs the tabLayout and pager that setupTabs looks up.
        setupPager();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // On the second page, back returns to the first page. On the first page back leaves the
        // screen.
        if (pager.getCurrentItem() == 1) {
            selectPage(0, true);
        } else {
            super.onBackPressed();
        }
    }
}
