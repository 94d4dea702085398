/*
 * Binds the bloc_item_expand_guest layout, a LinearLayoutCompat root holding two image views
 * (expandAvatar, expandIcon) and two text views (expandLabel, expandNumber). The inflate overloads
 * build the view tree and pass it to bind; bind resolves the four ids one after another and
 * constructs the binding only once all are present, so each public field is non-null on any
 * binding returned. A missing id ends in a NullPointerException carrying its resource name.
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

public final class BlocItemExpandGuestBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView expandAvatar;

  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final AppCompatTextView expandLabel;

  @NonNull
  public final AppCompatTextView expandNumber;

  private BlocItemExpandGuestBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView expandAvatar, @NonNull AppCompatImageView expandIcon,
      @NonNull AppCompatTextView expandLabel, @NonNull AppCompatTextView expandNumber) {
    this.rootView = rootView;
    this.expandAvatar = expandAvatar;
    this.expandIcon = expandIcon;
    this.expandLabel = expandLabel;
    this.expandNumber = expandNumber;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocItemExpandGuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemExpandGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent supply layout params without
    // adding the view twice; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bloc_item_expand_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemExpandGuestBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Checks go avatar, icon, label, number; the first one absent decides the error, so a layout
      // missing both expand_label and expand_number reports expand_label.
      id = R.id.expand_avatar;
      AppCompatImageView expandAvatar = ViewBindings.findChildViewById(rootView, id);
      if (expandAvatar == null) {
        break missingId;
      }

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

      id = R.id.expand_number;
      AppCompatTextView expandNumber = ViewBindings.findChildViewById(rootView, id);
      if (expandNumber == null) {
        break missingId;
      }

      return new BlocItemExpandGuestBinding((LinearLayoutCompat) rootView, expandAvatar, expandIcon,
          expandLabel, expandNumber);
    }
    // getResourceName turns the stored int id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
