package com.meltetra.bRendimento.adapter.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meltetra.bRendimento.fragment.chargephone.ChargePhoneStepThreeFragment;
import com.meltetra.bRendimento.fragment.chargephone.ChargePhoneStepTwoFragment;
import com.meltetra.bRendimento.fragment.chargephone.ChargePhoneTabsFragment;

/**
 * Pages of the phone recharge: saved phones or a new recharge, then phone and value, then the
 * receipt. The pages are told through setUserVisibleHint when they are shown (steps two and three
 * fill themselves there).
 */
public class TabsAdapter extends FragmentPagerAdapter {
    private final int count;

    public TabsAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ChargePhoneTabsFragment();
            case 1:
                return new ChargePhoneStepTwoFragment();
            default:
                return new ChargePhoneStepThreeFragment();
        }
    }

    @Override
    public int getCount() {
        return count;
    }
}
