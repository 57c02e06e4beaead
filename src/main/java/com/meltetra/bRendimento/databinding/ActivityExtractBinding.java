/*
 * Holds typed references to the views of the activity_extract layout under a RelativeLayout root,
 * including a RecyclerView, a SwipeRefreshLayout, a Toolbar, a SpinnerWidget, a ProgressWheel and
 * a nested IncludeProgressBarBinding. inflate inflates the layout and hands the root to bind. bind
 * resolves eighteen children by id in field order and casts the root for the nineteenth field. The
 * private constructor stores all of them at once. A missing id stops bind at the first absent view
 * and turns into a NullPointerException carrying that id's resource name. Nothing is created until
 * every lookup has succeeded, so a returned binding never holds a null field.
 */
package com.meltetra.bRendimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.widget.SpinnerWidget;

public final class ActivityExtractBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clFilter;

  @NonNull
  public final ImageView imgViewReloadBalance;

  /**
   * Holds the binding built by IncludeProgressBarBinding.bind from the child with id
   * includeProgressBar, not that child View.
   */
  @NonNull
  public final IncludeProgressBarBinding includeProgressBar;

  @NonNull
  public final ImageView ivHandle;

  /**
   * Typed and looked up as a RelativeLayout, so a view with this id of another class fails the
   * assignment in bind.
   */
  @NonNull
  public final RelativeLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearRepeat1;

  @NonNull
  public final LinearLayout linearRepeat2;

  @NonNull
  public final ProgressWheel pBarBalance;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Not found by id: bind casts rootView itself into this field.
   */
  @NonNull
  public final RelativeLayout rootRelativeLayout;

  @NonNull
  public final RecyclerView rvSolvezoExtract;

  @NonNull
  public final SpinnerWidget spnPeriod;

  @NonNull
  public final SwipeRefreshLayout swpRefreshExtract;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFilterTxt;

  @NonNull
  public final TextView txtExtractBalance;

  @NonNull
  public final TextView txtSwipe;

  @NonNull
  public final TextView txtViewMyCard;

  /**
   * Private, so every instance passes through bind's eighteen null checks and the root cast first.
   */
  private ActivityExtractBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clFilter, @NonNull ImageView imgViewReloadBalance,
      @NonNull IncludeProgressBarBinding includeProgressBar, @NonNull ImageView ivHandle,
      @NonNull RelativeLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearRepeat1, @NonNull LinearLayout linearRepeat2,
      @NonNull ProgressWheel pBarBalance, @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout rootRelativeLayout, @NonNull RecyclerView rvSolvezoExtract,
      @NonNull SpinnerWidget spnPeriod, @NonNull SwipeRefreshLayout swpRefreshExtract,
      @NonNull Toolbar toolbar, @NonNull TextView tvFilterTxt, @NonNull TextView txtExtractBalance,
      @NonNull TextView txtSwipe, @NonNull TextView txtViewMyCard) {
    this.rootView = rootView;
    this.clFilter = clFilter;
    this.imgViewReloadBalance = imgViewReloadBalance;
    this.includeProgressBar = includeProgressBar;
    this.ivHandle = ivHandle;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearRepeat1 = linearRepeat1;
    this.linearRepeat2 = linearRepeat2;
    this.pBarBalance = pBarBalance;
    this.relativeLayout = relativeLayout;
    this.rootRelativeLayout = rootRelativeLayout;
    this.rvSolvezoExtract = rvSolvezoExtract;
    this.spnPeriod = spnPeriod;
    this.swpRefreshExtract = swpRefreshExtract;
    this.toolbar = toolbar;
    this.tvFilterTxt = tvFilterTxt;
    this.txtExtractBalance = txtExtractBalance;
    this.txtSwipe = txtSwipe;
    this.txtViewMyCard = txtViewMyCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExtractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout params, and attaching happens
    // in the next step.
    View root = inflater.inflate(R.layout.activity_extract, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the fresh root means a layout missing any of the eighteen ids throws here rather
    // than returning.
    return bind(root);
  }

  @NonNull
  public static ActivityExtractBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups below run in field order, and that order decides which id is reported when several
    // views are missing.
    missingId: {
      id = R.id.clFilter;
      // findChildViewById is generic, so a view with this id that is not a ConstraintLayout makes
      // the assignment throw ClassCastException instead of reaching the null check.
      ConstraintLayout clFilter = ViewBindings.findChildViewById(rootView, id);
      if (clFilter == null) {
        break missingId;
      }

      id = R.id.imgViewReloadBalance;
      ImageView imgViewReloadBalance = ViewBindings.findChildViewById(rootView, id);
      if (imgViewReloadBalance == null) {
        break missingId;
      }

      id = R.id.includeProgressBar;
      // Looked up as a plain View because only IncludeProgressBarBinding.bind, below, needs the
      // concrete type.
      View includeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (includeProgressBar == null) {
        break missingId;
      }
      // Runs only once the included view is known to be non-null.
      IncludeProgressBarBinding binding_includeProgressBar = IncludeProgressBarBinding.bind(includeProgressBar);

      // The id constant is iv_handle while the field is ivHandle; a rename has to change the id
      // here, not the field name.
      id = R.id.iv_handle;
      ImageView ivHandle = ViewBindings.findChildViewById(rootView, id);
      if (ivHandle == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      RelativeLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearRepeat1;
      LinearLayout linearRepeat1 = ViewBindings.findChildViewById(rootView, id);
      if (linearRepeat1 == null) {
        break missingId;
      }

      id = R.id.linearRepeat2;
      LinearLayout linearRepeat2 = ViewBindings.findChildViewById(rootView, id);
      if (linearRepeat2 == null) {
        break missingId;
      }

      id = R.id.pBarBalance;
      ProgressWheel pBarBalance = ViewBindings.findChildViewById(rootView, id);
      if (pBarBalance == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout; that happens after ten
      // lookups have already passed.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

      id = R.id.rvSolvezoExtract;
      RecyclerView rvSolvezoExtract = ViewBindings.findChildViewById(rootView, id);
      if (rvSolvezoExtract == null) {
        break missingId;
      }

      id = R.id.spnPeriod;
      SpinnerWidget spnPeriod = ViewBindings.findChildViewById(rootView, id);
      if (spnPeriod == null) {
        break missingId;
      }

      id = R.id.swpRefreshExtract;
      SwipeRefreshLayout swpRefreshExtract = ViewBindings.findChildViewById(rootView, id);
      if (swpRefreshExtract == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvFilterTxt;
      TextView tvFilterTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTxt == null) {
        break missingId;
      }

      id = R.id.txtExtractBalance;
      TextView txtExtractBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtExtractBalance == null) {
        break missingId;
      }

      id = R.id.txtSwipe;
      TextView txtSwipe = ViewBindings.findChildViewById(rootView, id);
      if (txtSwipe == null) {
        break missingId;
      }

      id = R.id.txtViewMyCard;
      TextView txtViewMyCard = ViewBindings.findChildViewById(rootView, id);
      if (txtViewMyCard == null) {
        break missingId;
      }

      // Reached only if all eighteen lookups found their views; argument order must match the
      // constructor's parameters, because several adjacent parameters share a type and a swap
      // would still pass the type checks.
      return new ActivityExtractBinding((RelativeLayout) rootView, clFilter, imgViewReloadBalance,
          binding_includeProgressBar, ivHandle, linearLayout1, linearLayout2, linearRepeat1,
          linearRepeat2, pBarBalance, relativeLayout, rootRelativeLayout, rvSolvezoExtract,
          spnPeriod, swpRefreshExtract, toolbar, tvFilterTxt, txtExtractBalance, txtSwipe,
          txtViewMyCard);
    }
    // Example: if spnPeriod and txtSwipe are both absent, id still holds R.id.spnPeriod, so the
    // message names spnPeriod only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
