/*
 * Shows a dialog with two date pickers and, when the confirm button is tapped, reads both pickers
 * at that moment, formats each date twice (an API form and a display form), and hands them to the
 * host activity before closing. showDialog registers the fragment under a fixed tag;
 * onCreateDialog inflates the layout and wraps it in an AlertDialog. The click handler casts the
 * activity to HistoryCallback, so a host that does not implement it throws ClassCastException on
 * confirm.
 */
package com.meltetra.bRendimento.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.contract.HistoryCallback;

import java.util.Locale;

/**
 * Asks for the start and end dates of a history period and hands them, as yyyy-MM-dd, with a
 * dd/MM/yyyy label to the host activity's {@link HistoryCallback}.
 */
public class ChargeInfoDialog extends DialogFragment {

    private static final String TAG = "charge_info_dialog";

    /** Shows the dialog over the screen of manager's activity, which must be a HistoryCallback. */
    public static void showDialog(FragmentManager manager) {
        new ChargeInfoDialog().show(manager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout has no parent because the AlertDialog hosts it, which is why the lint warning
        // is suppressed.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(requireActivity()).inflate(R.layout.charge_info_dialog, null);
        final DatePicker from = view.findViewById(R.id.datePickerFrom);
        final DatePicker to = view.findViewById(R.id.datePickerTo);
        view.findViewById(R.id.btnConfirmPeriod).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 is the start date and index 1 the end date.
                String[] period = {isoDate(from), isoDate(to)};
                String description = getString(R.string.spinner_prompt, displayDate(from), displayDate(to));
                ((HistoryCallback) requireActivity()).onPeriodSelected(period, description);
                // Dismissing after the callback lets the activity act on the period while the
                // dialog is still attached.
                dismiss();
            }
        });
        return new androidx.appcompat.app.AlertDialog.Builder(requireActivity()).setView(view).create();
    }

    private static String isoDate(DatePicker picker) {
        // DatePicker months count from 0, so +1 turns month index 0 with day 5 into "-01-05";
        // Locale.ROOT keeps the digits ASCII.
        return String.format(Locale.ROOT, "%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }

    private static String displayDate(DatePicker picker) {
        // Same fields in display order, so month index 0 and day 5 give "05/01/" followed by the
        // year.
        return String.format(Locale.ROOT, "%02d/%02d/%04d", picker.getDayOfMonth(), picker.getMonth() + 1, picker.getYear());
    }
}
