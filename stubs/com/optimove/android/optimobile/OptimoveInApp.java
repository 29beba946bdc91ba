/*
 * Stand-in for com.optimove.android.optimobile.OptimoveInApp (Optimove SDK, not served here): the
 * in-app inbox. It holds the inbox items it is given (addInboxItem, the part the Optimove servers
 * play in the real SDK; there are no canned items), answers the app's calls on them, and, with no
 * message UI to show, stands in for the user pressing a presented message's button: the message's
 * data goes to the deep-link handler.
 */
package com.optimove.android.optimobile;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class OptimoveInApp {
    public enum InboxMessagePresentationResult {
        FAILED,
        PRESENTED
    }

    private static OptimoveInApp instance;

    private final List<InAppInboxItem> inboxItems = new ArrayList<>();
    private InAppDeepLinkHandlerInterface deepLinkHandler;
    private final Context context;

    private OptimoveInApp(Context context) {
        this.context = context;
    }

    /** Called by Optimove.initialize: a new inbox when in-app messaging is on, else none. */
    public static synchronized void initialize(Context context, boolean inAppMessagingEnabled) {
        instance = inAppMessagingEnabled ? new OptimoveInApp(context) : null;
    }

    public static synchronized OptimoveInApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("OptimoveInApp is not initialized");
        }
        return instance;
    }

    /** Gives the inbox one more item, as a sync from the Optimove servers would. */
    public synchronized void addInboxItem(InAppInboxItem item) {
        inboxItems.add(item);
    }

    public synchronized List<InAppInboxItem> getInboxItems() {
        return new ArrayList<>(inboxItems);
    }

    public synchronized void setDeepLinkHandler(InAppDeepLinkHandlerInterface handler) {
        this.deepLinkHandler = handler;
    }

    public InboxMessagePresentationResult presentInboxMessage(InAppInboxItem item) {
        InAppDeepLinkHandlerInterface handler;
        synchronized (this) {
            if (!inboxItems.contains(item)) {
                return InboxMessagePresentationResult.FAILED;
            }
            handler = deepLinkHandler;
        }
        if (handler != null && item.getData() != null) {
            handler.handle(context, new InAppDeepLinkHandlerInterface.InAppButtonPress(item.getData()));
        }
        return InboxMessagePresentationResult.PRESENTED;
    }

    public synchronized boolean markAsRead(InAppInboxItem item) {
        if (!inboxItems.contains(item) || item.isRead()) {
            return false;
        }
        item.setRead(true);
        return true;
    }
}
