/*
 * Gives typed access to a ConstraintLayout row that holds one image view and three text views,
 * each found by its id. Both inflate overloads end in bind. bind looks up arrow, label, ref and
 * type_address in that order and builds the binding only when all four exist. Otherwise it throws
 * an exception naming the first absent id. The fields are final and set once in the private
 * constructor, so a binding always holds the views that were present when bind ran.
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

public final class ItemResidenceArrowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView arrow;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final AppCompatTextView ref;

    @NonNull
    public final AppCompatTextView typeAddress;

    private ItemResidenceArrowBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView arrow,
            @NonNull AppCompatTextView label,
            @NonNull AppCompatTextView ref,
            @NonNull AppCompatTextView typeAddress) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.label = label;
        this.ref = ref;
        this.typeAddress = typeAddress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemResidenceArrowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates the row without a parent, so it is neither attached nor given parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemResidenceArrowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater create layout params that
        // match the parent's type. It also keeps root as the layout's own top view, which bind
        // needs.
        View root = inflater.inflate(R.layout.item_residence_arrow, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null; a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemResidenceArrowBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // Example: if ref and type_address are both absent, arrow and label are found and id is
        // left at R.id.ref. The message then names ref only, and type_address is never searched.
        missingId: {
            id = R.id.arrow;
            AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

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

            id = R.id.type_address;
            AppCompatTextView typeAddress = ViewBindings.findChildViewById(rootView, id);
            if (typeAddress == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout, even when all four
            // children were found.
            return new ItemResidenceArrowBinding((ConstraintLayout) rootView, arrow, label, ref,
                    typeAddress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
