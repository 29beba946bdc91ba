/*
 * Builds the typed navigation action from MaintenanceFragment to ExternalWebViewFragment. The
 * static factory creates the action with its required url, setUrl replaces it, and the navigation
 * controller reads getActionId() and getArguments() when navigating. equals and hashCode both use
 * the url and the action id, so two actions to the same page compare equal.
 */
package com.welvator.androidbetfredcore.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.welvator.androidbetfredcore.R;

import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;

/**
 * Navigation actions out of MaintenanceFragment: to ExternalWebViewFragment, with the page in the argument "url".
 */
public class MaintenanceFragmentDirections {
  /**
   * Private, so the class is only a holder for the static factory.
   */
  private MaintenanceFragmentDirections() {
  }

  @NonNull
  public static ActionMaintenanceFragmentToExternalWebViewFragment2 actionMaintenanceFragmentToExternalWebViewFragment2(@NonNull String url) {
    // A null url throws IllegalArgumentException from the action's constructor.
    return new ActionMaintenanceFragmentToExternalWebViewFragment2(url);
  }

  public static class ActionMaintenanceFragmentToExternalWebViewFragment2 implements NavDirections {
    /**
     * Raw map from argument name to value; "url" is the only key written, and both writers reject
     * null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMaintenanceFragmentToExternalWebViewFragment2(@NonNull String url) {
      // Guards Java callers, since @NonNull is not enforced at run time.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionMaintenanceFragmentToExternalWebViewFragment2 setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      // Returns this so setters can be chained before navigating.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true after construction; the check still keeps an absent argument out of the
      // Bundle.
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of this action in the navigation graph, which is what the controller follows.
      return R.id.action_maintenanceFragment_to_externalWebViewFragment2;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMaintenanceFragmentToExternalWebViewFragment2 that = (ActionMaintenanceFragmentToExternalWebViewFragment2) object;
      // Both sides always hold "url", so this check passes and the comparison falls to the value.
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Mixes the url hash and action id with the usual 31 multiplier; for url "a" (hash 97):
      // 31*1+97 = 128, then 31*128 + actionId = 3968 + actionId.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMaintenanceFragmentToExternalWebViewFragment2(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + "}";
    }
  }
}
