package com.meltetra.bRendimento.adapter.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meltetra.bRendimento.fragment.chargecard.ChargeCardStepOneFragment;
import com.meltetra.bRendimento.fragment.chargecard.ChargeCardStepTwoFragment;

/**
 * Pages of the card charge: the value and fee, then the boleto. The pages are told through
 * setUserVisibleHint when they are shown (the step two page fills itself there).
 */
public class ChargeCardTabsAdapter extends FragmentPagerAdapter {
    private final int count;

    public ChargeCardTabsAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new ChargeCardStepOneFragment() : new ChargeCardStepTwoFragment();
    }

    @Override
    public int getCount() {
        return count;
    }
}
