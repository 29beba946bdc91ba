package com.welvator.androidbetfredcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvator.androidbetfredcore.R;

/**
 * A view binding implementation for the custom heads-up notification layout.
 * This class provides access to the views defined in the layout file.
 */
public final class CustomHeadsUpNotificationLayoutBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    private final RelativeLayout rootView;

    /**
     * The main layout for the heads-up notification.
     */
    public final RelativeLayout headsUpLayout;

    /**
     * The TextView displaying the content of the notification.
     */
    public final TextView notificationContent;

    /**
     * The ImageView displaying the icon in the notification.
     */
    public final ImageView notificationIcon;

    /**
     * The TextView displaying the title of the notification.
     */
    public final TextView notificationTitle;

    /**
     * Constructor to initialize the binding with the root view and views.
     *
     * @param rootView The root view of the layout.
     * @param headsUpLayout The main layout for the heads-up notification.
     * @param notificationContent The TextView for the notification content.
     * @param notificationIcon The ImageView for the notification icon.
     * @param notificationTitle The TextView for the notification title.
     */
    private CustomHeadsUpNotificationLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout headsUpLayout, @NonNull TextView notificationContent,
            @NonNull ImageView notificationIcon, @NonNull TextView notificationTitle) {
        this.rootView = rootView;
        this.headsUpLayout = headsUpLayout;
        this.notificationContent = notificationContent;
        this.notificationIcon = notificationIcon;
        this.notificationTitle = notificationTitle;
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
     * @return A new instance of CustomHeadsUpNotificationLayoutBinding.
     */
    @NonNull
    public static CustomHeadsUpNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and creates a new instance of the binding, optionally attaching it to the parent.
     *
     * @param inflater The LayoutInflater to inflate the layout.
     * @param parent The parent view to which the inflated layout will be attached (if attachToParent is true).
     * @param attachToParent Whether the inflated layout should be attached to the parent (if true).
     * @return A new instance of CustomHeadsUpNotificationLayoutBinding.
     */
    @NonNull
    public static CustomHeadsUpNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes attachToParent=false so the parent only supplies layout params;
        // attaching is done by hand below so that bind() runs on the inflated root rather than on
        // the parent.
        View root = inflater.inflate(R.layout.custom_heads_up_notification_layout, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null despite the @Nullable annotation,
            // or this throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views in the provided root layout to the binding class.
     *
     * @param rootView The root view of the inflated layout.
     * @return A new instance of CustomHeadsUpNotificationLayoutBinding.
     */
    @NonNull
    public static CustomHeadsUpNotificationLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its ID in id before checking, so a break leaves id naming the first
        // missing view for the error message.
        missingId:
        {
            // The root itself is the heads-up layout, so no lookup is done for it; a root that is
            // not a RelativeLayout fails here with ClassCastException.
            RelativeLayout heads_up_layout = (RelativeLayout) rootView;

            id = R.id.notification_content;
            TextView notificationContent = ViewBindings.findChildViewById(rootView, id);
            if (notificationContent == null) {
                break missingId;
            }

            id = R.id.notificationIcon;
            ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
            if (notificationIcon == null) {
                break missingId;
            }

            id = R.id.notificationTitle;
            TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
            if (notificationTitle == null) {
                break missingId;
            }

            return new CustomHeadsUpNotificationLayoutBinding((RelativeLayout) rootView,
                    heads_up_layout, notificationContent, notificationIcon, notificationTitle);
        }
        // Only reached through a break; getResourceName yields the readable "package:type/name"
        // form of the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
