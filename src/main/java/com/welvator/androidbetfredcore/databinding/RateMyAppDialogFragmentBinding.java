/*
 * Declares the data-binding type for the rate-my-app dialog layout and exposes its two buttons,
 * leaving the concrete work to subclasses. Every inflate and bind overload funnels into
 * ViewDataBinding with this layout's resource id. When the caller supplies no component,
 * DataBindingUtil's default component is used.
 */
package com.welvator.androidbetfredcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvator.androidbetfredcore.R;

/**
 * Backing binding class for the rate_my_app_dialog_fragment.xml.
 */
public abstract class RateMyAppDialogFragmentBinding extends ViewDataBinding {
    
    /**
     * localFieldCount is passed straight to ViewDataBinding; the two buttons are stored once and
     * never reassigned.
     */
    protected RateMyAppDialogFragmentBinding(@Nullable Object bindingComponent, @Nullable View root, int localFieldCount, Button maybeLaterButton, Button rateNowButton) {
        super(bindingComponent, root, localFieldCount);
        this.maybeLaterButton = maybeLaterButton;
        this.rateNowButton = rateNowButton;
    }

    @NonNull
    public static RateMyAppDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RateMyAppDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RateMyAppDialogFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal does the inflation and returns the binding for this layout; attachToRoot
        // is passed through unchanged rather than handled by a separate addView.
        return ViewDataBinding.<RateMyAppDialogFragmentBinding>inflateInternal(inflater, R.layout.rate_my_app_dialog_fragment, root, attachToRoot, component);
    }

    public static RateMyAppDialogFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RateMyAppDialogFragmentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // ViewDataBinding.bind produces a binding for the given view and layout id; the cast
        // narrows it to this type.
        return (RateMyAppDialogFragmentBinding) ViewDataBinding.<RateMyAppDialogFragmentBinding>bind(component, view, R.layout.rate_my_app_dialog_fragment);
    }

    @NonNull
    @Deprecated
    public static RateMyAppDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the three-argument overload with no parent and no attachment, but with an
        // explicit component.
        return ViewDataBinding.<RateMyAppDialogFragmentBinding>inflateInternal(inflater, R.layout.rate_my_app_dialog_fragment, null, false, component);
    }

    /**
     * Declared after the methods but assigned in the constructor, so it is set as soon as any
     * binding instance exists.
     */
    @NonNull
    public final Button maybeLaterButton;

    @NonNull
    public final Button rateNowButton;
}
