/*
 * Walks the app's screens the way a user would and prints each one's visible text, with the stub
 * server supplying the data. It takes the launcher activity from the package manager and launches
 * it, then waits until it starts another screen or finishes. It prints that screen's text and
 * follows the next started intent, stopping once a screen starts nothing.
 */
package net.bravalin.tv.guide.australia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app the way a user starts it: `mvn -B test -Dtest=Start`. Not a test (asserts nothing,
 * and `mvn test` alone does not run it).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() {
        // Starts the server first, so the system properties point the app at it before the first
        // screen is built.
        TestSupport.server();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity that answers the launcher intent within this package.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        // Naming the class makes the intent explicit, which TestSupport.launch needs to load it.
        Intent next = main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        while (next != null && next.getComponent() != null) {
            Activity activity = TestSupport.launch(next);
            try {
                // waitFor throws after 15 s; peek leaves the started intent in place for
                // getNextStartedActivity below.
                TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || activity.isFinishing());
            } catch (AssertionError waiting) {
                // the screen waits for the user
            }
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
            // Pops the intent; when nothing was started this is null and the loop ends.
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views with empty text print nothing, but every visible view still has its children
        // walked depth-first.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
