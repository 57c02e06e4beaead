/*
 * Shows a list of email addresses, each with a remove button. getView reuses a recycled row or
 * inflates one, then sets the address text. Removing an entry changes the list the caller passed
 * in and redraws the ListView. When the last entry goes, the EmptyStateListener's hideEmptyState
 * is called.
 */
package com.meltetra.bRendimento.adapter.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.contract.EmptyStateListener;

import java.util.List;

public class ReceiptEmailListAdapter extends BaseAdapter {
    private List<String> emails;
    private EmptyStateListener listener;

    public ReceiptEmailListAdapter(List<String> emails, EmptyStateListener listener) {
        this.emails = emails;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list is shown as empty.
        return (this.emails != null) ? this.emails.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return emails.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reused rows get their text and remove handler rebound below.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.lv_send_receipt_item, parent,false);
        }

        TextView emailText = convertView.findViewById(R.id.txtEmail);
        ImageButton btnRemove = convertView.findViewById(R.id.btnRemove);

        emailText.setText(emails.get(position));

        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position from this bind. The redraw that follows rebinds each row
                // with its new position.
                emails.remove(position);
                notifyDataSetChanged();

                // Fires only when this removal empties the list; listener must be non-null by
                // then.
                if (emails.size() == 0) {
                    listener.hideEmptyState();
                }
            }
        });

        return convertView;
    }

}
