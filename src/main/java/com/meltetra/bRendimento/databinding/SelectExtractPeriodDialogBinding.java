/*
 * Binds the select_extract_period_dialog layout, a confirm button and two date pickers under a
 * LinearLayout root, to typed fields. inflate builds the tree and passes its root to bind, which
 * checks each id and then builds the immutable binding. bind throws if any of the three views is
 * missing.
 */
package com.meltetra.bRendimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetra.bRendimento.R;

public final class SelectExtractPeriodDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmPeriod;

  @NonNull
  public final DatePicker datePickerFrom;

  @NonNull
  public final DatePicker datePickerTo;

  /**
   * Private, so bind's null checks always run before construction.
   */
  private SelectExtractPeriodDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirmPeriod, @NonNull DatePicker datePickerFrom,
      @NonNull DatePicker datePickerTo) {
    this.rootView = rootView;
    this.btnConfirmPeriod = btnConfirmPeriod;
    this.datePickerFrom = datePickerFrom;
    this.datePickerTo = datePickerTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectExtractPeriodDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectExtractPeriodDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and the result is the layout
    // root; attaching happens below.
    View root = inflater.inflate(R.layout.select_extract_period_dialog, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout; the cast at the return throws ClassCastException otherwise,
   * after all three lookups pass.
   */
  @NonNull
  public static SelectExtractPeriodDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error message.
    int id;
    missingId: {
      id = R.id.btnConfirmPeriod;
      Button btnConfirmPeriod = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPeriod == null) {
        break missingId;
      }

      id = R.id.datePickerFrom;
      // The two pickers are separate views, and bind looks each one up by its own id.
      DatePicker datePickerFrom = ViewBindings.findChildViewById(rootView, id);
      if (datePickerFrom == null) {
        break missingId;
      }

      id = R.id.datePickerTo;
      DatePicker datePickerTo = ViewBindings.findChildViewById(rootView, id);
      if (datePickerTo == null) {
        break missingId;
      }

      return new SelectExtractPeriodDialogBinding((LinearLayout) rootView, btnConfirmPeriod,
          datePickerFrom, datePickerTo);
    }
    // Only a break reaches this line, with id holding the missing view's id; getResourceName turns
    // it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
