/*
 * Drives a multi-step bill payment inside a tabbed ViewPager. A caller invokes executeTask with a
 * step and an action, and PayBillTask calls PaymentService off the main thread. Its response
 * callback parses the result, stores the bill, and then either reports an error or records the
 * step to move the pager to. For a validation, a second TariffService call attaches the tariff to
 * the bill before the page moves. Progress, alerts and page moves meet in showError and
 * showMessage, where a null message moves straight to currentPage.
 */
package com.meltetra.bRendimento.activity.financialservice.paybill;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import br.com.solvezo.sdkandroid.contract.ResponseCallback;
import br.com.solvezo.sdkandroid.enums.TariffEnums;
import br.com.solvezo.sdkandroid.model.BillItem;
import br.com.solvezo.sdkandroid.parser.ConfirmationParser;
import br.com.solvezo.sdkandroid.parser.PaymentParser;
import br.com.solvezo.sdkandroid.service.PaymentService;
import br.com.solvezo.sdkandroid.service.TariffService;
import br.com.solvezo.sdkandroid.util.FormatUtil;

import com.google.android.material.tabs.TabLayout;
import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.BaseActivity;
import com.meltetra.bRendimento.adapter.tabs.TabsPagerAdapter;
import com.meltetra.bRendimento.contract.ErrorContract;
import com.meltetra.bRendimento.contract.NavigationCallback;
import com.meltetra.bRendimento.enums.WorkflowEnums;
import com.meltetra.bRendimento.util.DeviceUtil;
import com.meltetra.bRendimento.util.TabUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PayBillStepsActivity extends BaseActivity implements ErrorContract, NavigationCallback {

    /**
     * Returned by getRootLayout for callers that need the screen's root view.
     */
    private RelativeLayout rootLayout;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Due date text of the last bill that passed validation; set only in the CHECK_PAYMENT success
     * path and read through getBillDate.
     */
    private String billDate;
    /**
     * Pager index to show after a success; PayBillTask sets it only when the service reports
     * status "0", so a failure leaves the previous step in place.
     */
    private int currentPage;
    /**
     * Static, so the bill outlives this activity instance and is shared with any code using
     * currentBillOf or getCurrentBill; each successful response replaces it.
     */
    private static BillItem currentBill;

    /**
     * Runs one payment call per instance; params carry the bill data, with params[0] used by both
     * actions and params[2] reused when parsing a payment.
     */
    private class PayBillTask extends AsyncTask<String, String, Void> {

        WorkflowEnums.PaymentAction operation;
        int stepIndex;

        /**
         * The ordinal of step is later used as the ViewPager index, so ProcessStep constants
         * must stay in the same order as the tabs.
         */
        public PayBillTask(WorkflowEnums.ProcessStep step, WorkflowEnums.PaymentAction paymentAction) {
            stepIndex = step.ordinal();
            operation = paymentAction;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog stays up until showError or showMessage dismisses it.
            showProgressDialog(null, getString(R.string.wait));
        }

        @Override
        protected Void doInBackground(String... params) {
            // Proxy and token come from stored values; the same pair is reused for the tariff
            // lookup below.
            final PaymentService service = new PaymentService();
            String proxy = getStoredString("proxy");
            String token = getStoredString("token");
            service.setProxyAndToken(proxy, token);
            service.setResponseCallback(new ResponseCallback() {
                @Override
                public void onResponse(String action, boolean available) {
                    PaymentParser parser = new PaymentParser();
                    // When the response is null, the else branch prefers the parser's message,
                    // then the service's error, then a generic error.
                    if (service.response != null) {
                        switch (operation) {
                            case CHECK_PAYMENT:
                                parser.parseValidation(service.response, params[0]);
                                break;
                            case PAY:
                                parser.parsePayment(service.response, params[0], getStoredString("moeda"), params[2]);
                                break;
                            default:
                                break;
                        }
                        // Status "0" marks success. The parsed bill replaces the shared one and
                        // currentPage takes this step's index, so onDialogClosed later moves the
                        // pager there.
                        if (parser.status.equals("0")) {
                            setCurrentBill(parser.getPayment());
                            currentPage = stepIndex;
                            TariffService tariffService = new TariffService();

                            switch (operation) {
                                case CHECK_PAYMENT:
                                    // The bill must be payable and due strictly after today. Only
                                    // then is the tariff looked up and attached as the bill's tax
                                    // before the page reloads. A null due date passes the date
                                    // check.
                                    if (currentBillOf().isValid() && isDueDateValid(FormatUtil.convertDate(currentBillOf().getDueDate()))) {
                                        billDate = currentBillOf().getDueDate();
                                        tariffService.setProxyAndToken(proxy, token);
                                        tariffService.setResponseCallback(new ResponseCallback() {
                                            @Override
                                            public void onResponse(String action, boolean available) {
                                                ConfirmationParser confirmationParser = new ConfirmationParser();
                                                if (tariffService.response != null) {
                                                    confirmationParser.parseConfirmation(tariffService.response);
                                                    if (confirmationParser.status.equals("0")) {
                                                        currentBillOf().setTax(confirmationParser.message);
                                                        showMessage(null);
                                                    } else {
                                                        showError(confirmationParser.message);
                                                    }
                                                } else {
                                                    showError(getString(R.string.error));
                                                }
                                            }
                                        });
                                        // The lookup uses the bill's value, the pay-bill operation
                                        // and payment type ONE. Its callback ends the flow with
                                        // showMessage(null), which moves the pager without a
                                        // dialog, or with an error alert.
                                        tariffService.consultTariff(TariffEnums.Operation.PAY_BILL.getValue(), currentBillOf().getBillValue(), TariffEnums.PaymentType.ONE.getValue());
                                    } else {
                                        showError(currentBillOf().getReason());
                                    }
                                    break;
                                case PAY:
                                    // Flags the balance for an update, then shows the paid message
                                    // in an alert that receives this activity as its callback.
                                    setBalanceUpdate(true);
                                    showMessage(getString(R.string.bill_payed));
                                    break;
                            }
                        } else {
                            String errorMessage = getString(R.string.error_payment_validated);
                            // The missed-ticket message replaces the generic one when the due
                            // date is today or earlier or cannot be parsed. No bill yet or a
                            // null due date keeps the generic message.
                            if (currentBillOf() != null && !isDueDateValid(FormatUtil.convertDate(currentBillOf().getDueDate())))
                                errorMessage = getString(R.string.error_missed_ticket);
                            showError(errorMessage);
                        }
                    } else {
                        if (parser.message.length() > 0) {
                            showError(parser.message);
                        } else {
                            if (service.errorMessage != null) {
                                showError(service.errorMessage);
                            } else {
                                showError(getString(R.string.error));
                            }
                        }
                    }
                }

            });
            // The same action that picked the parser above picks the request here; any other
            // action sends nothing.
            switch (operation) {
                case CHECK_PAYMENT:
                    service.validateMiscPayment(params[0]);
                    break;
                case PAY:
                    // PAY needs nine strings, params[0] to params[8], in the order requestPayment
                    // takes them; fewer throws ArrayIndexOutOfBoundsException.
                    service.requestPayment(params[0], params[1], params[2], params[3], params[4], params[5], params[6],
                            params[7], params[8]);
                    break;
                default:
                    break;
            }
            return null;
        }
    }

    /**
     * Returns today at midnight by formatting the current time as dd/MM/yyyy and parsing it back,
     * which drops the time of day; if parsing fails it falls back to the current instant.
     */
    private Date today() {
        Date today = new Date();
        try {
            String todayText = (new SimpleDateFormat("dd/MM/yyyy")).format(new Date());
            today = (new SimpleDateFormat("dd/MM/yyyy")).parse(todayText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return today;
    }

    /**
     * Package-private and static, so classes in this package can read and replace the bill without
     * a reference to the activity.
     */
    static void setCurrentBill(BillItem bill) {
        currentBill = bill;
    }

    static BillItem currentBillOf() {
        return currentBill;
    }

    /**
     * Creates one tab per title in pay_bill_tab_names, so that array fixes how many pages the
     * pager gets.
     */
    private void setupTabs() {
        Resources res = getHostContext().getResources();
        String[] titles = res.getStringArray(R.array.pay_bill_tab_names);
        rootLayout = findViewById(R.id.rootLayoutPayBill);
        tabLayout = findViewById(R.id.tab_layout);
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        TabUtil.setTabsClickable(tabLayout, Boolean.FALSE);
        viewPager = findViewById(R.id.pager);
    }

    private void setupPager() {
        // The adapter is sized from the tab count, which is why setupTabs must run first; this
        // also reads tabLayout and viewPager set there.
        final TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // The page listener keeps the selected tab in step with swipes, and the tab listener below
        // moves the pager when a tab is selected, so tabs and pages stay aligned both ways.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Returns true for null and false for unparsable text. Otherwise it returns true only for a
     * date strictly after today's midnight: a due date of tomorrow gives a difference of about
     * 86,400,000 ms and passes, while today gives 0 and fails.
     */
    private boolean isDueDateValid(String dueDateText) {
        boolean canBePaid = true;
        if (dueDateText != null) {
            try {
                Date dueDate = (new SimpleDateFormat("dd/MM/yyyy")).parse(dueDateText);
                Date today = today();
                long diff = dueDate.getTime() - today.getTime();
                if (diff <= 0) {
                    canBePaid = false;
                }
            } catch (ParseException e) {
                canBePaid = false;
            }
        }
        return canBePaid;
    }

    @Override
    public void showError(String error) {
        // Dismisses the progress dialog before the alert; the pager stays on its current page.
        dismissProgressDialog();
        showSimpleAlert(getString(R.string.alert), error, null);
    }

    @Override
    public void onDialogClosed() {
        // Moves, with smooth scrolling, to the page recorded by the last successful response.
        setPageItem(currentPage, true);
    }

    @Override
    public void showMessage(String message) {
        // A null message skips the dialog and moves the pager at once. The move is posted with
        // runOnUiThread because the pager is a view and the callers include the service callbacks.
        dismissProgressDialog();
        if (message != null) {
            showAlertDialog(null, message, null, this);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onDialogClosed();
                }
            });
        }
    }

    public void executeTask(WorkflowEnums.ProcessStep step, WorkflowEnums.PaymentAction operation, String... params) {
        // Offline, no task is created and the connection error is shown instead.
        if (DeviceUtil.isNetworkConnected(getHostContext())) {
            PayBillTask task = new PayBillTask(step, operation);
            task.execute(params);
        } else {
            showError(getString(R.string.error_conn));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_bill_steps);
        setupToolbar();
        enableHomeButton();
        setupTabs();
        setupPager();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home finishes the screen; the item is still passed to the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Instance accessor for the static bill, so every instance returns the same object.
     */
    public BillItem getCurrentBill() {
        return currentBill;
    }

    public String getBillDate() {
        return billDate;
    }

    public View getRootLayout() {
        return rootLayout;
    }

    /**
     * Also used by onDialogClosed to reach currentPage.
     */
    protected void setPageItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }
}
