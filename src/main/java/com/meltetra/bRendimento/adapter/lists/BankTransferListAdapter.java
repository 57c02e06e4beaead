/*
 * Feeds a ListView with saved bank transfer beneficiaries. getView reuses a recycled row when one
 * is given, then fills every field from scratch: the initial letter on a randomly colored
 * background, name, document, bank name, agency and account. Each row has two tap targets: the
 * edit button reports position and beneficiary to a BeneficiaryActionListener, and the rest of the
 * row passes the beneficiary to a ResultHandler. Either target does nothing when its listener is
 * null.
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
import com.meltetra.bRendimento.util.GeneralUtil;

import java.util.List;
import java.util.Random;

public class BankTransferListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null is allowed for counting, but getItem and getView index this list directly.
     */
    private List<BeneficiaryTransfer> items;
    private ResultHandler listener;
    private BeneficiaryActionListener callback;


    public BankTransferListAdapter(Context context, List<BeneficiaryTransfer> items, ResultHandler listener, BeneficiaryActionListener callback) {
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
        // The position must be below getCount.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever items before them are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates only when the ListView has no recycled row; otherwise every field below is
        // overwritten.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.lv_bank_transfer_item, parent,false);
        }

        View viewBackground = convertView.findViewById(R.id.viewBackground);
        // A new Random is made per call, so a row's color can change each time it is drawn. With
        // five colors, nextInt(5) gives an index from 0 to 4. The array must not be empty, since
        // nextInt(0) throws.
        int[] colors = this.context.getResources().getIntArray(R.array.upper_letter_name_colors);
        Random random = new Random();
        int index = random.nextInt(colors.length);
        viewBackground.setBackgroundColor(colors[index]);

        LinearLayout llItemTransfer = convertView.findViewById(R.id.llItemTransfer);
        TextView upperLetterNameText = convertView.findViewById(R.id.txtUpperLetterName);
        TextView beneficiaryNameText = convertView.findViewById(R.id.txtBeneficiaryName);
        TextView documentText = convertView.findViewById(R.id.txtDocument);
        TextView bankText = convertView.findViewById(R.id.txtBank);
        TextView agencyText = convertView.findViewById(R.id.txtAgency);
        TextView accountText = convertView.findViewById(R.id.txtAccount);
        ImageView btnEdit = convertView.findViewById(R.id.btnEdit);

        final BeneficiaryTransfer beneficiary = this.items.get(position);

        // The name must be non-null and non-empty; "maria" gives "M".
        String upperLetterName = beneficiary.getName().substring(0, 1).toUpperCase();
        upperLetterNameText.setText(upperLetterName);
        beneficiaryNameText.setText(beneficiary.getName());
        // Each mask is a resource format string with one placeholder for the value.
        documentText.setText(String.format(this.context.getString(R.string.document_beneficiary_mask), beneficiary.getDocument()));
        // Converts the stored bank code into a display name through GeneralUtil.findBankName.
        bankText.setText(GeneralUtil.findBankName(this.context, beneficiary.getBankCode()));
        agencyText.setText(String.format(this.context.getString(R.string.agency_beneficiary_mask), beneficiary.getAgency()));
        accountText.setText(String.format(this.context.getString(R.string.account_beneficiary_mask), beneficiary.getAccount()));

        // Listeners are set again on every bind, so a reused row reports its current position and
        // beneficiary.
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.onItemAction(position, beneficiary);
            }
        });

        // Only the llItemTransfer area selects the beneficiary; the edit button sends its own
        // action.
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
