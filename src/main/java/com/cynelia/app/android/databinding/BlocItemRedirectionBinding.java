/*
 * Exposes the icon and text views of the bloc_item_redirection layout. inflate creates the layout,
 * optionally adds it to a parent and hands its root to bind. bind finds both children by id and
 * either returns the binding or throws a NullPointerException naming the first absent id. The root
 * must be a LinearLayoutCompat.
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

public final class BlocItemRedirectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView labelIcon;

  @NonNull
  public final AppCompatTextView labelText;

  private BlocItemRedirectionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView labelIcon, @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    this.labelIcon = labelIcon;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocItemRedirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemRedirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the inflater returns the layout root that bind expects;
    // attaching afterwards via addView needs a non-null parent.
    View root = inflater.inflate(R.layout.bloc_item_redirection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemRedirectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The icon is checked first, so with both children absent the message names label_icon.
      id = R.id.label_icon;
      AppCompatImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelIcon == null) {
        break missingId;
      }

      id = R.id.label_text;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayoutCompat;
      // reaching here means both children were found.
      return new BlocItemRedirectionBinding((LinearLayoutCompat) rootView, labelIcon, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
