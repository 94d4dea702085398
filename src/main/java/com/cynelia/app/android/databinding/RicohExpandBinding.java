/*
 * Binds the ricoh_expand layout, a LinearLayoutCompat row that holds an expand icon and a label.
 * The inflate overloads inflate the row without attaching it, optionally append it to a parent,
 * and pass it to bind. bind finds expand_icon and then expand_label by id, and it throws a
 * NullPointerException naming the first missing one before the root is cast.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class RicohExpandBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final AppCompatTextView expandLabel;

  private RicohExpandBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView expandIcon, @NonNull AppCompatTextView expandLabel) {
    this.rootView = rootView;
    this.expandIcon = expandIcon;
    this.expandLabel = expandLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RicohExpandBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached row with no parent layout params; the null parent is fine only because
    // attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RicohExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, so the returned view is the row itself, and
    // attaching is done on the next lines.
    View root = inflater.inflate(R.layout.ricoh_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RicohExpandBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set, so when both views are missing the message
    // names expand_icon.
    missingId: {
      id = R.id.expand_icon;
      AppCompatImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.expand_label;
      AppCompatTextView expandLabel = ViewBindings.findChildViewById(rootView, id);
      if (expandLabel == null) {
        break missingId;
      }

      // The cast runs only after both children are found, so a wrong root type throws
      // ClassCastException only in that case.
      return new RicohExpandBinding((LinearLayoutCompat) rootView, expandIcon, expandLabel);
    }
    // Converts the missing id into a name such as package:id/expand_label for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
