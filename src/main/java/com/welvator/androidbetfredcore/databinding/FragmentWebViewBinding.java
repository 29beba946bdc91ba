/*
 * Holds typed references to the web-view screen: a frame container, a loading indicator wrapped in
 * its own nested binding, and a custom web view subclass. inflate creates the layout and passes
 * its root to bind. bind resolves the three children in order and throws, naming the first absent
 * id, if any is missing.
 */
package com.welvator.androidbetfredcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvator.androidbetfredcore.R;
import com.welvator.androidbetfredcore.ui.webview.BetfredWebView;

/**
 * Backing binding class for the fragment_web_view.xml.
 */
public final class FragmentWebViewBinding implements ViewBinding {
    
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout customViewContainer;

    @NonNull
    public final ViewLoadingIconBinding loadingIcon;

    /**
     * Typed as the custom web view class, so the view under id webView must be that class or a
     * subclass; a plain WebView there would fail with a ClassCastException at the assignment in
     * bind.
     */
    @NonNull
    public final BetfredWebView webView;

    private FragmentWebViewBinding(
            @NonNull RelativeLayout rootView,
            @NonNull FrameLayout customViewContainer,
            @NonNull ViewLoadingIconBinding loadingIcon,
            @NonNull BetfredWebView webView) {
        this.rootView = rootView;
        this.customViewContainer = customViewContainer;
        this.loadingIcon = loadingIcon;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done separately below and requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebViewBinding bind(@NonNull View rootView) {
        int id;
        // The id is assigned before each lookup so that a break leaves it naming the view that was
        // missing.
        missingId: {
            id = R.id.customViewContainer;
            FrameLayout customViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (customViewContainer == null) {
                break missingId;
            }

            id = R.id.loading_icon;
            View loadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (loadingIcon == null) {
                break missingId;
            }
            // The loading icon's own bind also casts its root to FrameLayout and requires a
            // progress_bar child, so a failure there surfaces from this call.
            ViewLoadingIconBinding binding_loadingIcon = ViewLoadingIconBinding.bind(loadingIcon);

            id = R.id.webView;
            BetfredWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Casting the root fails if the layout's top element is not a RelativeLayout.
            return new FragmentWebViewBinding((RelativeLayout) rootView, customViewContainer, binding_loadingIcon, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
