/*
 * Each test launches a screen through setup and acts on it with clicks and the fields the
 * activities expose. It then checks the preview views, the next started activity, and what was
 * written to the shared preferences. Keys are read as literal strings, so the tests rely on each
 * key resource holding its own name.
 */
package lock.screen.awesome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ui.dialog.DateFormatDialog;

/** The customize screen and the four settings screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeScreensTest {

    /**
     * This is the same file LockScreenView reads: the package name, in private mode (0).
     * Robolectric starts each test with it empty, while relaunches within one test see earlier
     * writes.
     */
    SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), 0);

    static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * getCreatedFromResId returns the resource the drawable was loaded from, for example
     * R.drawable.btn_sel, which is how selected and normal buttons are told apart.
     */
    static int backgroundOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void customizeButtonsOpenTheFourScreens() {
        KittyCustomizeActivity customize = launch(KittyCustomizeActivity.class);
        int[] buttons = {R.id.set_bg_btn, R.id.set_time_btn, R.id.set_date_btn, R.id.set_battery_btn};
        Class<?>[] screens = {KittyBackgroundSetActivity.class, KittyTimeFormatActivity.class,
                KittyDateFormatActivity.class, KittyBatteryActivity.class};
        // Buttons and screens pair by index. Reading the started intent after each click removes
        // it, so each check sees only that click's start.
        for (int i = 0; i < buttons.length; i++) {
            customize.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(customize).getNextStartedActivity().getComponent().getClassName());
        }
        customize.findViewById(R.id.customize_done_btn).performClick();
        assertTrue(customize.isFinishing());
        // Relaunched because the first instance is already finishing.
        customize = launch(KittyCustomizeActivity.class);
        customize.findViewById(R.id.fback).performClick();
        assertTrue(customize.isFinishing());
    }

    @Test
    public void backgroundTapThenDoneSavesAndBackKeeps() throws Exception {
        KittyBackgroundSetActivity screen = launch(KittyBackgroundSetActivity.class);
        RecyclerView grid = screen.recyclerView;
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(2, screen.gridLayoutManager.getSpanCount());
        ImageView thumb = (ImageView) grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.bg_item_image);
        // The thumbnail appears asynchronously. This polls up to 100 times at 50 ms, about 5 s,
        // idling the looper each time so results posted back get applied.
        for (int i = 0; i < 100 && thumb.getDrawable() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(thumb.getDrawable());

        // After the tap, cell 2 is ticked and cell 0 is not.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(tick(grid, 2));
        assertFalse(tick(grid, 0));
        screen.findViewById(R.id.bg_done_btn).performClick();
        assertEquals(2, prefs.getInt("BG_SELECTED_PREF_KEY", 0));

        screen = launch(KittyBackgroundSetActivity.class);
        ShadowLooper.idleMainLooper();
        // The relaunched grid ticks the saved choice. The tap on 3 followed by back leaves the
        // stored 2, so leaving without done discards a selection.
        assertTrue(tick(screen.recyclerView, 2));
        screen.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        screen.findViewById(R.id.fback).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(2, prefs.getInt("BG_SELECTED_PREF_KEY", 0));
    }

    static boolean tick(RecyclerView grid, int position) {
        return ((CheckBox) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.bg_item_check_box)).isChecked();
    }

    @Test
    public void timeButtonsSwitchThePreviewAndDoneSaves() {
        KittyTimeFormatActivity screen = launch(KittyTimeFormatActivity.class);
        TextView time = (TextView) screen.findViewById(R.id.preview_time_text);
        // With nothing saved the preview uses 24-hour time, two digits each side, for example
        // 19:05.
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals(R.drawable.btn_sel, backgroundOf(screen.time24hButton));

        screen.timeAmPmButton.performClick();
        // AM/PM adds a space and the marker, for example 07:05 pm, and moves the selected
        // background to that button.
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d (am|pm)"));
        assertEquals(R.drawable.btn_sel, backgroundOf(screen.timeAmPmButton));
        assertEquals(R.drawable.btn_normal_click, backgroundOf(screen.time24hButton));
        screen.onBackPressed();
        // The -1 default comes back, so back wrote no key at all.
        assertEquals(-1, prefs.getInt("TIME_FORMAT_PREF_KEY", -1));

        screen = launch(KittyTimeFormatActivity.class);
        screen.timeAmPmButton.performClick();
        screen.doneButton.performClick();
        assertTrue(screen.isFinishing());
        // AM/PM is saved as 0; LockScreenView shows 12-hour time for any value but 1.
        assertEquals(0, prefs.getInt("TIME_FORMAT_PREF_KEY", -1));
    }

    @Test
    public void dateToggleAndFormatDialog() {
        KittyDateFormatActivity screen = launch(KittyDateFormatActivity.class);
        TextView date = (TextView) screen.findViewById(R.id.preview_date_text);
        String[] formats = screen.getResources().getStringArray(R.array.date_formats);

        screen.formatButton.performClick();
        // This is the dialog the click showed. Idling lets its list lay out, so its view holders
        // exist.
        DateFormatDialog dialog = (DateFormatDialog) ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        RecyclerView list = dialog.recycler;
        assertEquals(formats.length, list.getAdapter().getItemCount());
        // Each row shows its format applied to the current date. With nothing saved, row 0 carries
        // the selected background.
        assertEquals(DateFormat.format(formats[1], new Date()).toString(), row(list, 1).getText().toString());
        assertEquals(R.drawable.btn_sel, backgroundOf(list.findViewHolderForAdapterPosition(0).itemView));

        // Selecting row 3 moves the selected background. Done then saves index 3 and redraws the
        // screen's preview in that format.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.btn_sel, backgroundOf(list.findViewHolderForAdapterPosition(3).itemView));
        assertEquals(R.drawable.btn_normal, backgroundOf(list.findViewHolderForAdapterPosition(0).itemView));
        dialog.doneButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, prefs.getInt("DATE_FORMAT_PREF_KEY", 0));
        assertEquals(DateFormat.format(formats[3], new Date()).toString(), date.getText().toString());

        screen.enableButton.performClick();
        assertFalse(screen.enableCheckBox.isChecked());
        // The date is INVISIBLE, not GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, date.getVisibility());
        screen.doneButton.performClick();
        assertFalse(prefs.getBoolean("DATE_ON_PREF_KEY", true));
    }

    static TextView row(RecyclerView list, int position) {
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.date_format_item_text);
    }

    @Test
    public void batteryToggleThenDoneSaves() {
        KittyBatteryActivity screen = launch(KittyBatteryActivity.class);
        View battery = screen.findViewById(R.id.preview_battery_holder);
        // The battery is shown by default, since a missing BATTERY_ON_PREF_KEY reads as true. The
        // toggle hides it and unticks the box, and done stores false and finishes.
        assertEquals(View.VISIBLE, battery.getVisibility());
        screen.enableButton.performClick();
        assertEquals(View.INVISIBLE, battery.getVisibility());
        assertFalse(screen.enableCheckBox.isChecked());
        screen.doneButton.performClick();
        assertTrue(screen.isFinishing());
        assertFalse(prefs.getBoolean("BATTERY_ON_PREF_KEY", true));
    }
}
