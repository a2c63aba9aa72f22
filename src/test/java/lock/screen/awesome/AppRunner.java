/*
 * Each screen is built from the intent the previous one started and left to settle on the main
 * looper. It is then dumped twice: its visible texts go to standard output, and its decor view is
 * drawn into a bitmap saved as a numbered PNG. Nothing is asserted, so the run fails only when a
 * screen cannot be built, found or drawn.
 */
package lock.screen.awesome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (README): launches the app as the launcher does, lets the splash's 3 s pass and walks
 * home, settings, customize and the four screens that customize opens, printing each screen's texts and saving a screenshot of it under
 * target/screenshots/. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {

    /**
     * Numbers the screenshots in visit order, so the first file is 1-<simple class name>.png.
     */
    int screens;

    @Test
    public void start() throws Exception {
        // This is the launcher's intent for the package, so the walk starts at whatever activity
        // the manifest marks for launch.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = show(launch);
        // Moves the shadow clock past the splash's 3 s delay, so its start of the home screen has
        // happened.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Activity home = show(shadowOf(splash).getNextStartedActivity());
        home.findViewById(R.id.set_lockscreen_btn).performClick();
        Activity main = show(shadowOf(home).getNextStartedActivity());
        main.findViewById(R.id.customize_btn).performClick();
        Activity customize = show(shadowOf(main).getNextStartedActivity());
        // getNextStartedActivity takes the oldest start not yet read, so each intent is read right
        // after its own click.
        for (int button : new int[] {R.id.set_bg_btn, R.id.set_time_btn, R.id.set_date_btn, R.id.set_battery_btn}) {
            customize.findViewById(button).performClick();
            show(shadowOf(customize).getNextStartedActivity());
        }
    }

    Activity show(Intent intent) throws Exception {
        // Works only for intents with an explicit component that names an Activity subclass.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + type.getSimpleName());
        printTexts(root);
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw real pixels rather than an empty picture.
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + (++screens) + "-" + type.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file);
        return activity;
    }

    void printTexts(View view) {
        // Walks depth-first. Buttons are TextViews too, and isShown skips any view under a hidden
        // parent.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
