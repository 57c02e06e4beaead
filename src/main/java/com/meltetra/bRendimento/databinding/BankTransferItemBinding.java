/*
 * Holds typed references to the views of the lv_bank_transfer_item layout under a LinearLayout
 * root: an ImageView, a nested LinearLayout, six TextViews and a plain View. inflate builds the
 * view tree and passes its root to bind. bind finds each of the nine children by id in field order
 * and either calls the private constructor or throws a NullPointerException naming the first
 * missing id. The fields are final, so one instance stays tied to one inflated tree.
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

public final class BankTransferItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final LinearLayout llItemTransfer;

  @NonNull
  public final TextView txtAccount;

  @NonNull
  public final TextView txtAgency;

  @NonNull
  public final TextView txtBank;

  @NonNull
  public final TextView txtBeneficiaryName;

  @NonNull
  public final TextView txtDocument;

  @NonNull
  public final TextView txtUpperLetterName;

  /**
   * Typed only as View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View viewBackground;

  /**
   * Private, so bind's null checks are the only way in.
   */
  private BankTransferItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnEdit,
      @NonNull LinearLayout llItemTransfer, @NonNull TextView txtAccount,
      @NonNull TextView txtAgency, @NonNull TextView txtBank, @NonNull TextView txtBeneficiaryName,
      @NonNull TextView txtDocument, @NonNull TextView txtUpperLetterName,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.llItemTransfer = llItemTransfer;
    this.txtAccount = txtAccount;
    this.txtAgency = txtAgency;
    this.txtBank = txtBank;
    this.txtBeneficiaryName = txtBeneficiaryName;
    this.txtDocument = txtDocument;
    this.txtUpperLetterName = txtUpperLetterName;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankTransferItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankTransferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attachToRoot
    // stays false.
    View root = inflater.inflate(R.layout.lv_bank_transfer_item, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankTransferItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnEdit;
      // A null result, meaning no view with this id under rootView, jumps to the error path with
      // id set to R.id.btnEdit.
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.llItemTransfer;
      LinearLayout llItemTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llItemTransfer == null) {
        break missingId;
      }

      id = R.id.txtAccount;
      TextView txtAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtAccount == null) {
        break missingId;
      }

      id = R.id.txtAgency;
      TextView txtAgency = ViewBindings.findChildViewById(rootView, id);
      if (txtAgency == null) {
        break missingId;
      }

      id = R.id.txtBank;
      TextView txtBank = ViewBindings.findChildViewById(rootView, id);
      if (txtBank == null) {
        break missingId;
      }

      id = R.id.txtBeneficiaryName;
      TextView txtBeneficiaryName = ViewBindings.findChildViewById(rootView, id);
      if (txtBeneficiaryName == null) {
        break missingId;
      }

      id = R.id.txtDocument;
      TextView txtDocument = ViewBindings.findChildViewById(rootView, id);
      if (txtDocument == null) {
        break missingId;
      }

      id = R.id.txtUpperLetterName;
      TextView txtUpperLetterName = ViewBindings.findChildViewById(rootView, id);
      if (txtUpperLetterName == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      // Any View class passes here, unlike the typed lookups above, where a wrong class fails the
      // assignment with ClassCastException.
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; all nine children
      // were found before it runs.
      return new BankTransferItemBinding((LinearLayout) rootView, btnEdit, llItemTransfer,
          txtAccount, txtAgency, txtBank, txtBeneficiaryName, txtDocument, txtUpperLetterName,
          viewBackground);
    }
    // getResourceName turns the remembered id into a package:id/name string, e.g. ending in
    // id/txtAgency when txtAgency was the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
