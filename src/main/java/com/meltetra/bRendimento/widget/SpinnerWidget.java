package com.meltetra.bRendimento.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class SpinnerWidget extends Spinner {
    /**
     * The selection as it was when setSelection was last called, before super changed it.
     */
    int lastSelection = -1;

    public SpinnerWidget(Context context) {
        super(context);
    }

    public SpinnerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpinnerWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setSelection(int position) {
        // Read before super, which records position as the selection at once, so a selection set
        // by another path (the two-argument setter, restored state) counts too.
        lastSelection = getSelectedItemPosition();
        super.setSelection(position);
        // Re-selecting the current item notifies the listener again
        if (position == getSelectedItemPosition() && lastSelection == position
                && getOnItemSelectedListener() != null) {
            // The parent is passed as null and the id as 0, so listeners must not rely on either.
            getOnItemSelectedListener().onItemSelected(null, getSelectedView(), position, 0);
        }
    }
}
