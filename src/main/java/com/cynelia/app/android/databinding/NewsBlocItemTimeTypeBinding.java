/*
 * Binds the news_bloc_item_time_type layout: a ConstraintLayout root with three required children,
 * dat, separator and type, found by id. inflate creates the tree and passes it to bind, or bind
 * can be called on an existing tree. A missing child stops binding with a NullPointerException
 * that names its resource, and the root is exposed twice, as getRoot() and as updateListMultiRoot.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class NewsBlocItemTimeTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dat;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView type;

  /**
   * Same object as rootView: bind fills both from the root itself rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout updateListMultiRoot;

  private NewsBlocItemTimeTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dat, @NonNull View separator, @NonNull AppCompatTextView type,
      @NonNull ConstraintLayout updateListMultiRoot) {
    this.rootView = rootView;
    this.dat = dat;
    this.separator = separator;
    this.type = type;
    this.updateListMultiRoot = updateListMultiRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsBlocItemTimeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsBlocItemTimeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_bloc_item_time_type, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it.
    // Otherwise parent only supplies layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsBlocItemTimeTypeBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup leaves id holding the id that failed and jumps to the exception
    // below.
    missingId: {
      id = R.id.dat;
      AppCompatTextView dat = ViewBindings.findChildViewById(rootView, id);
      if (dat == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.type;
      AppCompatTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // No lookup is needed here. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout updateListMultiRoot = (ConstraintLayout) rootView;

      return new NewsBlocItemTimeTypeBinding((ConstraintLayout) rootView, dat, separator, type,
          updateListMultiRoot);
    }
    // Reached only through a break. For example, if dat and separator exist but type does not, id
    // is R.id.type and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
