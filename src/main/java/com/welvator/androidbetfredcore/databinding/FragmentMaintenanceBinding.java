/*
 * Looks up and holds the views of the fragment_maintenance layout as typed, final fields. inflate
 * builds the view tree and hands it to bind, which checks each required child in a fixed order and
 * stops at the first one that is absent, throwing an exception that names its resource id.
 * barrier2, the six guidelines and maintenanceBodyFooter are looked up but not checked, so they
 * may be null. Each field is set once in the private constructor, so a binding always reflects the
 * one tree it was bound to; a new tree needs a new binding.
 */
package com.welvator.androidbetfredcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvator.androidbetfredcore.R;

public final class FragmentMaintenanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Optional: bind leaves this null when the inflated tree has no view with id barrier2, so check
   * for null before use.
   */
  @Nullable
  public final Barrier barrier2;

  /**
   * A child ConstraintLayout found by id, separate from the private rootView even though both have
   * the same type.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView eighteenPlusImageView;

  @NonNull
  public final ImageView funStopsImageView;

  @NonNull
  public final ImageView gamStopImageView;

  @NonNull
  public final ImageView gambleAwareImageView;

  @NonNull
  public final ImageView gamblingCommissionImageView;

  @NonNull
  public final ImageView gameCareImageView;

  /**
   * Guidelines 2, 3, 5, 6, 7 and 8 are optional in the same way as barrier2 and can each be null
   * on their own.
   */
  @Nullable
  public final Guideline guideline2;

  @Nullable
  public final Guideline guideline3;

  @Nullable
  public final Guideline guideline5;

  @Nullable
  public final Guideline guideline6;

  @Nullable
  public final Guideline guideline7;

  @Nullable
  public final Guideline guideline8;

  @NonNull
  public final TextView maintenanceBody;

  /**
   * The only optional TextView: it may be null while every other text field is guaranteed
   * non-null.
   */
  @Nullable
  public final TextView maintenanceBodyFooter;

  @NonNull
  public final TextView maintenanceEmailLink;

  @NonNull
  public final TextView maintenanceFootnote;

  @NonNull
  public final TextView maintenanceFootnoteText;

  @NonNull
  public final ImageView maintenanceLogo;

  @NonNull
  public final TextView maintenanceTitle;

  private FragmentMaintenanceBinding(@NonNull ConstraintLayout rootView,
      @Nullable Barrier barrier2, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView eighteenPlusImageView, @NonNull ImageView funStopsImageView,
      @NonNull ImageView gamStopImageView, @NonNull ImageView gambleAwareImageView,
      @NonNull ImageView gamblingCommissionImageView, @NonNull ImageView gameCareImageView,
      @Nullable Guideline guideline2, @Nullable Guideline guideline3, @Nullable Guideline guideline5,
      @Nullable Guideline guideline6, @Nullable Guideline guideline7, @Nullable Guideline guideline8,
      @NonNull TextView maintenanceBody, @Nullable TextView maintenanceBodyFooter,
      @NonNull TextView maintenanceEmailLink, @NonNull TextView maintenanceFootnote,
      @NonNull TextView maintenanceFootnoteText, @NonNull ImageView maintenanceLogo,
      @NonNull TextView maintenanceTitle) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.constraintLayout = constraintLayout;
    this.eighteenPlusImageView = eighteenPlusImageView;
    this.funStopsImageView = funStopsImageView;
    this.gamStopImageView = gamStopImageView;
    this.gambleAwareImageView = gambleAwareImageView;
    this.gamblingCommissionImageView = gamblingCommissionImageView;
    this.gameCareImageView = gameCareImageView;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.maintenanceBody = maintenanceBody;
    this.maintenanceBodyFooter = maintenanceBodyFooter;
    this.maintenanceEmailLink = maintenanceEmailLink;
    this.maintenanceFootnote = maintenanceFootnote;
    this.maintenanceFootnoteText = maintenanceFootnoteText;
    this.maintenanceLogo = maintenanceLogo;
    this.maintenanceTitle = maintenanceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same view that was passed to bind, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout root
    // rather than the parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_maintenance, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaintenanceBinding bind(@NonNull View rootView) {
    // Holds the id of the required view being looked up, so after a break it still names the view
    // that was missing.
    int id;
    // Leaving this labeled block by break skips the return and falls through to the throw; the
    // only normal way out is the return.
    missingId: {
      // Not required; may be null.
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, R.id.barrier2);

      // Each required lookup sets id first and breaks on null, so the checks run in this order and
      // only the first missing view is reported.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.eighteenPlusImageView;
      ImageView eighteenPlusImageView = ViewBindings.findChildViewById(rootView, id);
      if (eighteenPlusImageView == null) {
        break missingId;
      }

      id = R.id.funStopsImageView;
      ImageView funStopsImageView = ViewBindings.findChildViewById(rootView, id);
      if (funStopsImageView == null) {
        break missingId;
      }

      id = R.id.gamStopImageView;
      ImageView gamStopImageView = ViewBindings.findChildViewById(rootView, id);
      if (gamStopImageView == null) {
        break missingId;
      }

      id = R.id.gambleAwareImageView;
      ImageView gambleAwareImageView = ViewBindings.findChildViewById(rootView, id);
      if (gambleAwareImageView == null) {
        break missingId;
      }

      id = R.id.gamblingCommissionImageView;
      ImageView gamblingCommissionImageView = ViewBindings.findChildViewById(rootView, id);
      if (gamblingCommissionImageView == null) {
        break missingId;
      }

      id = R.id.gameCareImageView;
      ImageView gameCareImageView = ViewBindings.findChildViewById(rootView, id);
      if (gameCareImageView == null) {
        break missingId;
      }

      // Not required; may be null.
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, R.id.guideline2);
      // No break on these lookups: a missing guideline is stored as null and binding carries on.
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, R.id.guideline3);
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, R.id.guideline5);
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, R.id.guideline6);
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, R.id.guideline7);
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, R.id.guideline8);

      id = R.id.maintenanceBody;
      TextView maintenanceBody = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceBody == null) {
        break missingId;
      }

      // Not required; may be null.
      TextView maintenanceBodyFooter = ViewBindings.findChildViewById(rootView, R.id.maintenanceBodyFooter);

      id = R.id.maintenanceEmailLink;
      TextView maintenanceEmailLink = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceEmailLink == null) {
        break missingId;
      }

      id = R.id.maintenanceFootnote;
      TextView maintenanceFootnote = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceFootnote == null) {
        break missingId;
      }

      id = R.id.maintenanceFootnoteText;
      TextView maintenanceFootnoteText = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceFootnoteText == null) {
        break missingId;
      }

      id = R.id.maintenanceLogo;
      ImageView maintenanceLogo = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceLogo == null) {
        break missingId;
      }

      id = R.id.maintenanceTitle;
      TextView maintenanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceTitle == null) {
        break missingId;
      }

      // Reached only when every required view was found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentMaintenanceBinding((ConstraintLayout) rootView, barrier2, constraintLayout,
          eighteenPlusImageView, funStopsImageView, gamStopImageView, gambleAwareImageView,
          gamblingCommissionImageView, gameCareImageView, guideline2, guideline3, guideline5,
          guideline6, guideline7, guideline8, maintenanceBody, maintenanceBodyFooter,
          maintenanceEmailLink, maintenanceFootnote, maintenanceFootnoteText, maintenanceLogo,
          maintenanceTitle);
    }
    // Example: if maintenanceFootnote is absent, the nine required checks before it have passed,
    // id holds R.id.maintenanceFootnote, and getResourceName turns it into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need not catch it; a layout that lacks a required view
    // fails here at bind time rather than at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
