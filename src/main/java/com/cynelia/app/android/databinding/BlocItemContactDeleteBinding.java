/*
 * Binds the bloc_item_contact_delete layout around a LinearLayoutCompat root holding an icon, a
 * text and a trash image. bind looks these up by id in the order contact_icon, contact_text,
 * contact_trash. It also exposes the root once more as contactRoot. The first id not found is
 * turned into its resource name and thrown as a NullPointerException, so no holder is built with a
 * null child.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class BlocItemContactDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeableImageView contactIcon;

  /**
   * Aliases the root: getRoot and this field return the same LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat contactRoot;

  @NonNull
  public final AppCompatTextView contactText;

  @NonNull
  public final AppCompatImageView contactTrash;

  private BlocItemContactDeleteBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeableImageView contactIcon, @NonNull LinearLayoutCompat contactRoot,
      @NonNull AppCompatTextView contactText, @NonNull AppCompatImageView contactTrash) {
    this.rootView = rootView;
    this.contactIcon = contactIcon;
    this.contactRoot = contactRoot;
    this.contactText = contactText;
    this.contactTrash = contactTrash;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocItemContactDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemContactDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root; attachToParent true with a
    // null parent throws when addView is called.
    View root = inflater.inflate(R.layout.bloc_item_contact_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemContactDeleteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.contact_icon;
      ShapeableImageView contactIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactIcon == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so it cannot be missing and leaves id
      // unchanged; a root of another type throws ClassCastException before contact_text is
      // searched.
      LinearLayoutCompat contactRoot = (LinearLayoutCompat) rootView;

      id = R.id.contact_text;
      AppCompatTextView contactText = ViewBindings.findChildViewById(rootView, id);
      if (contactText == null) {
        break missingId;
      }

      id = R.id.contact_trash;
      AppCompatImageView contactTrash = ViewBindings.findChildViewById(rootView, id);
      if (contactTrash == null) {
        break missingId;
      }

      return new BlocItemContactDeleteBinding((LinearLayoutCompat) rootView, contactIcon,
          contactRoot, contactText, contactTrash);
    }
    // id holds the lookup that failed; for a view with icon and text but no trash, the message
    // names contact_trash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
