/*
 * Wraps one inflated rv_charge_card_history_item, a LinearLayout holding three TextViews, so that
 * code filling it can use typed fields instead of repeated lookups. inflate builds the tree and
 * calls bind. bind checks the three IDs in order, throws naming the first one missing, and
 * otherwise builds the instance.
 */
package com.meltetra.bRendimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetra.bRendimento.R;

public final class RvChargeCardHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDueDate;

  @NonNull
  public final TextView txtValue;

  private RvChargeCardHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView txtDate,
      @NonNull TextView txtDueDate, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.txtDate = txtDate;
    this.txtDueDate = txtDueDate;
    this.txtValue = txtValue;
  }

  @NonNull
  public static RvChargeCardHistoryItemBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still holds the failed ID for the
    // message.
    int id;
    // The first null lookup breaks out. If txtDueDate and txtValue are both missing, only
    // txtDueDate is named.
    missingId:
    {
      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDueDate;
      TextView txtDueDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDueDate == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast with a ClassCastException, after the
      // three lookups succeed.
      return new RvChargeCardHistoryItemBinding((LinearLayout) rootView, txtDate, txtDueDate,
          txtValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RvChargeCardHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvChargeCardHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. Attaching waits for addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_charge_card_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
