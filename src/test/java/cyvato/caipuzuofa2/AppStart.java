/*
 * Walks the app's screens under Robolectric. It resolves the launcher activity through the package
 * manager and builds each activity through full setup. It prints the visible texts, renders the
 * window to a PNG, and then waits for the activity to start another so it can follow that intent.
 * show does the printing and file output, and collect gathers texts depth-first. At most four
 * screens are visited, and the walk ends early when nothing starts within the wait.
 */
package cyvato.caipuzuofa2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The start: launches the app as Android does (the manifest's launcher activity) with the backend stand-in running,
 *  prints each screen it reaches and saves its screenshot under target/screens/. Run by the README's start command. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Started before any activity is built, so requests made during setup reach it.
        TestBackend.start();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // found.get(0) throws when no launcher activity resolves.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        Intent next = launch.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        // next is null when the previous screen started nothing within its ten-second wait.
        for (int screen = 1; next != null && screen <= 4; screen++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Runs the main-thread work posted during setup, so dialogs and layouts it queued
            // exist before capture.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // The latest dialog may come from an earlier screen, so it is captured only while
            // isShowing holds.
            Dialog dialog = ShadowDialog.getLatestDialog();
            show(screen, activity.getClass().getName(), activity.getWindow().getDecorView());
            if (dialog != null && dialog.isShowing()) {
                show(screen, activity.getClass().getName() + " (dialog)", dialog.getWindow().getDecorView());
                // Clicks the dialog's rlyt_quit view before waiting for the next screen.
                dialog.findViewById(R.id.rlyt_quit).performClick();
            }
            // Ten seconds of wall-clock time. Each poll advances the looper 100 ms, then sleeps 50
            // ms so background threads can post their results.
            long end = System.currentTimeMillis() + 10000;
            next = null;
            while (next == null && System.currentTimeMillis() < end) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                // getNextStartedActivity consumes the intent, so each started activity is followed
                // once.
                next = shadowOf(activity).getNextStartedActivity();
                Thread.sleep(50);
            }
        }
    }

    static void show(int screen, String name, View root) throws Exception {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("Screen " + screen + ": " + name + "\n  texts:" + texts);
        // An exact 720x1280 measure and layout gives the view the same bounds as the bitmap it is
        // drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Characters other than letters, digits and dots become underscores: screen 1 named "a.B
        // (dialog)" is saved as "1-a.B__dialog_.png".
        File file = new File("target/screens/" + screen + "-" + name.replaceAll("[^A-Za-z0-9.]", "_") + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file);
    }

    static void collect(View view, StringBuilder texts) {
        // A view that is not visible is skipped along with all its children, so only on-screen
        // text is printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
