/*
 * Returns the strings of the periods string-array resource as a new list in resource order, and a
 * null Context gives an empty list. Each string passes through a throwaway PeriodHelper and is
 * read back unchanged.
 */
package com.meltetra.bRendimento.model;

import android.content.Context;

import com.meltetra.bRendimento.R;

import java.util.ArrayList;
import java.util.List;

public class PeriodHelper {

    private String period;

    private String getPeriod() {
        return period;
    }

    public static List<String> loadPeriods(Context context) {
        String[] periods = null;
        if (context != null) {
            periods = context.getResources().getStringArray(R.array.periods);
        }
        List<String> periodsList = new ArrayList<>();
        if (periods != null) {
            for (String period : periods) {
                PeriodHelper item = new PeriodHelper();
                item.period = period;
                periodsList.add(item.getPeriod());
            }
        }
        return periodsList;
    }
}
