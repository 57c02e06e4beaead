/*
 * Binds the fragment_charge_card_step_two layout: a FrameLayout root, a confirm button and four
 * TextViews for barcode, due date, e-mail and payment date. inflate builds the view tree and hands
 * its root to bind. bind checks each child in turn and is the only caller of the private
 * constructor, so a returned instance never holds a null field.
 */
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

public final class FragmentChargeCardStepTwoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final Button btnConfirmCharge;
    /**
     * The same object as rootView; bind passes its single cast of the root for both.
     */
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

    private FragmentChargeCardStepTwoBinding(@NonNull FrameLayout rootView, @NonNull Button btnConfirmCharge, @NonNull FrameLayout frameLayout, @NonNull TextView txtBarcode, @NonNull TextView txtDueDate, @NonNull TextView txtEmailBoleto, @NonNull TextView txtPaymentDate) {
        this.rootView = rootView;
        this.btnConfirmCharge = btnConfirmCharge;
        this.frameLayout = frameLayout;
        this.txtBarcode = txtBarcode;
        this.txtDueDate = txtDueDate;
        this.txtEmailBoleto = txtEmailBoleto;
        this.txtPaymentDate = txtPaymentDate;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentChargeCardStepTwoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent leaves the root's layout parameters unresolved against any container, and
        // the root stays detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentChargeCardStepTwoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only provides layout parameters; the addView below
        // attaches, and a null parent with attachToParent true throws NullPointerException.
        View root = layoutInflater.inflate(R.layout.fragment_charge_card_step_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChargeCardStepTwoBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so the exception names the first missing id. For
        // example, if txtBarcode is absent, btnConfirmCharge was found and the message names
        // txtBarcode.
        int id = R.id.btnConfirmCharge;
        Button btnConfirmCharge = ViewBindings.findChildViewById(view, R.id.btnConfirmCharge);
        if (btnConfirmCharge != null) {
            // The root is cast right after the button is found, so a root that is not a
            // FrameLayout throws ClassCastException before any text view is looked up.
            FrameLayout frameLayout = (FrameLayout) view;
            id = R.id.txtBarcode;
            TextView txtBarcode = ViewBindings.findChildViewById(view, R.id.txtBarcode);
            if (txtBarcode != null) {
                id = R.id.txtDueDate;
                TextView txtDueDate = ViewBindings.findChildViewById(view, R.id.txtDueDate);
                if (txtDueDate != null) {
                    id = R.id.txtEmailBoleto;
                    TextView txtEmailBoleto = ViewBindings.findChildViewById(view, R.id.txtEmailBoleto);
                    if (txtEmailBoleto != null) {
                        id = R.id.txtPaymentDate;
                        TextView txtPaymentDate = ViewBindings.findChildViewById(view, R.id.txtPaymentDate);
                        if (txtPaymentDate != null) {
                            return new FragmentChargeCardStepTwoBinding(frameLayout, btnConfirmCharge, frameLayout, txtBarcode, txtDueDate, txtEmailBoleto, txtPaymentDate);
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; getResourceName expands id into its full name, so the
        // message shows which layout entry is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
