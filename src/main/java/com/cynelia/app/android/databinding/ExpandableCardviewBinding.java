/*
 * Gives typed access to the views of the expandable_cardview layout, whose CardView root is
 * exposed both as the root and as cardLayout. The inflate overloads build the view and call bind.
 * bind finds six children by id, takes the root by cast and passes all seven views to the private
 * constructor. One of the children is a ViewStub, so the binding holds the stub, not whatever it
 * later inflates.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * A view binding for the {@code expandable_cardview.xml} layout file.
 */
public final class ExpandableCardviewBinding implements ViewBinding {

    /**
     * Same object as cardLayout.
     */
    @NonNull
    private final CardView rootView;

    /**
     * The {@code card_arrow} view.
     */
    @NonNull
    public final ImageButton cardArrow;

    /**
     * The {@code card_container} view.
     */
    @NonNull
    public final LinearLayout cardContainer;

    /**
     * The {@code card_header} view.
     */
    @NonNull
    public final LinearLayoutCompat cardHeader;

    /**
     * The {@code card_icon} view.
     */
    @NonNull
    public final ShapeableImageView cardIcon;

    /**
     * The {@code card_layout} view.
     */
    @NonNull
    public final CardView cardLayout;

    /**
     * The {@code card_stub} view.
     */
    @NonNull
    public final ViewStub cardStub;

    /**
     * The {@code card_title} view.
     */
    @NonNull
    public final AppCompatTextView cardTitle;

    private ExpandableCardviewBinding(
            @NonNull CardView rootView,
            @NonNull ImageButton cardArrow,
            @NonNull LinearLayout cardContainer,
            @NonNull LinearLayoutCompat cardHeader,
            @NonNull ShapeableImageView cardIcon,
            @NonNull CardView cardLayout,
            @NonNull ViewStub cardStub,
            @NonNull AppCompatTextView cardTitle
    ) {
        this.rootView = rootView;
        this.cardArrow = cardArrow;
        this.cardContainer = cardContainer;
        this.cardHeader = cardHeader;
        this.cardIcon = cardIcon;
        this.cardLayout = cardLayout;
        this.cardStub = cardStub;
        this.cardTitle = cardTitle;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflate a new {@link ExpandableCardviewBinding} instance from the {@link LayoutInflater}.
     */
    @NonNull
    public static ExpandableCardviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes are ignored because there is nothing to
        // make layout params from.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new {@link ExpandableCardviewBinding} instance from the {@link LayoutInflater} and optionally
     * attaches it to {@code parent}.
     */
    @NonNull
    public static ExpandableCardviewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is fixed at false, so a given parent only shapes the layout params. addView
        // below needs parent to be non-null when attaching is asked for.
        View view = inflater.inflate(R.layout.expandable_cardview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Bind an existing view hierarchy into a new instance of {@link ExpandableCardviewBinding}.
     */
    @NonNull
    public static ExpandableCardviewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.card_arrow;
            // Cast to ImageButton on assignment, so a different view class under this id throws
            // ClassCastException instead of being reported missing.
            ImageButton cardArrow = ViewBindings.findChildViewById(rootView, id);
            if (cardArrow == null) {
                break missingId;
            }

            id = R.id.card_container;
            LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.card_header;
            LinearLayoutCompat cardHeader = ViewBindings.findChildViewById(rootView, id);
            if (cardHeader == null) {
                break missingId;
            }

            id = R.id.card_icon;
            ShapeableImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardIcon == null) {
                break missingId;
            }

            // Taken from the root rather than looked up, so there is no missing-id case for it.
            // The cast comes after four lookups, so a non-CardView root fails with
            // ClassCastException only once arrow, container, header and icon were all found.
            CardView cardLayout = (CardView) rootView;

            id = R.id.card_stub;
            // A ViewStub removes itself from its parent when inflated, so binding a hierarchy
            // whose stub was already inflated can fail here.
            ViewStub cardStub = ViewBindings.findChildViewById(rootView, id);
            if (cardStub == null) {
                break missingId;
            }

            id = R.id.card_title;
            AppCompatTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
            if (cardTitle == null) {
                break missingId;
            }

            // rootView is cast again for the root, so it and cardLayout refer to the same
            // CardView.
            return new ExpandableCardviewBinding((CardView) rootView, cardArrow, cardContainer, cardHeader, cardIcon, cardLayout, cardStub, cardTitle);
        }
        // Names the first missing id, as package:id/entry, in the order arrow, container, header,
        // icon, stub, title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
