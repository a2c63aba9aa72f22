/*
 * Tests the lock screen through the app's shared preferences file named after the package. That
 * file holds the PIN under PIN_PREF_KEY and an int under the package name, which the tests use as
 * an on/off switch (1 on, 0 off). They check that the service starts KittyLockActivity on
 * screen-off only while the switch is 1. They also check that the face follows the saved
 * background, time format, date and battery settings, and that only the saved PIN unlocks.
 * Finally, a broadcast whose action is the package name finishes the lock. Each test reads the
 * LockScreenView from the activity's view field.
 */
package lock.screen.awesome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.lock.LockScreenView;
import lock.screen.awesome.services.KittyLockScreenService;

/** The service brings the lock up on screen-off; the lock shows the face and takes the PIN. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    Application app;
    SharedPreferences prefs;

    /**
     * Every test starts with PIN 1234 and the switch at 1. commit writes synchronously, so the
     * activity and service see the values when they start.
     */
    @Before
    public void savePinAndLock() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(app.getPackageName(), 0);
        prefs.edit().putString("PIN_PREF_KEY", "1234").putInt(app.getPackageName(), 1).commit();
    }

    @Test
    public void screenOffStartsTheLockOnlyWhileItIsOn() {
        // Only create() is run. The test expects that to be enough for the service to hear
        // screen-off broadcasts.
        Robolectric.buildService(KittyLockScreenService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Broadcasts are delivered on the main looper, so it must be drained before checking what
        // was started.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(KittyLockActivity.class.getName(), started.getComponent().getClassName());
        // The lock is started from a service rather than an activity, which requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // With the switch at 0, the same broadcast must start nothing.
        prefs.edit().putInt(app.getPackageName(), 0).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void faceFollowsTheSavedSettings() {
        // Background 2 is expected to map to lock_bg_2 and format 0 to a 12-hour clock with am/pm.
        // Date off hides the date as INVISIBLE rather than GONE, while the battery holder stays
        // visible.
        prefs.edit().putInt("BG_SELECTED_PREF_KEY", 2).putInt("TIME_FORMAT_PREF_KEY", 0)
                .putBoolean("DATE_ON_PREF_KEY", false).commit();
        LockScreenView lock = Robolectric.buildActivity(KittyLockActivity.class).setup().get().view;
        assertEquals(R.drawable.lock_bg_2, shadowOf(lock.face.getBackground()).getCreatedFromResId());
        assertTrue(text(lock, R.id.preview_time_text).matches("\\d\\d:\\d\\d (am|pm)"));
        assertEquals(View.INVISIBLE, lock.face.findViewById(R.id.preview_date_text).getVisibility());
        assertEquals(View.VISIBLE, lock.face.findViewById(R.id.preview_battery_holder).getVisibility());

        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 21).putExtra(BatteryManager.EXTRA_SCALE, 50));
        ShadowLooper.idleMainLooper();
        assertEquals("42%", text(lock, R.id.preview_battery_text));
    }

    @Test
    public void timeRule() {
        LockScreenView lock = Robolectric.buildActivity(KittyLockActivity.class).setup().get().view;
        TimeZone zone = TimeZone.getDefault();
        try {
            assertEquals("13:07", timeAt(lock, 13, 1));
            assertEquals("12:07 am", timeAt(lock, 0, 0));
            assertEquals("12:07 pm", timeAt(lock, 12, 0));
            assertEquals("09:07 am", timeAt(lock, 9, 0));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Moves the default time zone so that it is hour:07 now, then updates the time. */
    String timeAt(LockScreenView lock, int hour, int format) {
        long day = 24 * 3600000L;
        // Target time of day (hour:07:30) minus the current UTC time of day, reduced mod one day.
        // Example: at 10:00 UTC (36,000,000 ms) with hour 13, 47,250,000 - 36,000,000 = 11,250,000
        // ms, i.e. +3h07m30s. The extra 30 s lands mid-minute, so a few seconds' delay still reads
        // :07. Java's % keeps the sign, so this can be negative.
        long offset = (hour * 3600000L + 7 * 60000L + 30000L - System.currentTimeMillis() % day) % day;
        // Folds the offset into ±12 h. Example: hour 23 at 01:00 UTC gives 83,250,000 - 3,600,000
        // = 79,650,000, which exceeds half a day and becomes 79,650,000 - 86,400,000 = -6,750,000
        // (-1h52m30s). The result always fits the int cast below.
        offset = offset > day / 2 ? offset - day : offset < -day / 2 ? offset + day : offset;
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
        prefs.edit().putInt("TIME_FORMAT_PREF_KEY", format).commit();
        // The test expects updateTime to reread both the format setting and the clock on each
        // call.
        lock.updateTime();
        return text(lock, R.id.preview_time_text);
    }

    @Test
    public void onlyTheSavedPinUnlocks() {
        ActivityController<KittyLockActivity> controller = Robolectric.buildActivity(KittyLockActivity.class).setup();
        LockScreenView lock = controller.get().view;
        EditText pin = (EditText) lock.pinPage.findViewById(R.id.lock_pin_text);
        View unlock = lock.pinPage.findViewById(R.id.unlock_button);
        // The unlock button is hidden while the field is empty and is expected to appear as soon
        // as text is entered.
        assertEquals(View.INVISIBLE, unlock.getVisibility());

        // A wrong PIN of the right length must not finish the activity. It clears the field, which
        // hides the button again.
        pin.setText("9999");
        assertEquals(View.VISIBLE, unlock.getVisibility());
        unlock.performClick();
        assertFalse(controller.get().isFinishing());
        assertEquals("", pin.getText().toString());
        assertEquals(View.INVISIBLE, unlock.getVisibility());

        // The shadow lists views added through the window manager. The lock view must be there
        // while locked and gone after destroy.
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        assertTrue(windows.getViews().contains(lock.view));
        pin.setText("1234");
        unlock.performClick();
        // The right PIN finishes the activity. Its window is only removed once the activity is
        // destroyed.
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        assertFalse(windows.getViews().contains(lock.view));
    }

    @Test
    public void turningTheLockOffTakesItDown() {
        KittyLockActivity activity = Robolectric.buildActivity(KittyLockActivity.class).setup().get();
        // A broadcast with the package name as action is what MainActivityTest shows the toggle
        // sending when the lock is turned off.
        app.sendBroadcast(new Intent(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    /**
     * Reads the text of a TextView on the face by id.
     */
    static String text(LockScreenView lock, int id) {
        return ((TextView) lock.face.findViewById(id)).getText().toString();
    }
}
