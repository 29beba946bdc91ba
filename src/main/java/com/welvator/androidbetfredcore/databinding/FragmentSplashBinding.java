/*
 * Wraps an inflated splash layout and hands callers typed references to its views, so they need no
 * lookups of their own. Callers enter through either inflate overload, which inflates the layout
 * and passes its root to bind, or they call bind directly on a view inflated elsewhere. bind looks
 * up each required child by id, stops at the first one that is absent, and otherwise builds one
 * immutable instance. The loading area is wrapped in its own nested binding, so the views inside
 * it must also be present.
 */
package com.welvator.androidbetfredcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvator.androidbetfredcore.R;

/**
 * Backing binding class for the fragment_splash.xml.
 */
public final class FragmentSplashBinding implements ViewBinding {
    
    /**
     * Root of the layout as a RelativeLayout; bind casts to this type, so a root of any other type
     * fails there with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Nested binding built from the loading_container child; its own bind requires that child to
     * be a LinearLayout holding a loading_info_textview, so a layout change there can make this
     * bind fail too.
     */
    @NonNull
    public final ViewLoadingContainerBinding loadingContainer;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final Switch migrationCookieSwitch;

    @NonNull
    public final Switch migrationTestSwitch;

    @NonNull
    public final ImageView splashBetfred;

    @NonNull
    public final TextView splashCopyright;

    @NonNull
    public final EditText urlEdittext;

    @NonNull
    public final LinearLayout urlField;

    @NonNull
    public final Button urlLaunchButton;

    @NonNull
    public final RelativeLayout urlSwitcherContainer;

    @NonNull
    public final TextView urlSwitcherTitleTextview;

    /**
     * Private so instances come only from bind, which has already checked every view argument for
     * null.
     */
    private FragmentSplashBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ViewLoadingContainerBinding loadingContainer,
            @NonNull ImageView logo,
            @NonNull Switch migrationCookieSwitch,
            @NonNull Switch migrationTestSwitch,
            @NonNull ImageView splashBetfred,
            @NonNull TextView splashCopyright,
            @NonNull EditText urlEdittext,
            @NonNull LinearLayout urlField,
            @NonNull Button urlLaunchButton,
            @NonNull RelativeLayout urlSwitcherContainer,
            @NonNull TextView urlSwitcherTitleTextview) {
        this.rootView = rootView;
        this.loadingContainer = loadingContainer;
        this.logo = logo;
        this.migrationCookieSwitch = migrationCookieSwitch;
        this.migrationTestSwitch = migrationTestSwitch;
        this.splashBetfred = splashBetfred;
        this.splashCopyright = splashCopyright;
        this.urlEdittext = urlEdittext;
        this.urlField = urlField;
        this.urlLaunchButton = urlLaunchButton;
        this.urlSwitcherContainer = urlSwitcherContainer;
        this.urlSwitcherTitleTextview = urlSwitcherTitleTextview;
    }

    /**
     * Returns the exact view passed to bind; every field here points into this view's tree.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout attributes are not turned
     * into layout params and the caller must add the root itself.
     */
    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attachment is always false here and done below, so the root is added at most once.
        View root = inflater.inflate(R.layout.fragment_splash, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSplashBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes its id before searching, so breaking out of this block leaves id set
        // to the first required view that was not found; views are checked in the order listed,
        // and only that first missing one is reported.
        missingId: {
            id = R.id.loading_container;
            View loadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missingId;
            }
            // Binding the nested layout here means a missing inner view throws from
            // ViewLoadingContainerBinding.bind before any of the ids below are checked.
            ViewLoadingContainerBinding binding_loadingContainer = ViewLoadingContainerBinding.bind(loadingContainer);

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.migrationCookieSwitch;
            Switch migrationCookieSwitch = ViewBindings.findChildViewById(rootView, id);
            if (migrationCookieSwitch == null) {
                break missingId;
            }

            id = R.id.migrationTestSwitch;
            Switch migrationTestSwitch = ViewBindings.findChildViewById(rootView, id);
            if (migrationTestSwitch == null) {
                break missingId;
            }

            id = R.id.splash_betfred;
            ImageView splashBetfred = ViewBindings.findChildViewById(rootView, id);
            if (splashBetfred == null) {
                break missingId;
            }

            id = R.id.splash_copyright;
            TextView splashCopyright = ViewBindings.findChildViewById(rootView, id);
            if (splashCopyright == null) {
                break missingId;
            }

            id = R.id.urlEdittext;
            EditText urlEdittext = ViewBindings.findChildViewById(rootView, id);
            if (urlEdittext == null) {
                break missingId;
            }

            id = R.id.urlField;
            LinearLayout urlField = ViewBindings.findChildViewById(rootView, id);
            if (urlField == null) {
                break missingId;
            }

            id = R.id.urlLaunchButton;
            Button urlLaunchButton = ViewBindings.findChildViewById(rootView, id);
            if (urlLaunchButton == null) {
                break missingId;
            }

            id = R.id.urlSwitcherContainer;
            RelativeLayout urlSwitcherContainer = ViewBindings.findChildViewById(rootView, id);
            if (urlSwitcherContainer == null) {
                break missingId;
            }

            id = R.id.urlSwitcherTitleTextview;
            TextView urlSwitcherTitleTextview = ViewBindings.findChildViewById(rootView, id);
            if (urlSwitcherTitleTextview == null) {
                break missingId;
            }

            return new FragmentSplashBinding((RelativeLayout) rootView, binding_loadingContainer, logo, migrationCookieSwitch,
                    migrationTestSwitch, splashBetfred, splashCopyright, urlEdittext, urlField, urlLaunchButton,
                    urlSwitcherContainer, urlSwitcherTitleTextview);
        }
        // Turns the numeric id into its resource name in package:type/entry form, so the exception
        // names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is the one exception type thrown for any missing view, with the
        // name appended to a fixed message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
