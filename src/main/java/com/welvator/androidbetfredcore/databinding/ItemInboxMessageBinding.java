/*
 * Gives an inbox-message item typed access to its two images, three text views and a holder
 * layout. inflate produces the layout and hands its root to bind, which checks each child id in
 * turn and either returns one filled instance or throws naming the first id it could not find. The
 * holder is not looked up; it is the root itself, so it is present whenever the root has the right
 * type.
 */
package com.welvator.androidbetfredcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvator.androidbetfredcore.R;

/**
 * Backing binding class for the item_inbox_message.xml.
 */
public final class ItemInboxMessageBinding implements ViewBinding {
    
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivChevronArrow;

    @NonNull
    public final ImageView ivMessageImage;

    /**
     * Same object as rootView, stored under a second name.
     */
    @NonNull
    public final ConstraintLayout messageHolder;

    @NonNull
    public final TextView tvMessageDescription;

    @NonNull
    public final TextView tvMessageTitle;

    @NonNull
    public final TextView tvTimeStamp;

    private ItemInboxMessageBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView ivChevronArrow,
            @NonNull ImageView ivMessageImage,
            @NonNull ConstraintLayout messageHolder,
            @NonNull TextView tvMessageDescription,
            @NonNull TextView tvMessageTitle,
            @NonNull TextView tvTimeStamp) {
        this.rootView = rootView;
        this.ivChevronArrow = ivChevronArrow;
        this.ivMessageImage = ivMessageImage;
        this.messageHolder = messageHolder;
        this.tvMessageDescription = tvMessageDescription;
        this.tvMessageTitle = tvMessageTitle;
        this.tvTimeStamp = tvTimeStamp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInboxMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only lends layout params to the root during inflation; when attachToParent is
     * true it must not be null, because addView is called on it directly.
     */
    @NonNull
    public static ItemInboxMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_inbox_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInboxMessageBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before searching so the code after the block can report exactly
        // which view was missing.
        missingId: {
            id = R.id.ivChevronArrow;
            ImageView ivChevronArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivChevronArrow == null) {
                break missingId;
            }

            id = R.id.ivMessageImage;
            ImageView ivMessageImage = ViewBindings.findChildViewById(rootView, id);
            if (ivMessageImage == null) {
                break missingId;
            }

            // No id is assigned for this step, so id still holds the previous lookup's value; that
            // is harmless because this cast cannot yield null, and a wrong root type throws
            // ClassCastException here instead of the missing-view error.
            ConstraintLayout messageHolder = (ConstraintLayout) rootView;

            id = R.id.tvMessageDescription;
            TextView tvMessageDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageDescription == null) {
                break missingId;
            }

            id = R.id.tvMessageTitle;
            TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageTitle == null) {
                break missingId;
            }

            id = R.id.tvTimeStamp;
            TextView tvTimeStamp = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeStamp == null) {
                break missingId;
            }

            return new ItemInboxMessageBinding((ConstraintLayout) rootView, ivChevronArrow, ivMessageImage,
                    messageHolder, tvMessageDescription, tvMessageTitle, tvTimeStamp);
        }
        // Example: if tvTimeStamp is absent, id was last set to R.id.tvTimeStamp, so the message
        // ends with that id's resource name; the five views are checked in the listed order and
        // only the first missing one is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
