/*
 * Binds the custom_alert_dialog_layout layout, giving typed access to the dialog's title text,
 * body text and icon under a ConstraintLayout root. inflate delegates to bind, which checks the
 * three children in a fixed order and throws, naming the first one it cannot find.
 */
package com.welvator.androidbetfredcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvator.androidbetfredcore.R;

public final class CustomAlertDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertDialogBodyText;

  @NonNull
  public final ImageView alertDialogIcon;

  @NonNull
  public final TextView alertDialogTitle;

  private CustomAlertDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertDialogBodyText, @NonNull ImageView alertDialogIcon,
      @NonNull TextView alertDialogTitle) {
    this.rootView = rootView;
    this.alertDialogBodyText = alertDialogBodyText;
    this.alertDialogIcon = alertDialogIcon;
    this.alertDialogTitle = alertDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root's own layout parameters are not applied, and the caller
    // decides where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.custom_alert_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAlertDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run body, icon, title, and id holds the last id tried. With the body present and the
    // icon absent, the message names alertDialogIcon whatever the state of the title.
    missingId: {
      id = R.id.alertDialogBodyText;
      TextView alertDialogBodyText = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogBodyText == null) {
        break missingId;
      }

      id = R.id.alertDialogIcon;
      ImageView alertDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogIcon == null) {
        break missingId;
      }

      id = R.id.alertDialogTitle;
      TextView alertDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogTitle == null) {
        break missingId;
      }

      // Fields are assigned only after all three lookups succeed, so none of the three child
      // fields of a returned binding is null.
      return new CustomAlertDialogLayoutBinding((ConstraintLayout) rootView, alertDialogBodyText,
          alertDialogIcon, alertDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
