/*
 * Declares the one entry point that injects a WebActivity's fields.
 */
package com.welvator.androidbetfredcore.ui.activities.web;

public interface WebActivity_GeneratedInjector {
  void injectWebActivity(WebActivity webActivity);
}
