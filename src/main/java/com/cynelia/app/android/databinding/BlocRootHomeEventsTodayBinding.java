/*
 * Gives typed access to one inflated layout whose root is a LinearLayoutCompat and whose single
 * required child is a text view. Both inflate overloads load the layout and pass its root to bind.
 * bind either finds that child and builds the holder, or throws an exception naming the ID that
 * was not found.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class BlocRootHomeEventsTodayBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView today;

  private BlocRootHomeEventsTodayBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView today) {
    this.rootView = rootView;
    this.today = today;
  }

  @NonNull
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocRootHomeEventsTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocRootHomeEventsTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by hand in the next step, so attachToParent set to true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.bloc_root_home_events_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocRootHomeEventsTodayBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the return. id still holds the ID that
    // failed, and the throw below turns it into its resource name.
    missingId: {
      id = R.id.today;
      AppCompatTextView today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new BlocRootHomeEventsTodayBinding((LinearLayoutCompat) rootView, today);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
