/*
 * Binds the contact_bloc_mail layout, a FrameLayout holding a mail icon and mail text, to typed
 * fields. The inflate overloads create the layout detached, add it to a parent only when asked,
 * and pass its root to bind. bind needs both children and throws a NullPointerException naming the
 * first missing ID.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ContactBlocMailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView mailIcon;

  @NonNull
  public final AppCompatTextView mailText;

  private ContactBlocMailBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView mailIcon, @NonNull AppCompatTextView mailText) {
    this.rootView = rootView;
    this.mailIcon = mailIcon;
    this.mailText = mailText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBlocMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactBlocMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent provide only layout parameters. The following
    // addView performs the attachment and needs a non-null parent.
    View root = inflater.inflate(R.layout.contact_bloc_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactBlocMailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is looked up first, so it is the one reported when both children are absent.
      id = R.id.mail_icon;
      AppCompatImageView mailIcon = ViewBindings.findChildViewById(rootView, id);
      if (mailIcon == null) {
        break missingId;
      }

      id = R.id.mail_text;
      AppCompatTextView mailText = ViewBindings.findChildViewById(rootView, id);
      if (mailText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both children were found. A root of another
      // type raises a ClassCastException instead of the missing-view error.
      return new ContactBlocMailBinding((FrameLayout) rootView, mailIcon, mailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
