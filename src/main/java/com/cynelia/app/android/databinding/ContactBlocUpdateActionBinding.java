/*
 * Binds the contact_bloc_update_action layout, whose root is a LinearLayoutCompat holding an icon
 * and a title. inflate builds the view tree and passes it to bind, which checks the two children
 * in order and throws, naming the first one missing. blocActionLayout is not a child view: it is
 * the root itself, so it and getRoot return the same object.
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

public final class ContactBlocUpdateActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView blocActionIcon;

  @NonNull
  public final LinearLayoutCompat blocActionLayout;

  @NonNull
  public final AppCompatTextView blocActionTitle;

  private ContactBlocUpdateActionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView blocActionIcon, @NonNull LinearLayoutCompat blocActionLayout,
      @NonNull AppCompatTextView blocActionTitle) {
    this.rootView = rootView;
    this.blocActionIcon = blocActionIcon;
    this.blocActionLayout = blocActionLayout;
    this.blocActionTitle = blocActionTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBlocUpdateActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactBlocUpdateActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root view is returned. When attachToParent is true the caller
    // must pass a non-null parent, which then receives the view through addView.
    View root = inflater.inflate(R.layout.contact_bloc_update_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactBlocUpdateActionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // A failed lookup breaks to the throw below; only the return at the end completes this block
    // normally.
    missingId: {
      id = R.id.bloc_action_icon;
      AppCompatImageView blocActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (blocActionIcon == null) {
        break missingId;
      }

      // The root is cast, not searched for, because findChildViewById looks only below rootView. A
      // root of another type throws ClassCastException here, after the icon check has passed.
      LinearLayoutCompat blocActionLayout = (LinearLayoutCompat) rootView;

      id = R.id.bloc_action_title;
      AppCompatTextView blocActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (blocActionTitle == null) {
        break missingId;
      }

      return new ContactBlocUpdateActionBinding((LinearLayoutCompat) rootView, blocActionIcon,
          blocActionLayout, blocActionTitle);
    }
    // id still holds the failed lookup, for example bloc_action_title when the icon was found, and
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
