/*
 * Gives typed, non-null access to the views of the activity_main layout, whose root is a
 * ScrollView. Callers get an instance either from inflate, which builds the tree from
 * R.layout.activity_main, or from bind, when the tree already exists. Both paths end in bind,
 * which resolves each required child by ID and hands them all to the private constructor. Every
 * field is final and set once, so an instance keeps pointing at the same views for its whole life.
 */
package com.meltetra.bRendimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.meltetra.bRendimento.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Top of the tree. It stays private and is reached only through getRoot, which returns it typed
   * as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imgViewReloadBalance;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final RelativeLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearRepeat1;

  @NonNull
  public final LinearLayout linearRepeat2;

  @NonNull
  public final LinearLayout linearRepeat3;

  @NonNull
  public final ProgressWheel progressBar;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout repeatLinearLayout;

  /**
   * Not looked up by ID: bind assigns it the root itself, so this field and rootView refer to one
   * object.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RecyclerView rvSolvezoOptions;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtBalance;

  @NonNull
  public final TextView txtCardNumber;

  @NonNull
  public final TextView txtUsername;

  @NonNull
  public final TextView txtViewMyCard;

  @NonNull
  public final AppCompatTextView whatsApp;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found. It stores the references and does no checks of its own.
   */
  private ActivityMainBinding(@NonNull ScrollView rootView, @NonNull ImageView imageView2,
      @NonNull ImageView imgViewReloadBalance, @NonNull ImageView ivLogout, @NonNull RelativeLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearRepeat1,
      @NonNull LinearLayout linearRepeat2, @NonNull LinearLayout linearRepeat3,
      @NonNull ProgressWheel progressBar, @NonNull RelativeLayout relativeLayout,
      @NonNull LinearLayout repeatLinearLayout, @NonNull ScrollView scrollView,
      @NonNull RecyclerView rvSolvezoOptions, @NonNull Toolbar toolbar, @NonNull TextView txtBalance,
      @NonNull TextView txtCardNumber, @NonNull TextView txtUsername, @NonNull TextView txtViewMyCard,
      @NonNull AppCompatTextView whatsApp) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.imgViewReloadBalance = imgViewReloadBalance;
    this.ivLogout = ivLogout;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearRepeat1 = linearRepeat1;
    this.linearRepeat2 = linearRepeat2;
    this.linearRepeat3 = linearRepeat3;
    this.progressBar = progressBar;
    this.relativeLayout = relativeLayout;
    this.repeatLinearLayout = repeatLinearLayout;
    this.scrollView = scrollView;
    this.rvSolvezoOptions = rvSolvezoOptions;
    this.toolbar = toolbar;
    this.txtBalance = txtBalance;
    this.txtCardNumber = txtCardNumber;
    this.txtUsername = txtUsername;
    this.txtViewMyCard = txtViewMyCard;
    this.whatsApp = whatsApp;
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, which the error message then names.
    int id;
    // The lookups run in fixed order, and the first null leaves the whole block, skipping the
    // later lookups and the constructor. For example, if txtBalance and whatsApp are both absent,
    // the lookups stop at txtBalance, id holds R.id.txtBalance, and only that name appears in the
    // exception.
    missingId:
    {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imgViewReloadBalance;
      ImageView imgViewReloadBalance = ViewBindings.findChildViewById(rootView, id);
      if (imgViewReloadBalance == null) {
        break missingId;
      }

      id = R.id.ivLogout;
      ImageView ivLogout = ViewBindings.findChildViewById(rootView, id);
      if (ivLogout == null) {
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

      id = R.id.linearRepeat3;
      LinearLayout linearRepeat3 = ViewBindings.findChildViewById(rootView, id);
      if (linearRepeat3 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressWheel progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.repeatLinearLayout;
      LinearLayout repeatLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatLinearLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a ScrollView fails here with
      // a ClassCastException before any of the later lookups run.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.rvSolvezoOptions;
      RecyclerView rvSolvezoOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvSolvezoOptions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtBalance;
      TextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txtCardNumber;
      TextView txtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCardNumber == null) {
        break missingId;
      }

      id = R.id.txtUsername;
      TextView txtUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtUsername == null) {
        break missingId;
      }

      id = R.id.txtViewMyCard;
      TextView txtViewMyCard = ViewBindings.findChildViewById(rootView, id);
      if (txtViewMyCard == null) {
        break missingId;
      }

      id = R.id.whats_app;
      AppCompatTextView whatsApp = ViewBindings.findChildViewById(rootView, id);
      if (whatsApp == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast again to fill the
      // constructor's rootView parameter.
      return new ActivityMainBinding((ScrollView) rootView, imageView2, imgViewReloadBalance,
          ivLogout, linearLayout1, linearLayout2, linearRepeat1, linearRepeat2, linearRepeat3,
          progressBar, relativeLayout, repeatLinearLayout, scrollView, rvSolvezoOptions, toolbar,
          txtBalance, txtCardNumber, txtUsername, txtViewMyCard, whatsApp);
    }
    // getResourceName turns the numeric ID into its full resource name, of the form
    // package:id/name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning a binding with null fields,
    // which keeps the @NonNull promise on every public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without a parent's layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout params. Attaching is
    // left to addView below so that bind receives this layout's own root: inflating with attach
    // true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    // Returns the same object on every call; the narrowed return type spares callers a cast.
    return rootView;
  }
}
