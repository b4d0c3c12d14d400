/*
 * Boots the app from StartActivity and follows each activity it starts until MainActivity has been
 * built. It then lets the screen settle, prints the texts of visible views and of dialogs still
 * showing, and saves a PNG of the screen. Each next activity is built from the intent recorded by
 * the application shadow, so it receives the extras the previous one sent. print walks the view
 * tree depth first.
 */
package com.xs.jiamengwang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xs.jiamengwang.ui.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stub.server.StubServer;

/**
 * The start (not part of the test run): boots the manifest's Application and StartActivity under
 * Robolectric, follows the activities it opens to MainActivity, prints the visible texts and writes
 * target/start.png. Without -Dapi.server it starts the stand-in server in-process.
 * mvn -pl jiamengwang test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRunner {

    @Test
    public void start() throws Exception {
        // A server address given on the command line is used as is; otherwise StubServer is
        // started here with 0 passed as the port, and its address is stored for the app to read.
        if (System.getProperty("api.server") == null) {
            System.setProperty("api.server", StubServer.address(StubServer.start(0)));
        }
        System.out.println("api.server=" + System.getProperty("api.server"));
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Each pass advances the main looper clock by 100 ms so that timed starts fire; the loop
        // ends only once the activity built is MainActivity.
        while (!(activity instanceof MainActivity)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                System.out.println("started " + next.getComponent().getClassName());
                // Built with the recorded intent so that its extras reach the new activity.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
        }
        // Three seconds of wall-clock time with short sleeps, so replies produced on other threads
        // are posted to the main looper and run by idle.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle runs anything posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("--- visible texts of " + activity.getClass().getSimpleName() + " ---");
        print(root);
        // Dialogs that were dismissed are still in the shown list, so only those still showing are
        // printed.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("--- dialog ---");
                print(dialog.getWindow().getDecorView());
            }
        }
        // The qualifiers give 360 by 640 dp at xhdpi's factor of two, a 720 by 1280 pixel window;
        // NATIVE graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // A view that is gone or invisible cuts off its whole subtree, so the texts of its visible
        // children are not printed either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are left out, so the output has no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
