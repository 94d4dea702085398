/*
 * Gives typed access to a ConstraintLayout row whose only required child is the dat text view.
 * inflate loads the layout and calls bind, which finds that single child and stores it with the
 * root in final fields. It throws when the child is absent.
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

public final class LeadBlocListDateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView dat;

    private LeadBlocListDateBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView dat) {
        this.rootView = rootView;
        this.dat = dat;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LeadBlocListDateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the row is inflated detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LeadBlocListDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done afterwards so that bind gets the row's own root rather than the
        // parent.
        View root = inflater.inflate(R.layout.lead_bloc_list_date, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null; a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LeadBlocListDateBinding bind(@NonNull View rootView) {
        // With only one required child, no labelled block is needed: a missing dat throws at once,
        // with its resource name in the message.
        int id = R.id.dat;
        AppCompatTextView dat = ViewBindings.findChildViewById(rootView, id);
        if (dat == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new LeadBlocListDateBinding((ConstraintLayout) rootView, dat);
    }
}
