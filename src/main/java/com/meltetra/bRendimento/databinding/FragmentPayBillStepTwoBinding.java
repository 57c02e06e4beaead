/*
 * Binds the fragment_pay_bill_step_two layout to typed fields for the pay-bill form: a button,
 * editable inputs, the llTaxBill container and text views. inflate builds the tree and passes its
 * root to bind, which finds each child by id and hands them to the private constructor. The root
 * is treated as a FrameLayout. There is no include here, so every field is a view taken directly
 * from the tree, and any missing id makes bind throw.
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

public final class FragmentPayBillStepTwoBinding implements ViewBinding {
  /**
   * Layout root, reachable only through getRoot; no public field refers to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnPayBill;

  @NonNull
  public final EditText edtAmount;

  @NonNull
  public final EditText edtBillValue;

  @NonNull
  public final EditText edtCardPassword;

  @NonNull
  public final EditText edtDescPayment;

  @NonNull
  public final EditText edtDiscount;

  @NonNull
  public final EditText edtDueDate;

  @NonNull
  public final EditText edtTax;

  @NonNull
  public final LinearLayout llTaxBill;

  @NonNull
  public final TextView txtBarcode;

  @NonNull
  public final TextView txtCardNumber;

  @NonNull
  public final TextView txtTypePayment;

  /**
   * Private, so instances exist only after bind has found all twelve child views.
   */
  private FragmentPayBillStepTwoBinding(@NonNull FrameLayout rootView, @NonNull Button btnPayBill,
      @NonNull EditText edtAmount, @NonNull EditText edtBillValue,
      @NonNull EditText edtCardPassword, @NonNull EditText edtDescPayment,
      @NonNull EditText edtDiscount, @NonNull EditText edtDueDate, @NonNull EditText edtTax,
      @NonNull LinearLayout llTaxBill, @NonNull TextView txtBarcode,
      @NonNull TextView txtCardNumber, @NonNull TextView txtTypePayment) {
    this.rootView = rootView;
    this.btnPayBill = btnPayBill;
    this.edtAmount = edtAmount;
    this.edtBillValue = edtBillValue;
    this.edtCardPassword = edtCardPassword;
    this.edtDescPayment = edtDescPayment;
    this.edtDiscount = edtDiscount;
    this.edtDueDate = edtDueDate;
    this.edtTax = edtTax;
    this.llTaxBill = llTaxBill;
    this.txtBarcode = txtBarcode;
    this.txtCardNumber = txtCardNumber;
    this.txtTypePayment = txtTypePayment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayBillStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are ignored and the caller must attach the
    // returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayBillStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root and parent serves only for layout
    // params; attaching is done by the addView below.
    View root = inflater.inflate(R.layout.fragment_pay_bill_step_two, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attach comes first, so a bind failure leaves the view inside parent.
    return bind(root);
  }

  /**
   * Accepts a tree from this layout inflated anywhere; a root that is not a FrameLayout fails the
   * cast at the return with ClassCastException.
   */
  @NonNull
  public static FragmentPayBillStepTwoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error message.
    int id;
    // Example: a tree without edtTax gets through the first seven lookups, breaks with id equal to
    // R.id.edtTax, and the message names that id.
    missingId: {
      id = R.id.btnPayBill;
      // findChildViewById gives null for an absent id. The value is cast to the variable's type,
      // so a different widget class under this id throws ClassCastException.
      Button btnPayBill = ViewBindings.findChildViewById(rootView, id);
      if (btnPayBill == null) {
        break missingId;
      }

      id = R.id.edtAmount;
      EditText edtAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtAmount == null) {
        break missingId;
      }

      id = R.id.edtBillValue;
      EditText edtBillValue = ViewBindings.findChildViewById(rootView, id);
      if (edtBillValue == null) {
        break missingId;
      }

      id = R.id.edtCardPassword;
      EditText edtCardPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtCardPassword == null) {
        break missingId;
      }

      id = R.id.edtDescPayment;
      EditText edtDescPayment = ViewBindings.findChildViewById(rootView, id);
      if (edtDescPayment == null) {
        break missingId;
      }

      id = R.id.edtDiscount;
      EditText edtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (edtDiscount == null) {
        break missingId;
      }

      id = R.id.edtDueDate;
      EditText edtDueDate = ViewBindings.findChildViewById(rootView, id);
      if (edtDueDate == null) {
        break missingId;
      }

      id = R.id.edtTax;
      EditText edtTax = ViewBindings.findChildViewById(rootView, id);
      if (edtTax == null) {
        break missingId;
      }

      id = R.id.llTaxBill;
      LinearLayout llTaxBill = ViewBindings.findChildViewById(rootView, id);
      if (llTaxBill == null) {
        break missingId;
      }

      id = R.id.txtBarcode;
      TextView txtBarcode = ViewBindings.findChildViewById(rootView, id);
      if (txtBarcode == null) {
        break missingId;
      }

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

      // The FrameLayout cast is the last check, reached only once all lookups have succeeded.
      return new FragmentPayBillStepTwoBinding((FrameLayout) rootView, btnPayBill, edtAmount,
          edtBillValue, edtCardPassword, edtDescPayment, edtDiscount, edtDueDate, edtTax,
          llTaxBill, txtBarcode, txtCardNumber, txtTypePayment);
    }
    // Reached only by a break; getResourceName turns the last assigned id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
