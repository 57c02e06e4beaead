/*
 * Shows paid bills as RecyclerView rows: description, payment date-time and bill value colored by
 * sign. onCreateViewHolder inflates a row and its holder caches the three TextViews.
 * onBindViewHolder copies fields from the BillItem at the position and, when a ResultHandler
 * exists, passes that BillItem on tap. The list is used by reference, and a null list shows no
 * rows.
 */
package com.meltetra.bRendimento.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.solvezo.sdkandroid.model.BillItem;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.contract.ResultHandler;

import java.util.List;

public class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.PaymentHistoryViewHolder> {
    private Context context;
    private List<BillItem> items;
    private ResultHandler listener;

    public PaymentHistoryAdapter(Context context, List<BillItem> items, ResultHandler listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public PaymentHistoryAdapter.PaymentHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.rv_payment_history_item, parent, false);
        return new PaymentHistoryAdapter.PaymentHistoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PaymentHistoryAdapter.PaymentHistoryViewHolder holder, int position) {
        final BillItem billItem = items.get(position);

        // The date column uses the payment date-time string exactly as the BillItem returns it.
        holder.descriptionText.setText(billItem.getDescription());
        holder.dateText.setText(billItem.getPaymentDateTime());
        String value = billItem.getBillValue();
        // A value containing "-" such as "-120,00" is red; "120,00" is green. The bill value must
        // be non-null.
        holder.valueText.setTextColor((value.contains("-")) ? context.getResources().getColor(R.color.red) : context.getResources().getColor(R.color.green));
        holder.valueText.setText(value);

        // A tap hands the bound BillItem to the handler. With no handler, no click listener is set
        // here.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.handleResult(billItem);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives a count of zero.
        return (this.items != null) ? this.items.size() : 0;
    }

    /**
     * Keeps the row's three TextViews so binds do not search the view tree again.
     */
    class PaymentHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView descriptionText;
        TextView dateText;
        TextView valueText;

        PaymentHistoryViewHolder(View v) {
            super(v);
            this.descriptionText = v.findViewById(R.id.txtDescription);
            this.dateText = v.findViewById(R.id.txtDate);
            this.valueText = v.findViewById(R.id.txtValue);
        }
    }

}
