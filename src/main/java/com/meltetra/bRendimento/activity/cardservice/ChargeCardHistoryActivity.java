package com.meltetra.bRendimento.activity.cardservice;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.solvezo.sdkandroid.contract.ResponseCallback;
import br.com.solvezo.sdkandroid.model.Boleto;
import br.com.solvezo.sdkandroid.parser.IntegrarParser;
import br.com.solvezo.sdkandroid.service.BoletoService;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.BaseActivity;
import com.meltetra.bRendimento.adapter.ChargeCardHistoryAdapter;
import com.meltetra.bRendimento.contract.ErrorContract;
import com.meltetra.bRendimento.contract.HistoryCallback;
import com.meltetra.bRendimento.contract.ResultHandler;
import com.meltetra.bRendimento.fragment.dialog.ChargeInfoDialog;
import com.meltetra.bRendimento.model.PeriodHelper;
import com.meltetra.bRendimento.util.DeviceUtil;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Activity que exibe a lista de Carga dos Cartões
 * Necessita do {@link R.layout#activity_charge_card_history} para exibir seu conteúdo
 */
public class ChargeCardHistoryActivity extends BaseActivity implements ErrorContract, HistoryCallback {

    private RecyclerView historyList;
    private ChargeCardHistoryAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private TextView swipeText;
    private Spinner periodSpinner;
    /**
     * True only when the load came from a swipe. It decides whether finishing clears the swipe
     * spinner or swaps the progress bar back for the list.
     */
    private boolean refreshing;
    private RelativeLayout rootLayout;
    private List<String> periods;
    /**
     * The last requested range is kept so a swipe refresh reloads the same dates.
     */
    private String startDate;
    private String endDate;
    private View progressBar;

    /**
     * Implementação do {@link ResultHandler}
     *
     * @return Retorna a instancia do interator
     */
    private ResultHandler createItemCallback() {
        return new ResultHandler() {
            /*
            Recebido quando o usuário clica em um item da lista de histórico de cargas
            parameter - Item do histórico clicado
            */
            @Override
            public void handleResult(final Serializable parameter) {
                Intent intent = new Intent(ChargeCardHistoryActivity.this, ChargeCardHistoryDetailActivity.class);
                intent.putExtra(ChargeCardHistoryDetailActivity.EXTRA_CHARGE_CARD, parameter);
                startActivity(intent);
            }
        };
    }

    /**
     * Encerra o refresh da página
     */
    private void finishRefresh() {
        // The history callbacks can reach this method from the service response, so view changes
        // are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Re-enables the spinner that setupListeners disabled before the first load.
                periodSpinner.setEnabled(true);
                if (refreshing) {
                    refreshLayout.setRefreshing(false);
                } else {
                    progressBar.setVisibility(View.GONE);
                    historyList.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Inicia o carregamento do histórico de cargas
     */
    private void loadHistory(final String startDate, final String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        //Se tiver disponibilidade de rede carrega o servidor
        if (DeviceUtil.isNetworkConnected(getHostContext())) {
            // Argument order matters: doInBackground reads strings[0] as the start date and
            // strings[1] as the end date.
            new LoadHistoryTask().execute(startDate, endDate);
        }
        //Sem rede exibe o erro de conexão
        else {
            showError(getString(R.string.error_conn));
            swipeText.setVisibility(View.VISIBLE);
            historyList.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Exibe a lista de Históricos na tela
     */
    private void showHistory(final List<Boleto> charges) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new adapter is built on every call, so each result replaces the whole list
                // instead of appending to it.
                adapter = new ChargeCardHistoryAdapter(ChargeCardHistoryActivity.this, charges, createItemCallback());
                historyList.setAdapter(adapter);
                historyList.setVisibility(View.VISIBLE);
                swipeText.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Preenche o Spinner com os períodos escolhidos
     */
    private void setupPeriodSpinner() {
        // addPeriod and trimPeriods change this list in place, and the spinner adapter wraps the
        // same list. loadPeriods must therefore return a mutable list.
        periods = PeriodHelper.loadPeriods(getHostContext());
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, periods);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        periodSpinner.setAdapter(dataAdapter);
        // The listener is already attached by setupListeners, so this selection fires
        // onItemSelected and starts the initial 30-day load.
        periodSpinner.setSelection(0, true);
        ((TextView) periodSpinner.getSelectedView()).setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Captura as referências dos componentes visuais
     */
    private void findViews() {
        rootLayout = findViewById(R.id.rootLayoutChargeCardHistory);
        historyList = findViewById(R.id.rvSolvezoHistory);
        refreshLayout = findViewById(R.id.swpRefreshHistory);
        swipeText = findViewById(R.id.txtSwipe);
        periodSpinner = findViewById(R.id.spnPeriod);
        progressBar = findViewById(R.id.includeProgressBar);
    }

    /**
     * Cria os eventos de cada componente
     */
    private void setupListeners() {

        /*
        Eventos do Spinner
         */
        periodSpinner.setOnItemSelectedListener(new PeriodSelectedListener());
        // Stays disabled until a load ends. finishRefresh and showEmpty enable it again, which
        // stops overlapping period requests.
        periodSpinner.setEnabled(false);

        /*
        Configura o RecyclerView
         */
        historyList.setHasFixedSize(true);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyList.setItemAnimator(new DefaultItemAnimator());

        /*
        Configura o SwipeRefresh
         */
        refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorControlHighlightDark, R.color.colorAccent);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the load as a swipe, so onPreExecute skips the full-screen progress bar.
                refreshing = true;
                loadHistory(startDate, endDate);
            }
        });
    }

    @Override
    public void showError(final String message) {
        finishRefresh();
        // A null message only resets the loading state. A successful load calls this path with
        // null so no tooltip appears.
        if (message != null) {
            showTooltip(rootLayout, message);
        }
    }

    /**
     * Exibe a mensagem de lista vazia e libera o Spinner
     */
    private void showEmpty() {
        // Used both for status "1" and for a "0" response with no items.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                periodSpinner.setEnabled(true);
                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                historyList.setVisibility(View.GONE);
                swipeText.setVisibility(View.VISIBLE);
                swipeText.setText(getString(R.string.empty_charge_phone));
            }
        });
    }

    @Override
    public void showMessage(final String message) {
        finishRefresh();
        if (message != null) {
            showTooltip(rootLayout, message);
        }
    }

    /**
     * Exibe o progresso antes de iniciar o carregamento
     */
    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        swipeText.setVisibility(View.GONE);
        historyList.setVisibility(View.GONE);
    }

    /**
     * Processa o histórico de cargas
     */
    private class LoadHistoryTask extends AsyncTask<String, String, Void> {

        /**
         * The result arrives through the service callback, not onPostExecute, so this method
         * always returns null.
         */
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

                /*
                Quando o servidor retornar a lista de cargas, as cargas serão exibidas
                 */
                @Override
                public void onResponse(String xml, boolean isSuccess) {

                    /*
                     Faz a leitura dos dados do servidor
                     */
                    final IntegrarParser parser = new IntegrarParser();

                    /*
                     Processa a lista se o servidor tiver respondido
                     */
                    if (service.response != null) {

                        // The stored "moeda" value is passed to the parser along with the raw
                        // response.
                        parser.parseBoletoList(service.response, getStoredString("moeda"));
                        // Status "0" means success, "1" means no charges, and anything else is an
                        // error.
                        if (parser.statusCode.equals("0")) {

                            /*
                             Recebe as cargas da reposta
                             */
                            List<Boleto> boletos = parser.getBoletos();
                            if (boletos != null && boletos.size() > 0) {
                                // Reverses the natural ordering of Boleto, which must be
                                // Comparable. The list is sorted in place before display.
                                Collections.sort(boletos, Collections.<Boleto>reverseOrder());
                                showHistory(boletos);
                                showMessage(null);
                            }
                            /*
                              A resposta foi vazia
                             */
                            else {
                                showEmpty();
                            }
                        }

                        /*
                          Lista vazia
                         */
                        else if (parser.statusCode.equals("1")) {
                            showEmpty();
                        } else {

                            /*
                             Erro retornado pelo servidor
                             */
                            if (parser.message.length() > 0) {
                                showError(parser.message);
                            }

                            /*
                             O servidor não conseguiu processar o carregamento do histórico
                             */
                            else {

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

                    /*
                     Sem resposta do servidor
                     */
                    else {
                        showError(getString(R.string.error));
                    }
                }
            });

            /*
            Inicia a requisição ao servidor
            */
            service.consultBoletosByProxy(strings[0], strings[1]);
            // Nothing is returned; the result is handled by the callback set above.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A swipe refresh already shows its own indicator, so the progress bar is only shown
            // for spinner-driven loads.
            if (!refreshing) {
                showLoading();
            }
        }
    }

    /**
     * Listener de mudanças no Spinner
     */
    class PeriodSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            ((TextView) view).setTextColor(getResources().getColor(R.color.white));
            // A spinner choice is never a swipe, so the next load uses the full progress bar.
            refreshing = false;

            /*
            Remove um item se tiver mais de três e outro período foi escolhido
             */
            trimPeriods();

            switch (pos) {
                /*
                Após pos 0 - Últimos 30 dias
                 */
                case 0: {
                    // Loads from 30 days back up to today.
                    loadHistory(getDateDaysFromNow(-30), getCurrentDate());
                }
                break;
                /*
                Após pos 1 - Últimos 15 dias
                 */
                case 1: {
                    loadHistory(getDateDaysFromNow(-15), getCurrentDate());
                }
                break;
                /*
                Após pos 2 - Período específico
                 */
                case 2: {
                    // Loads nothing here. The load starts in onPeriodSelected once the dialog
                    // returns a range. Positions above 2 fall through and do nothing.
                    ChargeInfoDialog.showDialog(getSupportFragmentManager());
                }
                break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Recebe o período escolhido no diálogo
     * @param range {@link String}
     * @param description {@link String}
     */
    @Override
    public void onPeriodSelected(final String[] range, String description) {
        // range[0] is the start date and range[1] is the end date. The label is added to the
        // spinner before the load starts.
        addPeriod(range);
        loadHistory(range[0], range[1]);
    }

    /**
     * Adiciona um período ao Spinner
     *
     * @param range Período selecionado
     */
    private void addPeriod(final String[] range) {
        // The label fills spinner_prompt with both dates formatted for display.
        String item = String.format(getString(R.string.spinner_prompt), formatDateForDisplay(range[0]), formatDateForDisplay(range[1]));
        periods.add(item);
        ((ArrayAdapter<?>) periodSpinner.getAdapter()).notifyDataSetChanged();
        // Selecting the new last entry fires onItemSelected again.
        periodSpinner.setSelection(periods.size() - 1);
    }

    /**
     * Remove um período do Spinner, a menos que seja o selecionado
     */
    private void trimPeriods() {
        // periods is null until setupPeriodSpinner runs.
        if (periods != null && periods.size() > 3 && periodSpinner.getSelectedItemPosition() != periods.size() - 1) {
            periods.remove(periods.size() - 1);
            ((ArrayAdapter<?>) periodSpinner.getAdapter()).notifyDataSetChanged();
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
        setContentView(R.layout.activity_charge_card_history);
        setupToolbar();
        enableHomeButton();
        findViews();
        setupListeners();
        // Cleared before the spinner fires its first selection, so the first load shows the
        // progress bar.
        refreshing = false;
        setupPeriodSpinner();
        // Attaches an adapter with no list until the first load returns.
        showHistory(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
