/*
 * Gives typed access to the three buttons, one LinearLayout and one TextView of
 * fragment_charge_phone_step_one_new_charge, whose root is a FrameLayout. inflate builds the tree
 * and passes it to bind. bind looks up the five views by ID in order, throws on the first one
 * missing, and otherwise hands them to the private constructor. getRoot then returns the
 * FrameLayout.
 */
package com.meltetra.bRendimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetra.bRendimento.R;

public final class FragmentChargePhoneStepOneNewChargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final Button btnOperator;

  @NonNull
  public final Button btnState;

  @NonNull
  public final LinearLayout llFavouriteSelected;

  @NonNull
  public final TextView txtFavouriteSelected;

  private FragmentChargePhoneStepOneNewChargeBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnNextStep, @NonNull Button btnOperator, @NonNull Button btnState,
      @NonNull LinearLayout llFavouriteSelected, @NonNull TextView txtFavouriteSelected) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.btnOperator = btnOperator;
    this.btnState = btnState;
    this.llFavouriteSelected = llFavouriteSelected;
    this.txtFavouriteSelected = txtFavouriteSelected;
  }

  @NonNull
  public static FragmentChargePhoneStepOneNewChargeBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it holds the ID that failed.
    int id;
    // The lookups stop at the first missing ID. For example, a layout lacking both btnState and
    // txtFavouriteSelected reports only btnState, because the break skips the later lookup.
    missingId:
    {
      id = R.id.btnNextStep;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.btnOperator;
      Button btnOperator = ViewBindings.findChildViewById(rootView, id);
      if (btnOperator == null) {
        break missingId;
      }

      id = R.id.btnState;
      Button btnState = ViewBindings.findChildViewById(rootView, id);
      if (btnState == null) {
        break missingId;
      }

      id = R.id.llFavouriteSelected;
      LinearLayout llFavouriteSelected = ViewBindings.findChildViewById(rootView, id);
      if (llFavouriteSelected == null) {
        break missingId;
      }

      id = R.id.txtFavouriteSelected;
      TextView txtFavouriteSelected = ViewBindings.findChildViewById(rootView, id);
      if (txtFavouriteSelected == null) {
        break missingId;
      }

      // Casts the root to FrameLayout. A root of another type fails here with a
      // ClassCastException, only after all five lookups have succeeded.
      return new FragmentChargePhoneStepOneNewChargeBinding((FrameLayout) rootView, btnNextStep,
          btnOperator, btnState, llFavouriteSelected, txtFavouriteSelected);
    }
    // Converts the numeric ID into its resource name, of the form package:id/name, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentChargePhoneStepOneNewChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChargePhoneStepOneNewChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to addView so that bind gets this
    // layout's root, not the parent.
    View root = inflater.inflate(R.layout.fragment_charge_phone_step_one_new_charge, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
