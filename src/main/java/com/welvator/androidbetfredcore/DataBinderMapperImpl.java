/*
 * Resolves data-binding requests for this module by turning a layout resource id into a small
 * internal constant and then checking the root view's tag before building the binding class. Tag
 * strings map back to layout ids through one static table, and binding-variable ids map to names
 * through another. Requests this mapper cannot serve are left to the base-adapters mapper it lists
 * as its dependency. All tables are filled once, when the class loads.
 */
package com.welvator.androidbetfredcore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvator.androidbetfredcore.databinding.FragmentOnboardingBindingImpl;
import com.welvator.androidbetfredcore.databinding.RateMyAppDialogFragmentBindingImpl;

import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this app's two data-binding layouts to their binding implementations. The root view's tag,
 * "layout/<name>_0", is checked so that a view from another layout is never bound.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTONBOARDING = 1;

  private static final int LAYOUT_RATEMYAPPDIALOGFRAGMENT = 2;

  /**
   * Keyed by layout resource id. SparseIntArray.get returns 0 for a missing key, which is why the
   * internal constants start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvator.androidbetfredcore.R.layout.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvator.androidbetfredcore.R.layout.rate_my_app_dialog_fragment, LAYOUT_RATEMYAPPDIALOGFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout belongs to no entry here, so the method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTONBOARDING: {
          // The call is made on the literal, so a non-String tag fails the match and reaches the
          // throw instead of causing a cast error.
          if ("layout/fragment_onboarding_0".equals(tag)) {
            return new FragmentOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_RATEMYAPPDIALOGFRAGMENT: {
          if ("layout/rate_my_app_dialog_fragment_0".equals(tag)) {
            return new RateMyAppDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rate_my_app_dialog_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts with several roots arrive here; a null or empty array returns null before any
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so a known layout with a tagged first view still ends at null; only an
      // untagged first view throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_onboarding_0" yields R.layout.fragment_onboarding; an unknown
    // tag gives 0, the same as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 2 return null, since SparseArray.get without a default gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0, "_all", is the id that data binding uses to signal that every variable changed.
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
      sKeys.put(2, "screen");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      // These keys match the tags accepted in getDataBinder, so both lookups agree on which tags
      // are valid.
      sKeys.put("layout/fragment_onboarding_0", com.welvator.androidbetfredcore.R.layout.fragment_onboarding);
      sKeys.put("layout/rate_my_app_dialog_fragment_0", com.welvator.androidbetfredcore.R.layout.rate_my_app_dialog_fragment);
    }
  }
}
