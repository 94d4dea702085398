/*
 * Gives typed access to a ConstraintLayout row with three text views and a separator held only as
 * a plain View. inflate loads the layout and passes the root to bind. bind resolves label, ref,
 * separator and type_address in that order and throws on the first one that is absent. The private
 * constructor stores the found views in final fields, so a binding can only come from bind.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ItemResidenceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final AppCompatTextView ref;

    /**
     * Typed as View, so any view class under this id is accepted and no narrower type is assumed.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final AppCompatTextView typeAddress;

    private ItemResidenceBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView label,
            @NonNull AppCompatTextView ref,
            @NonNull View separator,
            @NonNull AppCompatTextView typeAddress) {
        this.rootView = rootView;
        this.label = label;
        this.ref = ref;
        this.separator = separator;
        this.typeAddress = typeAddress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemResidenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemResidenceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the check below so that bind receives the row's root, not the
        // parent the inflater would return if it attached.
        View root = inflater.inflate(R.layout.item_residence, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null; a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemResidenceBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // When a lookup fails, break jumps past the return to the throw below, with id still set
        // to that lookup's id. Later checks are skipped, so if label is missing, nothing else is
        // searched.
        missingId: {
            id = R.id.label;
            AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.ref;
            AppCompatTextView ref = ViewBindings.findChildViewById(rootView, id);
            if (ref == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.type_address;
            AppCompatTextView typeAddress = ViewBindings.findChildViewById(rootView, id);
            if (typeAddress == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
            return new ItemResidenceBinding((ConstraintLayout) rootView, label, ref, separator,
                    typeAddress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
