/*
 * Declares the entry point a component implements to inject an InboxActivity.
 */
package com.welvator.androidbetfredcore.ui.activities.inbox;

public interface InboxActivity_GeneratedInjector {
  void injectInboxActivity(InboxActivity inboxActivity);
}
