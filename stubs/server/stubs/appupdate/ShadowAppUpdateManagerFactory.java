/*
 * Stand-in for the Play Store's side of in-app updates (test scope; a Robolectric shadow of
 * com.google.android.play.core.appupdate.AppUpdateManagerFactory, named in robolectric.properties).
 * On a device, the served library (com.google.android.play:app-update) binds to the Play Store's
 * update service after checking the Play Store package's signature; with no Play Store here it
 * answers every call with InstallException(API_NOT_AVAILABLE). This makes create() hand out the
 * served library's own testing.FakeAppUpdateManager instead, one for each application (so each
 * run starts afresh): it answers "no update" until a test, holding the same instance through
 * AppUpdateManagerFactory.create(context), offers one with setUpdateAvailable.
 */
package stubs.appupdate;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * create() is synchronized and compares application contexts by identity, so every caller within
 * one application gets the same fake.
 */
@Implements(AppUpdateManagerFactory.class)
public class ShadowAppUpdateManagerFactory {
    private static Context application;
    private static FakeAppUpdateManager manager;

    @Implementation
    protected static synchronized AppUpdateManager create(Context context) {
        Context app = context.getApplicationContext();
        if (manager == null || application != app) {
            application = app;
            manager = new FakeAppUpdateManager(app);
        }
        return manager;
    }
}
