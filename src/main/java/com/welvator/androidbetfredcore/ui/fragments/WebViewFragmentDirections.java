/*
 * Builds the typed navigation action from WebViewFragment to ExternalWebViewFragment, carrying one
 * required string argument, url. The static factory and setUrl both reject null, getArguments()
 * copies the url into a Bundle, and getActionId() names the graph action. equals and hashCode
 * compare url and action id, so equal pages give equal actions.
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
 * Navigation actions out of WebViewFragment: to ExternalWebViewFragment, with the page in the argument "url".
 */
public class WebViewFragmentDirections {
  /**
   * Private, so the class is only a holder for the static factory.
   */
  private WebViewFragmentDirections() {
  }

  @NonNull
  public static ActionWebViewFragmentToExternalWebViewFragment actionWebViewFragmentToExternalWebViewFragment(@NonNull String url) {
    // A null url throws IllegalArgumentException from the action's constructor.
    return new ActionWebViewFragmentToExternalWebViewFragment(url);
  }

  public static class ActionWebViewFragmentToExternalWebViewFragment implements NavDirections {
    /**
     * Raw map of argument name to value; only "url" is ever put, and never as null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionWebViewFragmentToExternalWebViewFragment(@NonNull String url) {
      // Checked at run time because @NonNull alone does not stop a Java caller passing null.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionWebViewFragmentToExternalWebViewFragment setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      // Returns this so the call can be chained before navigating.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true once constructed; an absent argument would simply be left out of the Bundle.
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Id of this action in the navigation graph, used by the controller to pick the destination.
      return R.id.action_webViewFragment_to_externalWebViewFragment;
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
      ActionWebViewFragmentToExternalWebViewFragment that = (ActionWebViewFragmentToExternalWebViewFragment) object;
      // Always equal here, since both objects store "url" in their constructors.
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
      // Same 31-based mix as equals' fields; for url "b" (hash 98): 31*1+98 = 129, then 31*129 +
      // actionId = 3999 + actionId.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionWebViewFragmentToExternalWebViewFragment(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + "}";
    }
  }
}
