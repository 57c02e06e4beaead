/*
 * Shows phone charge results as RecyclerView rows: a formatted phone number, a date and a value
 * colored by its sign. onCreateViewHolder inflates a row and caches its three TextViews in the
 * holder. onBindViewHolder fills them from the ChargeResult at the position and, if a
 * ResultHandler was supplied, reports that result when the row is tapped. The list is held by
 * reference, and a null list yields no rows.
 */
package com.meltetra.bRendimento.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.solvezo.sdkandroid.model.ChargeResult;
import br.com.solvezo.sdkandroid.util.FormatUtil;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.contract.ResultHandler;

import java.util.List;

public class ChargePhoneHistoryAdapter extends RecyclerView.Adapter<ChargePhoneHistoryAdapter.ChargePhoneHistoryViewHolder> {
    private Context context;
    private List<ChargeResult> items;
    private ResultHandler listener;

    public ChargePhoneHistoryAdapter(Context context, List<ChargeResult> items, ResultHandler listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ChargePhoneHistoryAdapter.ChargePhoneHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.rv_charge_phone_history_item, parent, false);
        return new ChargePhoneHistoryAdapter.ChargePhoneHistoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ChargePhoneHistoryAdapter.ChargePhoneHistoryViewHolder holder, int position) {
        final ChargeResult chargeResult = items.get(position);

        // The description column holds the phone number as formatted by FormatUtil.formatPhone,
        // not a free-text description.
        holder.descriptionText.setText(FormatUtil.formatPhone(chargeResult.getPhoneNumber()));
        holder.dateText.setText(chargeResult.getDate());
        String value = chargeResult.getValue();

        // A minus sign anywhere in the value selects red, for example "-15,00"; otherwise green.
        // getValue must not return null here.
        holder.valueText.setTextColor((value.contains("-")) ? context.getResources().getColor(R.color.red) : context.getResources().getColor(R.color.green));
        holder.valueText.setText(value);

        // A tap forwards the whole ChargeResult bound to this row, not its position.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.handleResult(chargeResult);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Null items means zero rows rather than an exception.
        return (this.items != null) ? this.items.size() : 0;
    }

    /**
     * Caches the description, date and value views so that binding avoids repeated findViewById
     * calls.
     */
    class ChargePhoneHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView descriptionText;
        TextView dateText;
        TextView valueText;

        ChargePhoneHistoryViewHolder(View v) {
            super(v);
            this.descriptionText = v.findViewById(R.id.txtDescription);
            this.dateText = v.findViewById(R.id.txtDate);
            this.valueText = v.findViewById(R.id.txtValue);
        }
    }

}
