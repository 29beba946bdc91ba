package com.welvator.androidbetfredcore;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.startup.InitializationProvider;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;
import com.pribelix.android.sdk.PribeLix;
import com.pribelix.standin.PribeLixStandInServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;

import stubs.keystore.StandInKeyStoreProvider;

/**
 * Test scope: MainApplication started as a device starts it. A device has its keystore, and
 * creates the manifest's content providers before Application.onCreate; Robolectric does neither,
 * so this installs the stand-in keystore, creates the providers the app's start needs (Facebook
 * SDK, FirebaseApp, androidx.startup's WorkManager and process-lifecycle initialisers) in the
 * manifest's order, and points the SDK at its stand-in server on this machine (unless a run
 * already set pribelix.server.url), then runs MainApplication.onCreate. Its active network reaches
 * the internet, as a connected device's does (Robolectric's default mobile network has only its
 * transport, no NET_CAPABILITY_INTERNET); a run that wants the device offline sets it so itself.
 * Play services isn't installed: its advertising-id service can't be bound, as on a device without
 * it (Robolectric would accept the bind and never connect, and the Facebook SDK waits for that).
 */
public class HostApplication extends MainApplication {
    private static final String STAND_IN_PROPERTY = "pribelix.standin.url";
    private static PribeLixStandInServer server;

    /** The SDK's stand-in server that this process's application reaches. */
    public static synchronized PribeLixStandInServer server() {
        if (server == null) {
            try {
                server = PribeLixStandInServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }

    @Override
    public void onCreate() {
        StandInKeyStoreProvider.install();
        // A device's package manager names the app's default process after its package (WorkManager
        // runs work only there); Robolectric leaves it null.
        getApplicationInfo().processName = getPackageName();
        ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
        NetworkCapabilities mobile = ShadowNetworkCapabilities.newInstance();
        shadowOf(mobile).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(mobile).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), mobile);
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // The property is JVM-wide, but each Robolectric sandbox has its own server: one that an
        // earlier sandbox set is replaced; one that the run set is kept.
        String url = System.getProperty(PRIBELIX_SERVER_PROPERTY);
        if (url == null || url.equals(System.getProperty(STAND_IN_PROPERTY))) {
            System.setProperty(PRIBELIX_SERVER_PROPERTY, server().baseUrl());
            System.setProperty(STAND_IN_PROPERTY, server().baseUrl());
        }
        // A device starts each run in a new process, without the PribeLix instance of an earlier one.
        try {
            Field sdk = PribeLix.class.getDeclaredField("instance");
            sdk.setAccessible(true);
            sdk.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.setupContentProvider(FirebaseInitProvider.class, getPackageName() + ".firebaseinitprovider");
        Robolectric.setupContentProvider(FacebookInitProvider.class, getPackageName() + ".FacebookInitProvider");
        Robolectric.setupContentProvider(InitializationProvider.class, getPackageName() + ".androidx-startup");
        super.onCreate();
    }
}
