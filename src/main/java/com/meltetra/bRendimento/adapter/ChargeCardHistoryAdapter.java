/*
 * Shows Boleto records as RecyclerView rows, each with a date, a due date and a value colored by
 * its sign. onCreateViewHolder inflates a row and its holder looks up the three TextViews once.
 * onBindViewHolder fills them from the item at the given position and, when a ResultHandler was
 * given, passes the tapped Boleto to it. The list is kept by reference, so the caller's list is
 * what gets shown.
 */
package com.meltetra.bRendimento.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.solvezo.sdkandroid.model.Boleto;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.contract.ResultHandler;

import java.util.List;

public class ChargeCardHistoryAdapter extends RecyclerView.Adapter<ChargeCardHistoryAdapter.ChargeCardHistoryViewHolder> {
    private Context context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<Boleto> items;
    private ResultHandler listener;

    public ChargeCardHistoryAdapter(Context context, List<Boleto> items, ResultHandler listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ChargeCardHistoryAdapter.ChargeCardHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout parameters.
        View v = inflater.inflate(R.layout.rv_charge_card_history_item, parent, false);
        return new ChargeCardHistoryAdapter.ChargeCardHistoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ChargeCardHistoryAdapter.ChargeCardHistoryViewHolder holder, int position) {
        final Boleto boleto = items.get(position);

        holder.dateText.setText(boleto.getDate());
        holder.dueDateText.setText(boleto.getDueDate());
        String value = boleto.getValue();

        // Any minus sign in the text turns it red, so "-50,00" is red and "50,00" is green. The
        // value must be non-null because contains is called on it.
        holder.valueText.setTextColor((value.contains("-")) ? context.getResources().getColor(R.color.red) : context.getResources().getColor(R.color.green));
        holder.valueText.setText(value);

        // With no listener, this bind attaches no click handler; with one, a tap hands over the
        // Boleto captured at bind time.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.handleResult(boleto);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView simply shows nothing.
        return (this.items != null) ? this.items.size() : 0;
    }

    /**
     * Finds the row's TextViews once at creation, so each later bind only sets text and color.
     */
    class ChargeCardHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView dueDateText;
        TextView valueText;

        ChargeCardHistoryViewHolder(View v) {
            super(v);
            this.dateText = v.findViewById(R.id.txtDate);
            this.dueDateText = v.findViewById(R.id.txtDueDate);
            this.valueText = v.findViewById(R.id.txtValue);
        }
    }

}
