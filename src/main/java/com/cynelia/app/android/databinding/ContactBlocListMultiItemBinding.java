/*
 * Binds the contact_bloc_list_multi_item row, a text with a delete image, to typed fields. The
 * inflate overloads create the row detached and optionally add it to a parent before calling bind.
 * bind finds the delete image and the text by ID and exposes the LinearLayoutCompat root a second
 * time as updateListMultiItemRoot. A missing child raises a NullPointerException naming its ID.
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

public final class ContactBlocListMultiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView updateListMultiItemDel;

  @NonNull
  public final LinearLayoutCompat updateListMultiItemRoot;

  @NonNull
  public final AppCompatTextView updateListMultiItemText;

  private ContactBlocListMultiItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView updateListMultiItemDel,
      @NonNull LinearLayoutCompat updateListMultiItemRoot,
      @NonNull AppCompatTextView updateListMultiItemText) {
    this.rootView = rootView;
    this.updateListMultiItemDel = updateListMultiItemDel;
    this.updateListMultiItemRoot = updateListMultiItemRoot;
    this.updateListMultiItemText = updateListMultiItemText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBlocListMultiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactBlocListMultiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent affects only layout parameters. Adding the row is the job
    // of addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.contact_bloc_list_multi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactBlocListMultiItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The delete image is checked first. If both children are missing, the message names only
      // update_list_multi_item_del.
      id = R.id.update_list_multi_item_del;
      AppCompatImageView updateListMultiItemDel = ViewBindings.findChildViewById(rootView, id);
      if (updateListMultiItemDel == null) {
        break missingId;
      }

      // This is the root cast, not a lookup, and it sits between the two lookups. A root of the
      // wrong type therefore throws a ClassCastException after the delete image was found but
      // before the text is checked, and id still names the delete image.
      LinearLayoutCompat updateListMultiItemRoot = (LinearLayoutCompat) rootView;

      id = R.id.update_list_multi_item_text;
      AppCompatTextView updateListMultiItemText = ViewBindings.findChildViewById(rootView, id);
      if (updateListMultiItemText == null) {
        break missingId;
      }

      // rootView and updateListMultiItemRoot are the same object, so getRoot() returns the same
      // view as that field.
      return new ContactBlocListMultiItemBinding((LinearLayoutCompat) rootView,
          updateListMultiItemDel, updateListMultiItemRoot, updateListMultiItemText);
    }
    // id holds the ID of the lookup that returned null, which is turned into its resource name
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
