/*
 * Declares the one entry point that injects an InboxFragment's fields.
 */
package com.welvator.androidbetfredcore.ui.fragments;

public interface InboxFragment_GeneratedInjector {
  void injectInboxFragment(InboxFragment inboxFragment);
}
