package com.meltetra.bRendimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetra.bRendimento.R;

/**
 * Holds the views of the second card-charge step. Every field is non-null once bind returns,
 * because bind throws rather than build with a missing view.
 */
public final class FragmentChargeCardStepTwoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final Button btnConfirmCharge;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final TextView txtBarcode;
    @NonNull
    public final TextView txtDueDate;
    @NonNull
    public final TextView txtEmailBoleto;
    @NonNull
    public final TextView txtPaymentDate;

    /**
     * Parameters follow field order. bind passes the same root object as both the first and the
     * third argument.
     */
    private FragmentChargeCardStepTwoBinding(@NonNull FrameLayout frameLayout, @NonNull Button button, @NonNull FrameLayout frameLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = frameLayout;
        this.btnConfirmCharge = button;
        this.frameLayout = frameLayout2;
        this.txtBarcode = textView;
        this.txtDueDate = textView2;
        this.txtEmailBoleto = textView3;
        this.txtPaymentDate = textView4;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentChargeCardStepTwoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentChargeCardStepTwoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_charge_card_step_two, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentChargeCardStepTwoBinding bind(@NonNull View view) {
        // i is reassigned before each lookup so the exception names the first missing id. For
        // example, if txtBarcode is absent, btnConfirmCharge was found and the message names
        // txtBarcode.
        int i = R.id.btnConfirmCharge;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnConfirmCharge);
        if (button != null) {
            // The root is cast only after the button is found. A root that is not a FrameLayout
            // fails here with ClassCastException.
            FrameLayout frameLayout = (FrameLayout) view;
            i = R.id.txtBarcode;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.txtBarcode);
            if (textView != null) {
                i = R.id.txtDueDate;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.txtDueDate);
                if (textView2 != null) {
                    i = R.id.txtEmailBoleto;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.txtEmailBoleto);
                    if (textView3 != null) {
                        i = R.id.txtPaymentDate;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.txtPaymentDate);
                        if (textView4 != null) {
                            // frameLayout is passed twice, so the public frameLayout field and
                            // getRoot return the same view.
                            return new FragmentChargeCardStepTwoBinding(frameLayout, button, frameLayout, textView, textView2, textView3, textView4);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
