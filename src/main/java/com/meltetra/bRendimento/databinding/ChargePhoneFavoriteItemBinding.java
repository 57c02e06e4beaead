/*
 * Gives typed references to the views of one favorite-item row, inflated from the
 * lv_charge_phone_favorite_item layout, whose root is a LinearLayout. inflate creates the row and
 * passes its root to bind. bind finds six child views by id, stopping at the first one that is
 * missing and throwing with its resource name. A separate instance is needed for each inflated
 * row, because the fields are fixed to the tree they were bound from.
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

public final class ChargePhoneFavoriteItemBinding implements ViewBinding {
  /**
   * The row root returned by getRoot. It is distinct from llItemFavorite, which is a LinearLayout
   * found by id beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final LinearLayout llItemFavorite;

  @NonNull
  public final TextView txtFavoriteName;

  @NonNull
  public final TextView txtPhoneNumber;

  @NonNull
  public final TextView txtUpperLetterName;

  /**
   * Typed only as View, so bind accepts any view class with this id.
   */
  @NonNull
  public final View viewBackground;

  private ChargePhoneFavoriteItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnRemove, @NonNull LinearLayout llItemFavorite,
      @NonNull TextView txtFavoriteName, @NonNull TextView txtPhoneNumber,
      @NonNull TextView txtUpperLetterName, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.llItemFavorite = llItemFavorite;
    this.txtFavoriteName = txtFavoriteName;
    this.txtPhoneNumber = txtPhoneNumber;
    this.txtUpperLetterName = txtUpperLetterName;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargePhoneFavoriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargePhoneFavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource name differs from the class name, so any rename must keep the two in step. No
    // attach happens here, so the returned view is the row root.
    View root = inflater.inflate(R.layout.lv_charge_phone_favorite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargePhoneFavoriteItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order shown. If txtPhoneNumber is absent, btnRemove, llItemFavorite and
    // txtFavoriteName are found first, the block is left with id set to R.id.txtPhoneNumber, and
    // the remaining lookups are skipped.
    missingId: {
      id = R.id.btnRemove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.llItemFavorite;
      LinearLayout llItemFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llItemFavorite == null) {
        break missingId;
      }

      id = R.id.txtFavoriteName;
      TextView txtFavoriteName = ViewBindings.findChildViewById(rootView, id);
      if (txtFavoriteName == null) {
        break missingId;
      }

      id = R.id.txtPhoneNumber;
      TextView txtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneNumber == null) {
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

      // The root must be a LinearLayout for this cast to succeed; any other root class throws
      // ClassCastException.
      return new ChargePhoneFavoriteItemBinding((LinearLayout) rootView, btnRemove, llItemFavorite,
          txtFavoriteName, txtPhoneNumber, txtUpperLetterName, viewBackground);
    }
    // Turns the id into its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
