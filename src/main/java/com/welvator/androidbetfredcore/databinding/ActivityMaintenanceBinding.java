/*
 * Binds the activity_maintenance layout, exposing its one FragmentContainerView, maintenanceHome,
 * beside the ConstraintLayout root returned by getRoot.
 */
package com.welvator.androidbetfredcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvator.androidbetfredcore.R;

public final class ActivityMaintenanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView maintenanceHome;

  private ActivityMaintenanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView maintenanceHome) {
    this.rootView = rootView;
    this.maintenanceHome = maintenanceHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: the root's layout parameters are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so a true value with a null
    // parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintenanceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so the exception after the block can name maintenance_home when
    // the child is absent.
    missingId: {
      id = R.id.maintenance_home;
      FragmentContainerView maintenanceHome = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceHome == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ActivityMaintenanceBinding((ConstraintLayout) rootView, maintenanceHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
