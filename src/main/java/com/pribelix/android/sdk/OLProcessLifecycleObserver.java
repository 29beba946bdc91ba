/*
 * A process-level DefaultLifecycleObserver. onStart begins a session and then asks
 * RemoteNotificationService to re-register if the notification settings changed, passing null.
 * onStop ends the session. Both services come from field injection and must be set before the
 * observed owner reaches the started state.
 */
package com.pribelix.android.sdk;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pribelix.android.sdk.internal.notification.RemoteNotificationService;
import com.pribelix.android.sdk.internal.tracking.session.SessionService;

import javax.inject.Inject;

/**
 * Observes the whole process: the app coming to the foreground starts a session and re-registers
 * the device if the notification settings changed while it was away; going to the background ends
 * the session.
 */
public class OLProcessLifecycleObserver implements DefaultLifecycleObserver {

    @Inject SessionService sessionService;
    @Inject RemoteNotificationService remoteNotificationService;

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // The session is started before the settings check on each move to the foreground.
        sessionService.sessionStart();
        remoteNotificationService.registerDeviceIfNotificationSettingsHaveChanged(null);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        sessionService.sessionEnd();
    }
}
