/*
 * Binds the news_bloc_item_expand layout, rooted in a ConstraintLayout, to counter, label, icon,
 * message and a plain View called separator. inflate produces a standalone root, adds it to a
 * parent only on request, and hands it to bind. bind resolves the five children in order and
 * either returns a full binding or throws a NullPointerException naming the first ID it could not
 * find.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class NewsBlocItemExpandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView counter;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatImageView message;

  /**
   * separator is kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View separator;

  private NewsBlocItemExpandBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView counter, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView label, @NonNull AppCompatImageView message,
      @NonNull View separator) {
    this.rootView = rootView;
    this.counter = counter;
    this.icon = icon;
    this.label = label;
    this.message = message;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsBlocItemExpandBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that uses no parent and attaches nothing; the caller adds getRoot()
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsBlocItemExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment false keeps root equal to the layout's own root view, which bind
    // needs. Attaching happens separately below.
    View root = inflater.inflate(R.layout.news_bloc_item_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsBlocItemExpandBinding bind(@NonNull View rootView) {
    int id;
    // On a lookup failure id still holds that view's ID, which is converted to its resource name
    // for the error. For example, id is R.id.icon if counter was found but icon was not.
    missingId: {
      id = R.id.counter;
      AppCompatTextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatImageView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new NewsBlocItemExpandBinding((ConstraintLayout) rootView, counter, icon, label,
          message, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
