/*
 * Wraps a layout whose root is itself a text view, so the binding holds only that root and looks
 * up no children; inflate loads the layout and hands the root to bind, which checks and casts it.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cynelia.app.android.R;

public final class ItemRefineBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    private ItemRefineBinding(@NonNull AppCompatTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRefineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRefineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens separately so that bind gets the text view, not the parent. A true
        // attachToParent with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.item_refine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRefineBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at runtime, so a null root is rejected here with
        // an exception naming the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not an AppCompatTextView fails this cast with ClassCastException.
        return new ItemRefineBinding((AppCompatTextView) rootView);
    }
}
