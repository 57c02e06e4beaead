/*
 * Lists financial service options as RecyclerView rows, each with an icon and a title. Every row's
 * container takes one LayoutParams object chosen by the caller, so the caller controls row size.
 * Icons are loaded with Picasso from drawable resource ids, and missing ids fall back to a generic
 * icon. Taps report the row view and its position to an OptionClickListener, which looks up the
 * option itself.
 */
package com.meltetra.bRendimento.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.contract.OptionClickListener;
import com.meltetra.bRendimento.model.FinancialServiceItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OptionsLargeAdapter extends RecyclerView.Adapter<OptionsLargeAdapter.OptionsLargeViewHolder> {
    private final Context context;
    private final List<FinancialServiceItem> items;
    private OptionClickListener optionClickListener;
    /**
     * One instance is shared by all rows; changing it later affects every row that is bound again.
     */
    private TableRow.LayoutParams layoutParams;

    public OptionsLargeAdapter(Context context, List<FinancialServiceItem> items, OptionClickListener optionClickListener, TableRow.LayoutParams layoutParams) {
        this.context = context;
        this.items = items;
        this.optionClickListener = optionClickListener;
        this.layoutParams = layoutParams;
    }

    @Override
    public OptionsLargeAdapter.OptionsLargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.rv_options_large_item, parent, false);
        return new OptionsLargeAdapter.OptionsLargeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(OptionsLargeAdapter.OptionsLargeViewHolder holder, int position) {
        final FinancialServiceItem item = items.get(position);

        holder.optionText.setText(item.getTitle());
        // Replaces the params the layout was inflated with, so the inflated size does not apply to
        // the container.
        holder.containerLayout.setLayoutParams(layoutParams);

        int iconId = item.getImageResId();
        // Zero or a negative id means there is no icon, so getImageResId() of 0 shows
        // icon_undefined.
        if (iconId <= 0) {
            iconId = R.drawable.icon_undefined;
        }

        // The placeholder shows while the resource loads, and the same drawable shows if loading
        // fails.
        Picasso.get()
                .load(iconId)
                .placeholder(R.drawable.ico_detalhe_extrato_brand)
                .error(R.drawable.ico_detalhe_extrato_brand)
                .into(holder.iconImage);

        if (optionClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the position from bind time, not the item, so the listener must index
                    // the same list this adapter shows.
                    optionClickListener.onOptionClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list.
        return (this.items != null) ? this.items.size() : 0;
    }

    /**
     * Holds the container whose params are replaced on bind, plus the icon and title views.
     */
    class OptionsLargeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout containerLayout;
        ImageView iconImage;
        TextView optionText;

        OptionsLargeViewHolder(View v) {
            super(v);
            this.containerLayout = v.findViewById(R.id.llContainer);
            this.iconImage = v.findViewById(R.id.imgIconOptions);
            this.optionText = v.findViewById(R.id.txtOption);
        }
    }

}
