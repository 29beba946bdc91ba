/*
 * Holds typed references to the onboarding layout's views, along with its two bindable variables:
 * the OnboardingScreenFragment handler and the OnboardingScreen. Callers get an instance from
 * inflate or bind, which pass R.layout.fragment_onboarding and a binding component to
 * ViewDataBinding. The overloads with a component argument take it explicitly, and the others use
 * DataBindingUtil's default. The concrete subclass passes in the views and implements setHandler
 * and setScreen, while the getters only read the protected fields back.
 */
package com.welvator.androidbetfredcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvator.androidbetfredcore.R;
import com.welvator.androidbetfredcore.enums.OnboardingScreen;
import com.welvator.androidbetfredcore.ui.fragments.OnboardingScreenFragment;

/**
 * Backing binding class for fragment_onboarding.xml, with the variables handler and screen.
 */
public abstract class FragmentOnboardingBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guideline4;

    @NonNull
    public final LinearLayout linearLayout;

    @Nullable
    public final ViewLoadingContainerBinding loadingContainer;

    @NonNull
    public final Space onboardingButtonSeparator;

    @NonNull
    public final ImageView onboardingImageImageView;

    @NonNull
    public final TextView onboardingLinkTextView;

    @NonNull
    public final ImageView onboardingLogoImageView;

    @NonNull
    public final TextView onboardingMessageTextView;

    @NonNull
    public final Button onboardingNegativeButton;

    @NonNull
    public final Button onboardingPositiveButton;

    @NonNull
    public final ConstraintLayout onboardingRootView;

    @NonNull
    public final TextView onboardingTitleTextView;

    @Bindable
    protected OnboardingScreenFragment mHandler;

    /**
     * Null until a screen is set, and getScreen returns null in that case too.
     */
    @Bindable
    protected OnboardingScreen mScreen;

    /**
     * The view arguments come from the binding subclass in the order of their field names, which is
     * the order the subclass passes them.
     */
    protected FragmentOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline guideline4, LinearLayout linearLayout, ViewLoadingContainerBinding loadingContainer,
            Space onboardingButtonSeparator, ImageView onboardingImageImageView,
            TextView onboardingLinkTextView, ImageView onboardingLogoImageView,
            TextView onboardingMessageTextView, Button onboardingNegativeButton,
            Button onboardingPositiveButton, ConstraintLayout onboardingRootView,
            TextView onboardingTitleTextView) {
        // _localFieldCount is the number of observable fields the subclass tracks, and
        // ViewDataBinding sizes its listener slots by it.
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline4 = guideline4;
        this.linearLayout = linearLayout;
        this.loadingContainer = loadingContainer;
        this.onboardingButtonSeparator = onboardingButtonSeparator;
        this.onboardingImageImageView = onboardingImageImageView;
        this.onboardingLinkTextView = onboardingLinkTextView;
        this.onboardingLogoImageView = onboardingLogoImageView;
        this.onboardingMessageTextView = onboardingMessageTextView;
        this.onboardingNegativeButton = onboardingNegativeButton;
        this.onboardingPositiveButton = onboardingPositiveButton;
        this.onboardingRootView = onboardingRootView;
        this.onboardingTitleTextView = onboardingTitleTextView;
    }

    /**
     * Abstract here, so the concrete binding decides how a new handler is stored and rebound.
     * getHandler only reads mHandler.
     */
    public abstract void setHandler(@Nullable OnboardingScreenFragment handler);

    @Nullable
    public OnboardingScreenFragment getHandler() {
        return mHandler;
    }

    public abstract void setScreen(@Nullable OnboardingScreen screen);

    @Nullable
    public OnboardingScreen getScreen() {
        return mScreen;
    }

    /**
     * With attachToRoot true, the inflated layout is added to root. With false, root only supplies
     * layout parameters and the caller adds the view itself.
     */
    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentOnboardingBinding>inflateInternal(inflater, R.layout.fragment_onboarding, root, attachToRoot, component);
    }

    /**
     * There is no parent, so the root view's layout_ attributes are not resolved against a
     * container. This overload suits views whose parent is assigned later.
     */
    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentOnboardingBinding>inflateInternal(inflater, R.layout.fragment_onboarding, null, false, component);
    }

    /**
     * For a view already inflated from fragment_onboarding, such as a fragment's view. It uses the
     * default binding component.
     */
    public static FragmentOnboardingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
        // bind looks the layout id up in the app's binding mapper to build the concrete subclass,
        // which is why the result is cast.
        return (FragmentOnboardingBinding) bind(component, view, R.layout.fragment_onboarding);
    }
}
