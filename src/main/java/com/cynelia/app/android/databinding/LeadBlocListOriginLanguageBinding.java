/*
 * Gives typed access to a ConstraintLayout row with two text views, language and origin. inflate
 * loads the layout and passes its root to bind. bind finds language first and origin second, and
 * only with both present does it call the private constructor. If either is absent, bind throws
 * with the resource name of the first id that failed.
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

public final class LeadBlocListOriginLanguageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView language;

    @NonNull
    public final AppCompatTextView origin;

    private LeadBlocListOriginLanguageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView language,
            @NonNull AppCompatTextView origin) {
        this.rootView = rootView;
        this.language = language;
        this.origin = origin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LeadBlocListOriginLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates the row detached, with no parent to attach to or take layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LeadBlocListOriginLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes the layout params only. Attaching is deferred so that bind works on
        // the row root and not on the parent.
        View root = inflater.inflate(R.layout.lead_bloc_list_origin_language, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null; a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LeadBlocListOriginLanguageBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // If both children are absent, id stops at R.id.language, because the block is left at the
        // first failed lookup, and the message names language alone.
        missingId: {
            id = R.id.language;
            AppCompatTextView language = ViewBindings.findChildViewById(rootView, id);
            if (language == null) {
                break missingId;
            }

            id = R.id.origin;
            AppCompatTextView origin = ViewBindings.findChildViewById(rootView, id);
            if (origin == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed in is not a ConstraintLayout.
            return new LeadBlocListOriginLanguageBinding((ConstraintLayout) rootView, language,
                    origin);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
