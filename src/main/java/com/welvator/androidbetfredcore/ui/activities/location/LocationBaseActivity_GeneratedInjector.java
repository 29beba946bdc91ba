/*
 * Declares the entry point a component implements to inject a LocationBaseActivity.
 */
package com.welvator.androidbetfredcore.ui.activities.location;

public interface LocationBaseActivity_GeneratedInjector {
  void injectLocationBaseActivity(LocationBaseActivity locationBaseActivity);
}
