/*
 * Holds typed references to the views of rescue_password_bottom_drawer_layout under a
 * ConstraintLayout root. These are a button, two SwitchCompat toggles, text and image views,
 * nested layouts and three plain View separators. Callers get an instance through inflate, which
 * builds the tree and calls bind, or call bind on a tree they already have. bind resolves all
 * seventeen IDs in order and throws if any is missing, so a constructed instance never holds a
 * null. The private constructor sets every final field once, and getRoot exposes the root.
 */
package com.meltetra.bRendimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetra.bRendimento.R;

public final class RescuePasswordBottomDrawerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSend;

  /**
   * A nested ConstraintLayout found by ID, as is clForgotPassword; the root itself is held
   * separately in rootView.
   */
  @NonNull
  public final ConstraintLayout clAssistance;

  @NonNull
  public final ConstraintLayout clForgotPassword;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ImageView ivHandle;

  @NonNull
  public final ImageView ivSinc;

  @NonNull
  public final SwitchCompat swEmail;

  @NonNull
  public final SwitchCompat swSms;

  /**
   * Despite the tv prefix, this is typed LinearLayout to match the R.id.tv_about lookup in bind.
   * tvSinc is the same case, so neither offers TextView methods.
   */
  @NonNull
  public final LinearLayout tvAbout;

  @NonNull
  public final TextView tvReceiveEmail;

  @NonNull
  public final TextView tvReceiveNumber;

  @NonNull
  public final TextView tvRecuePasswordInfo;

  @NonNull
  public final LinearLayout tvSinc;

  @NonNull
  public final TextView txtRecuePassword;

  /**
   * Typed as plain View, as are the other two separators, so only View methods are available on
   * them.
   */
  @NonNull
  public final View vSeparator1;

  @NonNull
  public final View vSeparator2;

  @NonNull
  public final View vSeparator3;

  /**
   * Private so that the only way in is bind, which guarantees that every argument is non-null
   * before it gets here.
   */
  private RescuePasswordBottomDrawerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSend,
      @NonNull ConstraintLayout clAssistance, @NonNull ConstraintLayout clForgotPassword,
      @NonNull ImageView ivAbout, @NonNull ImageView ivHandle, @NonNull ImageView ivSinc,
      @NonNull SwitchCompat swEmail, @NonNull SwitchCompat swSms, @NonNull LinearLayout tvAbout,
      @NonNull TextView tvReceiveEmail, @NonNull TextView tvReceiveNumber,
      @NonNull TextView tvRecuePasswordInfo, @NonNull LinearLayout tvSinc, @NonNull TextView txtRecuePassword,
      @NonNull View vSeparator1, @NonNull View vSeparator2, @NonNull View vSeparator3) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.clAssistance = clAssistance;
    this.clForgotPassword = clForgotPassword;
    this.ivAbout = ivAbout;
    this.ivHandle = ivHandle;
    this.ivSinc = ivSinc;
    this.swEmail = swEmail;
    this.swSms = swSms;
    this.tvAbout = tvAbout;
    this.tvReceiveEmail = tvReceiveEmail;
    this.tvReceiveNumber = tvReceiveNumber;
    this.tvRecuePasswordInfo = tvRecuePasswordInfo;
    this.tvSinc = tvSinc;
    this.txtRecuePassword = txtRecuePassword;
    this.vSeparator1 = vSeparator1;
    this.vSeparator2 = vSeparator2;
    this.vSeparator3 = vSeparator3;
  }

  @NonNull
  public static RescuePasswordBottomDrawerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the ID of the failed lookup survives the break
    // and can be named in the exception.
    int id;
    // Each lookup that returns null leaves this block immediately, so only the first missing view
    // is reported. If swEmail and swSms were both absent, id would hold R.id.swEmail and the
    // exception would name only that one.
    missingId:
    {
      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.clAssistance;
      ConstraintLayout clAssistance = ViewBindings.findChildViewById(rootView, id);
      if (clAssistance == null) {
        break missingId;
      }

      id = R.id.clForgotPassword;
      ConstraintLayout clForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (clForgotPassword == null) {
        break missingId;
      }

      // The resource ID here is iv_about while the field is ivAbout. The exception message reports
      // the resource name, not the field name. The same holds for the other underscored IDs below.
      id = R.id.iv_about;
      ImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.iv_handle;
      ImageView ivHandle = ViewBindings.findChildViewById(rootView, id);
      if (ivHandle == null) {
        break missingId;
      }

      id = R.id.iv_sinc;
      ImageView ivSinc = ViewBindings.findChildViewById(rootView, id);
      if (ivSinc == null) {
        break missingId;
      }

      id = R.id.swEmail;
      SwitchCompat swEmail = ViewBindings.findChildViewById(rootView, id);
      if (swEmail == null) {
        break missingId;
      }

      id = R.id.swSms;
      SwitchCompat swSms = ViewBindings.findChildViewById(rootView, id);
      if (swSms == null) {
        break missingId;
      }

      id = R.id.tv_about;
      LinearLayout tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvReceiveEmail;
      TextView tvReceiveEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveEmail == null) {
        break missingId;
      }

      id = R.id.tvReceiveNumber;
      TextView tvReceiveNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveNumber == null) {
        break missingId;
      }

      id = R.id.tvRecuePasswordInfo;
      TextView tvRecuePasswordInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRecuePasswordInfo == null) {
        break missingId;
      }

      id = R.id.tv_sinc;
      LinearLayout tvSinc = ViewBindings.findChildViewById(rootView, id);
      if (tvSinc == null) {
        break missingId;
      }

      id = R.id.txtRecuePassword;
      TextView txtRecuePassword = ViewBindings.findChildViewById(rootView, id);
      if (txtRecuePassword == null) {
        break missingId;
      }

      id = R.id.v_separator1;
      View vSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator1 == null) {
        break missingId;
      }

      id = R.id.v_separator2;
      View vSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator2 == null) {
        break missingId;
      }

      id = R.id.v_separator3;
      View vSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator3 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A root of another type throws a ClassCastException,
      // only after all seventeen lookups have succeeded.
      return new RescuePasswordBottomDrawerBinding((ConstraintLayout) rootView, btnSend,
          clAssistance, clForgotPassword, ivAbout, ivHandle, ivSinc, swEmail, swSms, tvAbout,
          tvReceiveEmail, tvReceiveNumber, tvRecuePasswordInfo, tvSinc, txtRecuePassword,
          vSeparator1, vSeparator2, vSeparator3);
    }
    // Builds a readable name from the numeric ID. For a missing swSms, for instance, the message
    // ends with id/swSms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RescuePasswordBottomDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RescuePasswordBottomDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout params. Attaching is done by
    // addView so that bind always receives this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.rescue_password_bottom_drawer_layout, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    // Returns the same object each call, typed as ConstraintLayout so callers need no cast.
    return rootView;
  }
}
