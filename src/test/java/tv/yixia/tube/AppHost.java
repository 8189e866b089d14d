/*
 * Opens the app as a launcher tap would and can run as a plain program or as a test.
 * launchController asks the package manager for the launch intent and sets up that activity. It
 * then advances the main looper 500 ms, takes the intent the splash started next and returns that
 * activity's set-up controller. launch returns only the activity; MainScreenTest uses both. start
 * lets the main screen run, prints its visible view tree with ids and texts, and draws it into a
 * PNG file.
 */
package tv.yixia.tube;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;


/**
 * The app's host: starts the stand-in API server on 127.0.0.1, then the launcher activity from the
 * manifest as a user's tap would, waits out the splash, prints the main screen's view tree and
 * writes a screenshot to target/screenshots/main.png. README: mvn -q test -Dtest=AppHost
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost extends ServerTestBase {
    /** Starts the launcher, passes the splash and answers the main screen. */
    public static Activity launch() {
        return launchController().get();
    }

    /** As launch, with the main screen's controller (to re-create it). */
    public static ActivityController<? extends Activity> launchController() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(launcher), launcher).setup().get();
        // The splash starts the next activity from a delayed post, so looper time must pass before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(activityClass(next), next).setup();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The component's class name from the manifest is loaded to build the activity type
            // Robolectric needs.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void start() throws Exception {
        Activity main = launch();
        // 50 rounds give 5 seconds of looper time and at least 1 second of wall time for
        // background work and its posted results.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        View root = main.getWindow().getDecorView();
        print(root, "");
        // The decor view already has its size from setup, so the bitmap matches the screen.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/screenshots/main.png");
        // Creates target/screenshots if it is not there yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Views without an id, whose getId is 0 or less, print no name.
        String id = view.getId() > 0 ? safeName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view.getVisibility() == View.VISIBLE) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        }
        // A hidden or gone group is skipped together with all of its children.
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * Falls back to the numeric id when the id has no resource entry, such as a generated id.
     */
    private static String safeName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }

    public static void main(String[] args) {
        // The exit code is 0 when every test passed and 1 otherwise.
        System.exit(JUnitCore.runClasses(AppHost.class).wasSuccessful() ? 0 : 1);
    }
}
