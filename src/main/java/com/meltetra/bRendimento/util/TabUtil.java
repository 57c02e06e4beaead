package com.meltetra.bRendimento.util;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab helpers for the step screens, whose pages change only through their own buttons.
 */
public class TabUtil {

    /** Makes every tab of tabLayout react to taps or not. */
    public static void setTabsClickable(TabLayout tabLayout, boolean clickable) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).view.setClickable(clickable);
        }
    }
}
