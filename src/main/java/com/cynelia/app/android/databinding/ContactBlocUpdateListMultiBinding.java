/*
 * Binds the contact_bloc_update_list_multi layout: a ConstraintLayout root holding a Flow helper
 * and a text view. bind looks up the two children in order and throws, naming the first absent
 * one. updateListMultiRoot is the root itself, so it and getRoot return the same object.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ContactBlocUpdateListMultiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Flow multiListFlow;

  @NonNull
  public final ConstraintLayout updateListMultiRoot;

  @NonNull
  public final AppCompatTextView updateListMultiText;

  private ContactBlocUpdateListMultiBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow multiListFlow, @NonNull ConstraintLayout updateListMultiRoot,
      @NonNull AppCompatTextView updateListMultiText) {
    this.rootView = rootView;
    this.multiListFlow = multiListFlow;
    this.updateListMultiRoot = updateListMultiRoot;
    this.updateListMultiText = updateListMultiText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBlocUpdateListMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactBlocUpdateListMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root because attachToRoot is false. A non-null parent is required when
    // attachToParent is true, since the view is then added with addView.
    View root = inflater.inflate(R.layout.contact_bloc_update_list_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactBlocUpdateListMultiBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks to the throw after the block; the return at its end is the only
    // normal exit.
    missingId: {
      id = R.id.multi_list_flow;
      // findChildViewById searches only below rootView, so this matches a descendant carrying
      // multi_list_flow, never the root.
      Flow multiListFlow = ViewBindings.findChildViewById(rootView, id);
      if (multiListFlow == null) {
        break missingId;
      }

      // Cast directly because the root is not a child and cannot be found by id. A root that is
      // not a ConstraintLayout throws ClassCastException, and only after the Flow was found.
      ConstraintLayout updateListMultiRoot = (ConstraintLayout) rootView;

      id = R.id.update_list_multi_text;
      AppCompatTextView updateListMultiText = ViewBindings.findChildViewById(rootView, id);
      if (updateListMultiText == null) {
        break missingId;
      }

      return new ContactBlocUpdateListMultiBinding((ConstraintLayout) rootView, multiListFlow,
          updateListMultiRoot, updateListMultiText);
    }
    // id is whichever lookup failed, for example update_list_multi_text when the Flow was present,
    // and it is turned into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
