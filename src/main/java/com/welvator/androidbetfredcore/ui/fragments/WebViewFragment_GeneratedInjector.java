/*
 * Declares the one entry point that injects a WebViewFragment's fields.
 */
package com.welvator.androidbetfredcore.ui.fragments;

public interface WebViewFragment_GeneratedInjector {
  void injectWebViewFragment(WebViewFragment webViewFragment);
}
