package com.meltetra.bRendimento.contract;

import android.view.View;

/** Told when an option tile is tapped, with the tile and its position. */
public interface OptionClickListener {
    void onOptionClick(View view, int position);
}
