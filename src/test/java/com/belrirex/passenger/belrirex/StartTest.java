/*
 * Launches the app from LaunchActivity and checks where it goes: to login with no session, to Home
 * after a backend login. The logged-out case also prints the reached screen's class and texts and
 * renders its decor view into a PNG under target, which relies on the native graphics mode set on
 * the class.
 */
package com.belrirex.passenger.belrirex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertTrue;

/**
 * Starts the app from its launcher as a user does: prints the screen it reaches and saves a
 * screenshot to target/screen.png. The README's start command runs this test alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once for the whole class, not before each test.
        Backend.restart();
    }

    @Test
    public void launcherOpensLoginWhenLoggedOut() throws Exception {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Activity screen = Backend.next(launch);
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Texts: " + Backend.texts(root));
        // The bitmap takes the decor view's laid-out size; the target directory must already exist
        // or opening the stream throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(screen instanceof LoginActivity);
    }

    @Test
    public void launcherOpensHomeWhenLoggedIn() throws Exception {
        // Logging in before the launcher is built lets it find a session when it starts.
        Backend.login("13800000000", "123456");
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertTrue(Backend.next(launch) instanceof HomeActivity);
    }
}
