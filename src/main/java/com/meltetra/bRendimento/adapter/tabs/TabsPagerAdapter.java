package com.meltetra.bRendimento.adapter.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meltetra.bRendimento.fragment.paybill.PayBillStepOneFragment;
import com.meltetra.bRendimento.fragment.paybill.PayBillStepThreeFragment;
import com.meltetra.bRendimento.fragment.paybill.PayBillStepTwoFragment;

/**
 * Pages of the bill payment: the barcode, the confirmation and the summary, in the order of
 * ProcessStep. The pages are told through setUserVisibleHint when they are shown (steps two and
 * three fill themselves there).
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {
    private final int count;

    public TabsPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new PayBillStepOneFragment();
            case 1:
                return new PayBillStepTwoFragment();
            default:
                return new PayBillStepThreeFragment();
        }
    }

    @Override
    public int getCount() {
        return count;
    }
}
