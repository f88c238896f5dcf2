package com.calbenia.com.calbenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, with Robolectric as its host: the stand-in service, then the launcher activity
 * and the screen it opens, saved as target/screenshots/start.png. Run with
 * mvn test -Dtest=StartApp (the test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        Activity splash = launch(Splash.class);
        Intent next = shadowOf(splash).peekNextStartedActivity();
        Activity shown = launch((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
        waitFor(() -> true);
        screenshot(shown, "start");
        System.out.println("Salon service stand-in: " + service.url() + "; the screen shown: " + shown.getClass().getSimpleName());
    }

    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
