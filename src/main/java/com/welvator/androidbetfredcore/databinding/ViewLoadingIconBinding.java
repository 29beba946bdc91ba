/*
 * Wraps a loading-indicator layout, a FrameLayout root with one progress bar. It can be used
 * directly or nested inside the web-view binding, which passes in its loading_icon child. bind
 * looks the progress bar up by id and throws, naming the id, if it cannot find it.
 */
package com.welvator.androidbetfredcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvator.androidbetfredcore.R;

/**
 * Backing binding class for the view_loading_icon.xml.
 */
public final class ViewLoadingIconBinding implements ViewBinding {
    
    @NonNull
    private final FrameLayout rootView;

    /**
     * Must be found under id progress_bar within the root; bind fails otherwise, so this field is
     * never null.
     */
    @NonNull
    public final ProgressBar progressBar;

    private ViewLoadingIconBinding(
            @NonNull FrameLayout rootView,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLoadingIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLoadingIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params only; attaching happens below and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_loading_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLoadingIconBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Casting requires the root, or the nested loading_icon view, to be a FrameLayout.
            return new ViewLoadingIconBinding((FrameLayout) rootView, progressBar);
        }
        // Reached only when the progress bar lookup breaks out, so id here always names the
        // progress bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
