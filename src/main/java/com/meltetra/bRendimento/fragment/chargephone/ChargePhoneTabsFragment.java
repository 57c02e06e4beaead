package com.meltetra.bRendimento.fragment.chargephone;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.financialservice.chargephone.ChargePhoneStepsActivity;

import br.com.solvezo.sdkandroid.model.ChargeInformation;
import br.com.solvezo.sdkandroid.model.ChargeValue;

import java.util.List;

/**
 * Hosts two tabs: the favorites list and ChargePhoneStepOneFragment.
 */
public class ChargePhoneTabsFragment extends Fragment {
    /**
     * Static so that tab content can reach it through selectTab. It points to the most recently
     * created host, until that host's view is destroyed.
     */
    private static FragmentTabHost tabHost;

    protected List<ChargeValue> getFavorites() {
        return ((ChargePhoneStepsActivity) getActivity()).getValueList();
    }

    protected List<ChargeInformation> getOperatorList() {
        return ((ChargePhoneStepsActivity) getActivity()).getInformationList();
    }

    /**
     * Does nothing while no host view exists.
     */
    protected void selectTab(int position) {
        if (tabHost != null)
            tabHost.setCurrentTab(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The string array needs at least two entries, since tabs 0 and 1 index it directly.
        String[] tabNames = getContext().getResources().getStringArray(R.array.charge_phone_step_one_tab_names);

        tabHost = new FragmentTabHost(getActivity());
        tabHost.setup(getActivity(), getChildFragmentManager(), R.layout.fragment_charge_phone_step_one);

        tabHost.addTab(tabHost.newTabSpec(tabNames[0]).setIndicator(tabNames[0]), ChargePhoneFavoritesFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec(tabNames[1]).setIndicator(tabNames[1]), ChargePhoneStepOneFragment.class, null);

        // Titles are recolored only after addTab has created the tab views.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            TextView tabTitle = tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            tabTitle.setTextColor(Color.parseColor("#212B59"));
        }

        return tabHost;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the host's own view is the tab host; the tab contents leave it alone.
        if (tabHost == getView())
            tabHost = null;
    }
}
