package com.ixnerex.hitster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

/**
 * The start, not a test (the normal test run skips it):
 * {@code mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false}.
 * Starts the stand-in server with the sample catalogue and points the app's settings at it (before
 * Robolectric creates HitsterApp), launches HostActivity from the manifest, saves the screen to
 * target/start.png and prints the texts it shows.
 */
@RunWith(Start.WithServer.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    /** Runs the server outside Robolectric's sandbox, for the whole run. */
    public static class WithServer extends RobolectricTestRunner {
        public WithServer(Class<?> testClass) throws Exception {
            super(testClass);
            StandInServer server = StandInServer.start(Paths.get("stubs/server/sample-catalogue.json"));
            server.applySettings();
            System.out.println("Stand-in server: " + server.url() + " (websocket " + server.wsUrl() + ")");
        }
    }

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        for (int i = 0; i < 30; i++) { // the app's background work answers on the main looper
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
        System.out.println("Texts shown:");
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) System.out.println("  " + text.getText());
            else if (view instanceof EditText && text.getHint() != null) System.out.println("  [" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
