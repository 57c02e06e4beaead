/*
 * Exposes the views of the activity_payment_history_detail layout as typed fields. inflate creates
 * the tree and hands its root to bind; bind looks up the toolbar include, llTaxBill and the text
 * views by id, wraps the include in IncToolbarBinding, and passes them all to the private
 * constructor. The root is used as a RelativeLayout and is returned by getRoot. Any missing id
 * makes bind throw, so a returned binding has every field filled.
 */
package com.meltetra.bRendimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetra.bRendimento.R;

public final class ActivityPaymentHistoryDetailBinding implements ViewBinding {
  /**
   * Layout root; this class has no separate rootLayout field, so getRoot is the only way to reach
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included toolbar, built during bind from the view found under
   * R.id.include.
   */
  @NonNull
  public final IncToolbarBinding include;

  /**
   * Container found by its own id, so its children's text views, such as txtTax and txtBillValue
   * if they sit inside it, are still looked up separately from the root.
   */
  @NonNull
  public final LinearLayout llTaxBill;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtAuthCode;

  @NonNull
  public final TextView txtBillValue;

  @NonNull
  public final TextView txtDescPayment;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtDueDate;

  @NonNull
  public final TextView txtPaymentCode;

  @NonNull
  public final TextView txtPaymentDate;

  @NonNull
  public final TextView txtTax;

  @NonNull
  public final TextView txtTypePayment;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private ActivityPaymentHistoryDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull IncToolbarBinding include, @NonNull LinearLayout llTaxBill,
      @NonNull TextView txtAmount, @NonNull TextView txtAuthCode, @NonNull TextView txtBillValue,
      @NonNull TextView txtDescPayment, @NonNull TextView txtDiscount, @NonNull TextView txtDueDate,
      @NonNull TextView txtPaymentCode, @NonNull TextView txtPaymentDate, @NonNull TextView txtTax,
      @NonNull TextView txtTypePayment) {
    this.rootView = rootView;
    this.include = include;
    this.llTaxBill = llTaxBill;
    this.txtAmount = txtAmount;
    this.txtAuthCode = txtAuthCode;
    this.txtBillValue = txtBillValue;
    this.txtDescPayment = txtDescPayment;
    this.txtDiscount = txtDiscount;
    this.txtDueDate = txtDueDate;
    this.txtPaymentCode = txtPaymentCode;
    this.txtPaymentDate = txtPaymentDate;
    this.txtTax = txtTax;
    this.txtTypePayment = txtTypePayment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied and the caller attaches the
    // view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root even when a parent is
    // given; parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_payment_history_detail, parent, false);
    // parent.addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already inside parent.
    return bind(root);
  }

  /**
   * Usable on a tree inflated elsewhere, as long as its root is a RelativeLayout; the cast in the
   * return statement throws ClassCastException otherwise.
   */
  @NonNull
  public static ActivityPaymentHistoryDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error message.
    int id;
    missingId: {
      // The include is checked first, so a layout missing both the include and later views reports
      // R.id.include.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so IncToolbarBinding.bind never receives null
      // from here.
      IncToolbarBinding binding_include = IncToolbarBinding.bind(include);

      id = R.id.llTaxBill;
      // findChildViewById returns null when no child carries the id, and the result is cast to the
      // variable's type, so a view of another class under this id throws ClassCastException.
      LinearLayout llTaxBill = ViewBindings.findChildViewById(rootView, id);
      if (llTaxBill == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtAuthCode;
      TextView txtAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (txtAuthCode == null) {
        break missingId;
      }

      id = R.id.txtBillValue;
      TextView txtBillValue = ViewBindings.findChildViewById(rootView, id);
      if (txtBillValue == null) {
        break missingId;
      }

      id = R.id.txtDescPayment;
      TextView txtDescPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtDescPayment == null) {
        break missingId;
      }

      id = R.id.txtDiscount;
      TextView txtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscount == null) {
        break missingId;
      }

      id = R.id.txtDueDate;
      TextView txtDueDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDueDate == null) {
        break missingId;
      }

      id = R.id.txtPaymentCode;
      TextView txtPaymentCode = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentCode == null) {
        break missingId;
      }

      id = R.id.txtPaymentDate;
      TextView txtPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentDate == null) {
        break missingId;
      }

      id = R.id.txtTax;
      TextView txtTax = ViewBindings.findChildViewById(rootView, id);
      if (txtTax == null) {
        break missingId;
      }

      id = R.id.txtTypePayment;
      TextView txtTypePayment = ViewBindings.findChildViewById(rootView, id);
      if (txtTypePayment == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after every lookup succeeds, unlike the layouts that
      // bind a rootLayout field midway.
      return new ActivityPaymentHistoryDetailBinding((RelativeLayout) rootView, binding_include,
          llTaxBill, txtAmount, txtAuthCode, txtBillValue, txtDescPayment, txtDiscount, txtDueDate,
          txtPaymentCode, txtPaymentDate, txtTax, txtTypePayment);
    }
    // Only a break reaches here, with id holding the id of the view not found; getResourceName
    // gives its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as NullPointerException, so callers that handle a bad layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
