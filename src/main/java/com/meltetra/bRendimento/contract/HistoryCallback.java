package com.meltetra.bRendimento.contract;

/**
 * Told when the user picks a period for a history: {start, end} as yyyy-MM-dd, and the label
 * that describes it.
 */
public interface HistoryCallback {
    void onPeriodSelected(String[] period, String description);
}
