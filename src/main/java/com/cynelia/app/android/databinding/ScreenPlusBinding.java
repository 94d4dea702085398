/*
 * Binds the plus screen, whose layout has one required text view, by inflating it straight into a
 * parent the caller supplies. That parent, not a fresh child view, becomes the binding's root, and
 * bind looks up the text view beneath it.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ScreenPlusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView contactsText;

  private ScreenPlusBinding(@NonNull View rootView, @NonNull AppCompatTextView contactsText) {
    this.rootView = rootView;
    this.contactsText = contactsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenPlusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at runtime, so this check makes a null parent fail with a
    // named exception before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the new views to parent, which is why
    // the lookup that follows searches parent.
    inflater.inflate(R.layout.screen_plus, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenPlusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.contacts_text;
      AppCompatTextView contactsText = ViewBindings.findChildViewById(rootView, id);
      if (contactsText == null) {
        break missingId;
      }

      return new ScreenPlusBinding(rootView, contactsText);
    }
    // Only reached when contacts_text was not found, and id still holds that id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
