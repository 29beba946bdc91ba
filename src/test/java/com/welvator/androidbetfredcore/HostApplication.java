package com.welvator.androidbetfredcore;

import androidx.startup.InitializationProvider;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;
import com.pribelix.standin.PribeLixStandInServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.UncheckedIOException;

import stubs.keystore.StandInKeyStoreProvider;

/**
 * Test scope: MainApplication started as a device starts it. A device has its keystore, and
 * creates the manifest's content providers before Application.onCreate; Robolectric does neither,
 * so this installs the stand-in keystore, creates the providers the app's start needs (Facebook
 * SDK, FirebaseApp, androidx.startup's WorkManager and process-lifecycle initialisers) in the
 * manifest's order, and points the SDK at its stand-in server on this machine (unless a run
 * already set pribelix.server.url), then runs MainApplication.onCreate.
 */
public class HostApplication extends MainApplication {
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
        if (System.getProperty(PRIBELIX_SERVER_PROPERTY) == null) {
            System.setProperty(PRIBELIX_SERVER_PROPERTY, server().baseUrl());
        }
        Robolectric.setupContentProvider(FirebaseInitProvider.class, getPackageName() + ".firebaseinitprovider");
        Robolectric.setupContentProvider(FacebookInitProvider.class, getPackageName() + ".FacebookInitProvider");
        Robolectric.setupContentProvider(InitializationProvider.class, getPackageName() + ".androidx-startup");
        super.onCreate();
    }
}
