package com.welvator.androidbetfredcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvator.androidbetfredcore.R;

/**
 * A view binding implementation for the fragment containing the web view.
 * This class provides access to the views defined in the layout file.
 */
public final class FragmentExternalWebViewBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The WebView used to display external content.
     */
    @NonNull
    public final WebView webView;

    /**
     * Constructor to initialize the binding with the root view and the WebView.
     *
     * @param rootView The root view of the layout.
     * @param webView  The WebView for displaying web content.
     */
    private FragmentExternalWebViewBinding(@NonNull RelativeLayout rootView,
                                           @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    /**
     * Returns the root view of the layout.
     *
     * @return The root view.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and creates a new instance of the binding.
     *
     * @param inflater The LayoutInflater to inflate the layout.
     * @return A new instance of FragmentExternalWebViewBinding.
     */
    @NonNull
    public static FragmentExternalWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and creates a new instance of the binding, optionally attaching it to the parent.
     *
     * @param inflater      The LayoutInflater to inflate the layout.
     * @param parent        The parent view that the layout will be attached to (if attachToParent is true).
     * @param attachToParent Whether the layout should be attached to the parent (if true).
     * @return A new instance of FragmentExternalWebViewBinding.
     */
    @NonNull
    public static FragmentExternalWebViewBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent=false keeps the returned view the layout root, which
        // bind() expects to be a RelativeLayout.
        View root = inflater.inflate(R.layout.fragment_external_web_view, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views in the provided root layout to the binding class.
     *
     * @param rootView The root view of the inflated layout.
     * @return A new instance of FragmentExternalWebViewBinding.
     */
    @NonNull
    public static FragmentExternalWebViewBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any missing required view jump straight to the exception with
        // its ID.
        missingId:
        {
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a RelativeLayout; another type
            // throws ClassCastException.
            return new FragmentExternalWebViewBinding((RelativeLayout) rootView, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
