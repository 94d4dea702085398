/*
 * Gives typed access to the six views of the screen_cart layout. inflate adds that layout to a
 * caller's parent and binds the parent; bind alone wraps a view already holding it. Construction
 * only happens once every id has been found, so each public field is non-null.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ScreenCartBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView action;

  @NonNull
  public final AppCompatTextView counter;

  @NonNull
  public final LinearLayoutCompat header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView send;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Reached only from bind, after the six lookups have each returned a view.
   */
  private ScreenCartBinding(@NonNull View rootView, @NonNull AppCompatTextView action,
      @NonNull AppCompatTextView counter, @NonNull LinearLayoutCompat header,
      @NonNull RecyclerView list, @NonNull AppCompatTextView send,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.action = action;
    this.counter = counter;
    this.header = header;
    this.list = list;
    this.send = send;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view given to bind, which for inflate is the caller's parent.
    return rootView;
  }

  @NonNull
  public static ScreenCartBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with an NPE named "parent" up front, since the annotation is not
    // enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent is what lets bind(parent) find the cart views below it.
    inflater.inflate(R.layout.screen_cart, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenCartBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the error code below, with id left at the first id whose
    // lookup returned null; the checks run action, counter, header, list, send, title.
    missingId: {
      id = R.id.action;
      AppCompatTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.counter;
      AppCompatTextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayoutCompat header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.send;
      AppCompatTextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ScreenCartBinding(rootView, action, counter, header, list, send, title);
    }
    // Builds a readable name from the failed id for the message, e.g. ...:id/send when send is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
