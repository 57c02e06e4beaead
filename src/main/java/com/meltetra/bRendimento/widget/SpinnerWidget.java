package com.meltetra.bRendimento.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class SpinnerWidget extends Spinner {
    /**
     * Starts at -1 so the first call never counts as a re-selection.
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
        super.setSelection(position);
        // Re-selecting the current item notifies the listener again
        if (position == getSelectedItemPosition() && lastSelection == position
                && getOnItemSelectedListener() != null) {
            // The parent is passed as null and the id as 0, so listeners must not rely on either.
            getOnItemSelectedListener().onItemSelected(null, getSelectedView(), position, 0);
        }
        // Recorded on every call, so the next call with the same position is recognized as a
        // re-selection.
        lastSelection = position;
    }
}
