/*
 * Binds the bloc_item_horizontal_scroll layout: a HorizontalScrollView root that holds a
 * LinearLayoutCompat with id horizontalLayout. bind looks up that one id and reuses the root for
 * the public root field, so root and getRoot() refer to the same view.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class BlocItemHorizontalScrollBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayoutCompat horizontalLayout;

  /**
   * Same object as rootView, exposed as a public field next to getRoot().
   */
  @NonNull
  public final HorizontalScrollView root;

  private BlocItemHorizontalScrollBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayoutCompat horizontalLayout, @NonNull HorizontalScrollView root) {
    this.rootView = rootView;
    this.horizontalLayout = horizontalLayout;
    this.root = root;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocItemHorizontalScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemHorizontalScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so a non-null parent only supplies layout params; addView then
    // attaches, and throws when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.bloc_item_horizontal_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemHorizontalScrollBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.horizontalLayout;
      LinearLayoutCompat horizontalLayout = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLayout == null) {
        break missingId;
      }

      // The root needs no lookup; a layout whose root is not a HorizontalScrollView fails here
      // with ClassCastException rather than the missing-view error.
      HorizontalScrollView root = (HorizontalScrollView) rootView;

      return new BlocItemHorizontalScrollBinding((HorizontalScrollView) rootView, horizontalLayout,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
