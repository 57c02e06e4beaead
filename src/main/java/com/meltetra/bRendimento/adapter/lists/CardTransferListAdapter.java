/*
 * Feeds a ListView with saved card transfer beneficiaries. getView reuses a recycled row when one
 * is given and rebinds it fully: a randomly colored background behind the uppercase first letter,
 * the name, and the proxy value in the number field. The remove button reports position and
 * beneficiary to a BeneficiaryActionListener, and a tap on the row passes the beneficiary to a
 * ResultHandler. A null listener makes its target inert.
 */
package com.meltetra.bRendimento.adapter.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.solvezo.sdkandroid.model.BeneficiaryTransfer;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.contract.BeneficiaryActionListener;
import com.meltetra.bRendimento.contract.ResultHandler;

import java.util.List;
import java.util.Random;

public class CardTransferListAdapter extends BaseAdapter {
    private Context context;
    private List<BeneficiaryTransfer> items;
    private ResultHandler listener;
    private BeneficiaryActionListener callback;

    public CardTransferListAdapter(Context context, List<BeneficiaryTransfer> items, ResultHandler listener, BeneficiaryActionListener callback) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return (this.items != null) ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Assumes a non-null list and a position below getCount.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses positions as ids, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflate only when nothing is recycled; reused rows still get every field reset below.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.lv_card_transfer_item, parent,false);
        }

        View viewBackground = convertView.findViewById(R.id.viewBackground);
        // A fresh Random picks a color on every bind, so colors are not tied to a beneficiary. The
        // color array must have at least one entry.
        int[] colors = this.context.getResources().getIntArray(R.array.upper_letter_name_colors);
        Random random = new Random();
        int index = random.nextInt(colors.length);
        viewBackground.setBackgroundColor(colors[index]);

        LinearLayout llItemTransfer = convertView.findViewById(R.id.llItemTransfer);
        TextView upperLetterNameText = convertView.findViewById(R.id.txtUpperLetterName);
        TextView beneficiaryNameText = convertView.findViewById(R.id.txtBeneficiaryName);
        TextView numberSerieText = convertView.findViewById(R.id.txtNumberSerie);
        ImageView btnRemove = convertView.findViewById(R.id.btnRemove);

        final BeneficiaryTransfer beneficiary = this.items.get(position);

        // getName must return a non-empty string; "joão" shows "J".
        String upperLetterName = beneficiary.getName().substring(0, 1).toUpperCase();
        upperLetterNameText.setText(upperLetterName);
        beneficiaryNameText.setText(beneficiary.getName());
        // The number field shows getProxyBeneficiary as is, without formatting.
        numberSerieText.setText(beneficiary.getProxyBeneficiary());

        // Removal is left to the callback; this adapter only reports which row was tapped.
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.onItemAction(position, beneficiary);
            }
        });

        // Selection uses the llItemTransfer area and sends the beneficiary without its position.
        llItemTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.handleResult(beneficiary);
            }
        });

        return convertView;
    }

}
