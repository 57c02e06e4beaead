/*
 * Feeds a ListView with favorite phone numbers for top-ups. getView reuses a recycled row when one
 * is given and fills in an initial on a random color, a display name and the formatted number. The
 * remove button reports position and favorite to a BeneficiaryActionListener, and a row tap passes
 * the favorite to a ResultHandler. removeItem edits the shared list in place and then refreshes
 * the ListView.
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

import br.com.solvezo.sdkandroid.model.ChargeValue;
import br.com.solvezo.sdkandroid.util.FormatUtil;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.contract.BeneficiaryActionListener;
import com.meltetra.bRendimento.contract.ResultHandler;

import java.util.List;
import java.util.Random;

public class PhoneFavoriteListAdapter extends BaseAdapter {
    private Context context;
    private List<ChargeValue> items;
    private ResultHandler listener;
    private BeneficiaryActionListener callback;

    public PhoneFavoriteListAdapter(Context context, List<ChargeValue> items, ResultHandler listener, BeneficiaryActionListener callback) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.callback = callback;
    }

    /**
     * Removes from the caller's own list, since the constructor keeps the reference. The position
     * must be in range. notifyDataSetChanged then redraws the rows with shifted positions.
     */
    public void removeItem (int position){
        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (this.items != null) ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.lv_charge_phone_favorite_item, parent,false);
        }

        View viewBackground = convertView.findViewById(R.id.viewBackground);
        // Every bind draws a random color from the resource array, which must not be empty.
        int[] colors = this.context.getResources().getIntArray(R.array.upper_letter_name_colors);
        Random random = new Random();
        int index = random.nextInt(colors.length);
        viewBackground.setBackgroundColor(colors[index]);

        LinearLayout llItemFavorite = convertView.findViewById(R.id.llItemFavorite);
        TextView upperLetterText = convertView.findViewById(R.id.txtUpperLetterName);
        TextView favoriteNameText = convertView.findViewById(R.id.txtFavoriteName);
        TextView phoneNumberText = convertView.findViewById(R.id.txtPhoneNumber);
        ImageView btnRemove = convertView.findViewById(R.id.btnRemove);

        final ChargeValue favorite = this.items.get(position);

        // A null name shows "C"; a non-null name must have at least one character.
        upperLetterText.setText(favorite.getName() != null ? favorite.getName().substring(0, 1) : "C");
        // "0" marks the user's own phone
        if (favorite.getId().equals("0")) {
            favoriteNameText.setText(context.getString(R.string.my_phone));
        } else {
            // Other favorites show their name, or the phone_added string when the name is null.
            favoriteNameText.setText(favorite.getName() != null ? favorite.getName() : context.getString(R.string.phone_added));
        }
        // getId must not be null, because equals is called on it above.
        phoneNumberText.setText(FormatUtil.formatPhone(favorite.getPhoneNumber()));

        // Only reports the action; removal happens if the callback calls removeItem.
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.onItemAction(position, favorite);
            }
        });

        // A tap on the llItemFavorite area passes the favorite object alone.
        llItemFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.handleResult(favorite);
            }
        });

        return convertView;
    }

}
