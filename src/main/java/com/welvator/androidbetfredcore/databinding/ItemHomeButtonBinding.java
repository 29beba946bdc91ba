/*
 * Wraps a single-view item layout whose root is itself the only exposed view, so bind performs no
 * id lookups and can fail only on a null or wrongly typed root.
 */
package com.welvator.androidbetfredcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvator.androidbetfredcore.R;

/**
 * Backing binding class for the item_home_button.xml.
 */
public final class ItemHomeButtonBinding implements ViewBinding {
    
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView; bind assigns the one cast root to both fields.
     */
    @NonNull
    public final ConstraintLayout homeButtonHolder;

    private ItemHomeButtonBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout homeButtonHolder) {
        this.rootView = rootView;
        this.homeButtonHolder = homeButtonHolder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params to the root; when attachToParent is true it must also be
        // non-null.
        View root = inflater.inflate(R.layout.item_home_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeButtonBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass both casts and be stored silently, since
        // casting null does not throw.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws a ClassCastException if the inflated root is not a ConstraintLayout.
        ConstraintLayout homeButtonHolder = (ConstraintLayout) rootView;
        return new ItemHomeButtonBinding((ConstraintLayout) rootView, homeButtonHolder
        );
    }
}
