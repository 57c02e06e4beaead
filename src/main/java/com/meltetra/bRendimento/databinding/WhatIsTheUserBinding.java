/*
 * Turns R.layout.what_is_the_user into typed views. The inflate methods inflate the layout
 * unattached, attach it to the parent only when told to, and delegate to bind. bind resolves four
 * children by id and creates the holder only when none is missing, so callers can use every public
 * field without checking for null. getRoot returns that root.
 */
package com.meltetra.bRendimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetra.bRendimento.R;

/**
 * Holds the four views of R.layout.what_is_the_user, one of the FAQ answer pages.
 */
public final class WhatIsTheUserBinding implements ViewBinding {

  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView firstMessage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances are made only by bind, after all four views were found.
   */
  private WhatIsTheUserBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView firstMessage, @NonNull ImageView image, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.firstMessage = firstMessage;
    this.image = image;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatIsTheUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes do not become layout parameters until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatIsTheUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching with addView below keeps the returned view the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.what_is_the_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatIsTheUserBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // id is updated before each lookup, so when a break leaves this block the throw names the view
    // that was not found.
    missingId: {
      id = R.id.first_message;
      TextView firstMessage = ViewBindings.findChildViewById(rootView, id);
      if (firstMessage == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new WhatIsTheUserBinding((LinearLayoutCompat) rootView, firstMessage,
          image, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
