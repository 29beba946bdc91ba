/*
 * Holds typed references to the views of the activity_blocked layout. inflate builds the layout
 * and hands it to bind. bind looks up each required child by id and either returns a binding or
 * throws, naming the first id it could not find. The root RelativeLayout is stored twice, as
 * rootView and as backgroundRelativeLayout.
 */
package com.welvator.androidbetfredcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvator.androidbetfredcore.R;

public final class ActivityBlockedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself rather than searching for a child.
   */
  @NonNull
  public final RelativeLayout backgroundRelativeLayout;

  @NonNull
  public final Button blockedBrowserButton;

  @NonNull
  public final TextView blockedInfoTextview;

  @NonNull
  public final TextView blockedTitleTextview;

  @NonNull
  public final ImageView logoImageView;

  private ActivityBlockedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundRelativeLayout, @NonNull Button blockedBrowserButton,
      @NonNull TextView blockedInfoTextview, @NonNull TextView blockedTitleTextview,
      @NonNull ImageView logoImageView) {
    this.rootView = rootView;
    this.backgroundRelativeLayout = backgroundRelativeLayout;
    this.blockedBrowserButton = blockedBrowserButton;
    this.blockedInfoTextview = blockedInfoTextview;
    this.blockedTitleTextview = blockedTitleTextview;
    this.logoImageView = logoImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so parent only supplies layout parameters; attaching is
    // done by hand below. With attachToParent true, a null parent fails with NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_blocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break leaves the labeled block, id still
    // holds the missing view. Checks run in order: with the button present and the info text
    // absent, the exception names blocked_info_textview even if later views are absent too.
    missingId: {
      id = R.id.blocked_browser_button;
      Button blockedBrowserButton = ViewBindings.findChildViewById(rootView, id);
      if (blockedBrowserButton == null) {
        break missingId;
      }

      id = R.id.blocked_info_textview;
      TextView blockedInfoTextview = ViewBindings.findChildViewById(rootView, id);
      if (blockedInfoTextview == null) {
        break missingId;
      }

      id = R.id.blocked_title_textview;
      TextView blockedTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (blockedTitleTextview == null) {
        break missingId;
      }

      id = R.id.logo_image_view;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      RelativeLayout backgroundRelativeLayout = (RelativeLayout) rootView;

      return new ActivityBlockedBinding((RelativeLayout) rootView, backgroundRelativeLayout,
          blockedBrowserButton, blockedInfoTextview, blockedTitleTextview, logoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
