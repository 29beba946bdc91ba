/*
 * Wraps a small loading layout, a LinearLayout root holding one text view. It is used on its own
 * through inflate and nested inside the splash binding, which passes it an already-inflated child
 * view. bind checks for the text view and throws with its resource name if it is absent.
 */
package com.welvator.androidbetfredcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvator.androidbetfredcore.R;

/**
 * Backing binding class for the view_loading_container.xml.
 */
public final class ViewLoadingContainerBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under id loading_info_textview within the root; bind throws if it is absent, so this
     * field is never null.
     */
    @NonNull
    public final TextView loadingInfoTextview;

    private ViewLoadingContainerBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView loadingInfoTextview) {
        this.rootView = rootView;
        this.loadingInfoTextview = loadingInfoTextview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLoadingContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLoadingContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; adding to it happens below and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_loading_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLoadingContainerBinding bind(@NonNull View rootView) {
        int id;
        // id is set before the only lookup, so a break leaves it naming the text view for the
        // message below.
        missingId: {
            id = R.id.loading_info_textview;
            TextView loadingInfoTextview = ViewBindings.findChildViewById(rootView, id);
            if (loadingInfoTextview == null) {
                break missingId;
            }

            // The root must be a LinearLayout; when nested, this is the loading_container view
            // from the splash layout, so changing that element's type there breaks this cast.
            return new ViewLoadingContainerBinding((LinearLayout) rootView, loadingInfoTextview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
