/*
 * Binds the news_bloc_item_comment layout, whose root is a ConstraintLayout, to fields for author,
 * dat, description, picture and remove. Unlike the parent-merging bindings, inflate creates a
 * standalone root that can be added to a parent or left detached, and bind then looks up the five
 * children beneath it. A missing child stops bind with a NullPointerException naming its ID. A
 * root of another type fails with a ClassCastException at the cast.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class NewsBlocItemCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView author;

  @NonNull
  public final AppCompatTextView dat;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView picture;

  @NonNull
  public final AppCompatImageView remove;

  private NewsBlocItemCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView author, @NonNull AppCompatTextView dat,
      @NonNull AppCompatTextView description, @NonNull AppCompatImageView picture,
      @NonNull AppCompatImageView remove) {
    this.rootView = rootView;
    this.author = author;
    this.dat = dat;
    this.description = description;
    this.picture = picture;
    this.remove = remove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsBlocItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsBlocItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout attributes are resolved against it. Attachment is
    // always false here and is done by hand below, which keeps root equal to the inflated view.
    View root = inflater.inflate(R.layout.news_bloc_item_comment, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsBlocItemCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.author;
      AppCompatTextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.dat;
      AppCompatTextView dat = ViewBindings.findChildViewById(rootView, id);
      if (dat == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.picture;
      AppCompatImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.remove;
      AppCompatImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds, so a missing child is reported before a
      // wrong root type.
      return new NewsBlocItemCommentBinding((ConstraintLayout) rootView, author, dat, description,
          picture, remove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
