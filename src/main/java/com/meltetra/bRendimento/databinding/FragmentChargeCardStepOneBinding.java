/*
 * Gives typed references to the views of the fragment_charge_card_step_one layout, whose root is a
 * FrameLayout. inflate creates the layout and passes its root to bind. bind finds seven child
 * views by id in order and aborts at the first one that is missing. The root is exposed twice:
 * through getRoot and through the rootContainer field, which refers to the same object. Because
 * rootContainer is taken from the root itself, it needs no lookup and can never be the reported
 * missing view.
 */
package com.meltetra.bRendimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetra.bRendimento.R;

public final class FragmentChargeCardStepOneBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same instance as rootContainer, so either can be used
   * interchangeably.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCreateDocument;

  /**
   * The three EditText fields must be EditText instances in the layout; the typed lookup in bind
   * casts each one.
   */
  @NonNull
  public final EditText edtAmount;

  @NonNull
  public final EditText edtChargeValue;

  @NonNull
  public final EditText edtTax;

  @NonNull
  public final LinearLayout llTaxChargeCard;

  /**
   * Set from a cast of the root instead of a child search, because the root carries this id itself
   * and a search beneath the root would not return it.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final TextView txtCardNumber;

  @NonNull
  public final TextView txtTypePayment;

  private FragmentChargeCardStepOneBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCreateDocument, @NonNull EditText edtAmount,
      @NonNull EditText edtChargeValue, @NonNull EditText edtTax,
      @NonNull LinearLayout llTaxChargeCard, @NonNull FrameLayout rootContainer,
      @NonNull TextView txtCardNumber, @NonNull TextView txtTypePayment) {
    this.rootView = rootView;
    this.btnCreateDocument = btnCreateDocument;
    this.edtAmount = edtAmount;
    this.edtChargeValue = edtChargeValue;
    this.edtTax = edtTax;
    this.llTaxChargeCard = llTaxChargeCard;
    this.rootContainer = rootContainer;
    this.txtCardNumber = txtCardNumber;
    this.txtTypePayment = txtTypePayment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChargeCardStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are not resolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChargeCardStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind receives the FrameLayout root. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_charge_card_step_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChargeCardStepOneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing child leaves this block with id naming it. For example, if txtTypePayment is
    // absent, all earlier lookups succeed, and id stays R.id.txtTypePayment when the block is
    // left.
    missingId: {
      id = R.id.btnCreateDocument;
      Button btnCreateDocument = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateDocument == null) {
        break missingId;
      }

      id = R.id.edtAmount;
      EditText edtAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtAmount == null) {
        break missingId;
      }

      id = R.id.edtChargeValue;
      EditText edtChargeValue = ViewBindings.findChildViewById(rootView, id);
      if (edtChargeValue == null) {
        break missingId;
      }

      id = R.id.edtTax;
      EditText edtTax = ViewBindings.findChildViewById(rootView, id);
      if (edtTax == null) {
        break missingId;
      }

      id = R.id.llTaxChargeCard;
      LinearLayout llTaxChargeCard = ViewBindings.findChildViewById(rootView, id);
      if (llTaxChargeCard == null) {
        break missingId;
      }

      // Cannot fail, so it does not set id. A root that is not a FrameLayout throws
      // ClassCastException here, before the two remaining lookups run.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.txtCardNumber;
      TextView txtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCardNumber == null) {
        break missingId;
      }

      id = R.id.txtTypePayment;
      TextView txtTypePayment = ViewBindings.findChildViewById(rootView, id);
      if (txtTypePayment == null) {
        break missingId;
      }

      return new FragmentChargeCardStepOneBinding((FrameLayout) rootView, btnCreateDocument,
          edtAmount, edtChargeValue, edtTax, llTaxChargeCard, rootContainer, txtCardNumber,
          txtTypePayment);
    }
    // Resolves the id to a package:id/entry name for the exception text; rootContainer can never
    // appear in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
