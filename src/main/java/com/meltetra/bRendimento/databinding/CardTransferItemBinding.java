/*
 * Holds typed references to the views of the lv_card_transfer_item layout under a LinearLayout
 * root: an ImageView, a nested LinearLayout, three TextViews and a plain View. inflate creates the
 * view tree and passes the root to bind. bind looks up the six children in field order and builds
 * the instance only when all are present. Otherwise it throws a NullPointerException naming the
 * first id it missed.
 */
package com.meltetra.bRendimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetra.bRendimento.R;

public final class CardTransferItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final LinearLayout llItemTransfer;

  @NonNull
  public final TextView txtBeneficiaryName;

  @NonNull
  public final TextView txtNumberSerie;

  @NonNull
  public final TextView txtUpperLetterName;

  /**
   * Typed as plain View, so bind accepts any view class carrying this id.
   */
  @NonNull
  public final View viewBackground;

  /**
   * Private, so instances come only from bind after all six lookups succeeded.
   */
  private CardTransferItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnRemove,
      @NonNull LinearLayout llItemTransfer, @NonNull TextView txtBeneficiaryName,
      @NonNull TextView txtNumberSerie, @NonNull TextView txtUpperLetterName,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.llItemTransfer = llItemTransfer;
    this.txtBeneficiaryName = txtBeneficiaryName;
    this.txtNumberSerie = txtNumberSerie;
    this.txtUpperLetterName = txtUpperLetterName;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTransferItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTransferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.lv_card_transfer_item, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers attaching must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTransferItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnRemove;
      // If no view with this id is under rootView, control leaves the block with id holding
      // R.id.btnRemove.
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.llItemTransfer;
      LinearLayout llItemTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llItemTransfer == null) {
        break missingId;
      }

      id = R.id.txtBeneficiaryName;
      TextView txtBeneficiaryName = ViewBindings.findChildViewById(rootView, id);
      if (txtBeneficiaryName == null) {
        break missingId;
      }

      id = R.id.txtNumberSerie;
      TextView txtNumberSerie = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberSerie == null) {
        break missingId;
      }

      id = R.id.txtUpperLetterName;
      TextView txtUpperLetterName = ViewBindings.findChildViewById(rootView, id);
      if (txtUpperLetterName == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new CardTransferItemBinding((LinearLayout) rootView, btnRemove, llItemTransfer,
          txtBeneficiaryName, txtNumberSerie, txtUpperLetterName, viewBackground);
    }
    // Example: with both txtNumberSerie and viewBackground absent, id holds R.id.txtNumberSerie,
    // so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
