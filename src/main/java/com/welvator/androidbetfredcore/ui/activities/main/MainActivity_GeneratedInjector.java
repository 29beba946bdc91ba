/*
 * Declares the entry point a component implements to inject a MainActivity.
 */
package com.welvator.androidbetfredcore.ui.activities.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
