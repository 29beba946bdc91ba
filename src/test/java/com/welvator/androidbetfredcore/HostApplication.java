package com.welvator.androidbetfredcore;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;
import com.pribelix.android.sdk.PribeLix;
import com.pribelix.android.sdk.PribeLixImpl;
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
 * manifest's order, and points the SDK at its stand-in server on this machine, then runs
 * MainApplication.onCreate. Its active network reaches
 * the internet, as a connected device's does (Robolectric's default mobile network has only its
 * transport, no NET_CAPABILITY_INTERNET); a run that wants the device offline sets it so itself.
 * Play services isn't installed: its advertising-id service can't be bound, as on a device without
 * it (Robolectric would accept the bind and never connect, and the Facebook SDK waits for that).
 */
public class HostApplication extends MainApplication {
    /**
     * Started on first use and kept for the whole JVM, so the devices and requests it records span
     * tests.
     */
    private static PribeLixStandInServer server;

    /** The SDK's stand-in server that this process's application reaches. */
    public static synchronized PribeLixStandInServer server() {
        // synchronized together with the null check gives every caller the same server.
        if (server == null) {
            try {
                server = PribeLixStandInServer.start(0);
            } catch (IOException e) {
                // Rethrown unchecked because onCreate and the tests that call this declare no
                // IOException.
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }

    /** Sets a field (static when owner is null) back to what a new process starts with. */
    private static void reset(Class<?> type, Object owner, String field, Object value) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(owner, value);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing library field fails the start loudly instead of leaving an
            // earlier run's state in place.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate() {
        // Comes first, so anything in the start that opens the keystore finds the provider
        // installed.
        StandInKeyStoreProvider.install();
        // A device's package manager names the app's default process after its package (WorkManager
        // runs work only there); Robolectric leaves it null.
        getApplicationInfo().processName = getPackageName();
        ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
        NetworkCapabilities mobile = ShadowNetworkCapabilities.newInstance();
        shadowOf(mobile).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(mobile).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Replaces the capabilities of the current active network only. A test that wants the
        // device offline changes them after the start.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), mobile);
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // The SDK reaches its stand-in server on this machine instead of the production hosts.
        PribeLixImpl.setPribeLixUrls(server().urls());
        // A device starts each run in a new process: without the PribeLix instance of an earlier
        // one, and with androidx.startup running its initialisers again, so that WorkManager and the
        // process lifecycle are this run's (the lifecycle follows this run's activities).
        reset(PribeLix.class, null, "instance", null);
        // With the old instance gone, the androidx.startup provider below finds no initialiser
        // marked as done and runs WorkManager's and the lifecycle's again.
        reset(AppInitializer.class, null, "sInstance", null);
        // Cleared so that WorkManager's initialiser builds a new default instance for this
        // application.
        reset(WorkManagerImpl.class, null, "sDefaultInstance", null);
        ProcessLifecycleOwner process = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        // A new registry, zeroed counters and both sent flags set to true put the process
        // lifecycle back in its first state, so this run's first started activity moves it to
        // STARTED again.
        reset(ProcessLifecycleOwner.class, process, "registry", new LifecycleRegistry(process));
        reset(ProcessLifecycleOwner.class, process, "startedCounter", 0);
        reset(ProcessLifecycleOwner.class, process, "resumedCounter", 0);
        reset(ProcessLifecycleOwner.class, process, "pauseSent", true);
        reset(ProcessLifecycleOwner.class, process, "stopSent", true);
        // Created in the manifest's order: Firebase, then Facebook, then androidx.startup. Each
        // call creates the provider under the given authority and runs its onCreate.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, getPackageName() + ".firebaseinitprovider");
        Robolectric.setupContentProvider(FacebookInitProvider.class, getPackageName() + ".FacebookInitProvider");
        Robolectric.setupContentProvider(InitializationProvider.class, getPackageName() + ".androidx-startup");
        // Runs only after every provider exists, as on a device.
        super.onCreate();
    }
}
