/*
 * Runs the app under Robolectric's native graphics as a device would launch it, then reports what
 * the user would see. The launch intent comes from the package manager, each activity is built
 * through the shared start helper, the main looper's clock is advanced, and every activity that
 * the top one started is followed in turn. printTexts then walks the decor view. The drawing step
 * is guarded so that a missing native renderer costs only the image, never the text output.
 */
package com.welvator.androidbetfredcore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): plays the host's part. Robolectric creates the Application from the
 * manifest (HostApplication, see there), the launcher intent starts the launcher activity, the
 * clock runs for -Dlauncher.seconds (default 0), and then this prints the top activity and the
 * visible texts of its view tree, and saves target/screen.png where native graphics allows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        android.app.Application app = ApplicationProvider.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(launch);
        // Long.getLong reads the system property; with none set this idles for zero seconds, which
        // runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("launcher.seconds", 0)));
        Intent next;
        // Each started activity becomes the new top, so a screen that hands over to another is
        // reported by its successor. Intents with no component, such as an implicit browser view,
        // end the walk because there is no class to load.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null) {
            activity = start(next);
        }
        System.out.println("Top activity: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        try {
            // Math.max keeps both sides at 1 pixel or more, since a decor view that was never laid
            // out reports 0 and createBitmap rejects a zero size.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + png.getAbsolutePath());
        } catch (RuntimeException | LinkageError e) {
            System.out.println("No screen image: " + e);
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The component's class name is loaded and narrowed with asSubclass, which throws
        // ClassCastException if it is not an Activity. setup() drives the activity through create,
        // start, resume and visible.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped together with its whole subtree, so the children
        // of a hidden parent are never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
