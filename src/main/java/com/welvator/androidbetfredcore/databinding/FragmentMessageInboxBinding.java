/*
 * Binds the fragment_message_inbox layout and exposes as typed fields a RecyclerView, an
 * empty-inbox LinearLayout with its title and description TextViews, and a home Button. inflate
 * creates the tree and passes it to bind, which requires all five children; the first one that is
 * missing, in lookup order, ends binding with a NullPointerException naming its id.
 */
package com.welvator.androidbetfredcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvator.androidbetfredcore.R;

public final class FragmentMessageInboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnHome;

  @NonNull
  public final LinearLayout emptyInbox;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDescriptionEmptyInbox;

  @NonNull
  public final TextView tvTitleEmptyInbox;

  /**
   * Only bind calls this, passing views it has already checked for null.
   */
  private FragmentMessageInboxBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnHome,
      @NonNull LinearLayout emptyInbox, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvDescriptionEmptyInbox, @NonNull TextView tvTitleEmptyInbox) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.emptyInbox = emptyInbox;
    this.recyclerView = recyclerView;
    this.tvDescriptionEmptyInbox = tvDescriptionEmptyInbox;
    this.tvTitleEmptyInbox = tvTitleEmptyInbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; parent, if given, only supplies
    // layout params until the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageInboxBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup. Example: if recyclerView is missing, btnHome and
    // emptyInbox have passed, id equals R.id.recyclerView, and the break leads to the throw naming
    // that id.
    missingId: {
      id = R.id.btnHome;
      Button btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.emptyInbox;
      LinearLayout emptyInbox = ViewBindings.findChildViewById(rootView, id);
      if (emptyInbox == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDescriptionEmptyInbox;
      TextView tvDescriptionEmptyInbox = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionEmptyInbox == null) {
        break missingId;
      }

      id = R.id.tvTitleEmptyInbox;
      TextView tvTitleEmptyInbox = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEmptyInbox == null) {
        break missingId;
      }

      // Reached only with all five views present; the cast throws if the root is not a
      // ConstraintLayout.
      return new FragmentMessageInboxBinding((ConstraintLayout) rootView, btnHome, emptyInbox,
          recyclerView, tvDescriptionEmptyInbox, tvTitleEmptyInbox);
    }
    // Turns the numeric id back into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
