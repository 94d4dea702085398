/*
 * Gives typed access to the views of the contact layout after it has been inflated into a
 * container the caller supplies. inflate adds the layout's views straight into parent and then
 * hands parent to bind, so the binding's root is that existing container and not a newly created
 * view. bind looks up twelve child views by ID in a fixed order and calls the private constructor
 * only when every one is found. The first absent ID ends the lookup with a NullPointerException
 * that names the resource. All view fields are final, so a binding keeps exactly the views found
 * when bind ran.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cynelia.app.android.R;
import com.cynelia.app.android.view.KeyboardDismissingRecyclerView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ContactBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; when the binding is built through inflate, this is the
   * parent passed in, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView add;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView counter;

  @NonNull
  public final AppCompatTextView empty;

  @NonNull
  public final AppCompatImageView filter;

  @NonNull
  public final LinearLayoutCompat header;

  @NonNull
  public final KeyboardDismissingRecyclerView list;

  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final SwipeRefreshLayout ptr;

  @NonNull
  public final AppCompatEditText search;

  @NonNull
  public final LinearLayoutCompat searchLinear;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is not null.
   */
  private ContactBinding(@NonNull View rootView, @NonNull ShapeableImageView add,
      @NonNull AppCompatImageView back, @NonNull AppCompatTextView counter,
      @NonNull AppCompatTextView empty, @NonNull AppCompatImageView filter,
      @NonNull LinearLayoutCompat header, @NonNull KeyboardDismissingRecyclerView list,
      @NonNull LottieAnimationView progress, @NonNull SwipeRefreshLayout ptr,
      @NonNull AppCompatEditText search, @NonNull LinearLayoutCompat searchLinear,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.add = add;
    this.back = back;
    this.counter = counter;
    this.empty = empty;
    this.filter = filter;
    this.header = header;
    this.list = list;
    this.progress = progress;
    this.ptr = ptr;
    this.search = search;
    this.searchLinear = searchLinear;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null, but a null parent is still rejected here with the
    // message "parent", because the layout's views need an existing container to be inflated into
    // and then bound over.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why parent, not the
    // return value, is what bind searches for the IDs.
    inflater.inflate(R.layout.contact, parent);
    return bind(parent);
  }

  @NonNull
  public static ContactBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so breaking out of this labeled block leaves id
    // holding exactly the view that was missing; e.g. if add and back are found but counter is
    // not, the message names the counter resource and the nine later lookups never run.
    missingId: {
      id = R.id.add;
      // The result is cast to the declared type on assignment, so a view that has this ID but a
      // different class raises a ClassCastException instead of the missing-view error.
      ShapeableImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.counter;
      AppCompatTextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.empty;
      AppCompatTextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.filter;
      AppCompatImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayoutCompat header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      KeyboardDismissingRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.ptr;
      SwipeRefreshLayout ptr = ViewBindings.findChildViewById(rootView, id);
      if (ptr == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_linear;
      LinearLayoutCompat searchLinear = ViewBindings.findChildViewById(rootView, id);
      if (searchLinear == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ContactBinding(rootView, add, back, counter, empty, filter, header, list, progress,
          ptr, search, searchLinear, title);
    }
    // Reached only through a break. It turns the numeric ID into its resource name so the
    // exception message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
