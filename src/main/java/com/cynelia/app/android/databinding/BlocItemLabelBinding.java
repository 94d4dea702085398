/*
 * Binds the bloc_item_label layout to typed view fields. inflate builds the view tree from that
 * resource and passes its root to bind. bind finds the icon, info text, space and label text
 * children and stores them with the root in a holder whose fields are final. bind can also be
 * called directly on a tree that was inflated elsewhere.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class BlocItemLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView labelIcon;

  @NonNull
  public final AppCompatTextView labelInfo;

  @NonNull
  public final Space labelSpace;

  @NonNull
  public final AppCompatTextView labelText;

  private BlocItemLabelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView labelIcon, @NonNull AppCompatTextView labelInfo,
      @NonNull Space labelSpace, @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    this.labelIcon = labelIcon;
    this.labelInfo = labelInfo;
    this.labelSpace = labelSpace;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for, so the root's own
    // layout_width and layout_height attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here, and the inflater never attaches the
    // root. Attaching is done by addView below instead, so passing attachToParent as true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.bloc_item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemLabelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the child that failed.
    // When several children are absent, only the first in this order is reported.
    missingId: {
      id = R.id.label_icon;
      AppCompatImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelIcon == null) {
        break missingId;
      }

      id = R.id.label_info;
      AppCompatTextView labelInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelInfo == null) {
        break missingId;
      }

      id = R.id.label_space;
      Space labelSpace = ViewBindings.findChildViewById(rootView, id);
      if (labelSpace == null) {
        break missingId;
      }

      id = R.id.label_text;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // All four children were found; the cast requires the layout root to be a
      // LinearLayoutCompat.
      return new BlocItemLabelBinding((LinearLayoutCompat) rootView, labelIcon, labelInfo,
          labelSpace, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
