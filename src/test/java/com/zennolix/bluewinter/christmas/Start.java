package com.zennolix.bluewinter.christmas;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.themeserver.ThemeServer;
import com.utils.Constant;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start: serves the theme-server stand-in on this machine, points the app at it, opens an
 * activity of the app under Robolectric as the launcher would (MainActivity, or the one named as
 * the first argument), lets the answers arrive, prints the texts that its screen shows and saves
 * a PNG of its window under target/. The tests share its helpers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    /** The stand-in's data; the system property themeserver.data names other data. */
    public static final String DATA = System.getProperty("themeserver.data", "stubs/server/themes.json");

    public static void main(String[] args) {
        System.setProperty("start", args.length > 0 ? args[0] : "MainActivity");
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts the stand-in on dataFile and points the app's endpoints at it. */
    public static ThemeServer startServer(String dataFile) throws Exception {
        ThemeServer server = new ThemeServer(dataFile);
        Constant.LIST_THEME = server.baseUrl() + "theme_list";
        Constant.CATEGORY_LIST = server.baseUrl() + "category_list";
        Constant.CATEGORY_THEME_LIST = server.baseUrl() + "category_theme_list";
        return server;
    }

    /** Runs the main looper, where the answers are handled, until done holds; at most 15 s. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        shadowOf(getMainLooper()).idle();
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Runs the main looper until no request of the screen is pending (no progress bar pb shows). */
    public static void settle(final Activity activity) throws Exception {
        for (int quiet = 0; quiet < 5; quiet++) {
            Thread.sleep(50);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !anyShown(activity.getWindow().getDecorView());
                }
            });
        }
    }

    private static boolean anyShown(View view) {
        if (view.getId() == R.id.pb && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (anyShown(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The texts of the views under view that show on the screen, in order. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view.getGlobalVisibleRect(new Rect()) && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void open() throws Exception {
        String name = System.getProperty("start", "MainActivity");
        ThemeServer server = startServer(DATA);
        try {
            Class<? extends Activity> activityClass =
                    Class.forName(Start.class.getPackage().getName() + "." + name).asSubclass(Activity.class);
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
            settle(activity);
            View window = activity.getWindow().getDecorView();
            System.out.println("== " + name);
            for (String text : shownTexts(window)) {
                System.out.println(text);
            }
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            String png = "target/" + name + ".png";
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== saved " + png);
        } finally {
            server.stop();
        }
    }
}
