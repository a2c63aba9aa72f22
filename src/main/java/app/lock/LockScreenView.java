package app.lock;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import lock.screen.awesome.R;

import ui.adapter.ViewPagerAdapter;

/**
 * The lock screen that KittyLockActivity lays over everything: a pager whose first page is the
 * face (background, time, date, battery, swipe text) and whose second page takes the PIN.
 */
public class LockScreenView {

    public Activity activity;
    public Context context;
    public SharedPreferences prefs;
    public View view;
    public View face;
    public View pinPage;
    public EditText pinText;
    public Typeface typeface;
    /**
     * The last battery level received, in percent.
     */
    public int batteryLevel;
    /**
     * One receiver per view; setupLockScreen registers it.
     */
    public BroadcastReceiver receiver = new LockReceiver();

    public LockScreenView(Activity activity) {
        this.activity = activity;
        this.context = activity;
        // The file named after the package is the one KittyLockScreenService reads, so both share
        // the enable flag.
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Inflates the pager and its two pages into view and registers the receiver on context.
     */
    public void setupLockScreen() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent; the pager and the adapter hold the pages.
        view = inflater.inflate(R.layout.lock_screen, null);
        face = inflater.inflate(R.layout.lock_face, null);
        pinPage = inflater.inflate(R.layout.lock_pin, null);
        ViewPager pager = (ViewPager) view.findViewById(R.id.lock_pager);
        // The pages stand in the pager from the start, so that their views can be looked up
        // (KittyLockActivity.onResume) before the pager's first layout instantiates them.
        pager.addView(face);
        pager.addView(pinPage);
        pager.setAdapter(new ViewPagerAdapter(face, pinPage));

        // The saved background index N names the drawable lock_bg_N, so the default 0 gives
        // lock_bg_0 and 2 gives lock_bg_2.
        face.setBackgroundResource(context.getResources().getIdentifier("lock_bg_"
                + prefs.getInt(context.getString(R.string.BG_SELECTED_PREF_KEY), 0), "drawable",
                context.getPackageName()));
        typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_name));
        for (int id : new int[] {R.id.preview_time_text, R.id.preview_date_text,
                R.id.preview_battery_text, R.id.preview_swipe}) {
            ((TextView) face.findViewById(id)).setTypeface(typeface);
        }

        pinText = (EditText) pinPage.findViewById(R.id.lock_pin_text);
        pinText.addTextChangedListener(new PinWatcher());
        pinPage.findViewById(R.id.unlock_button).setOnClickListener(new UnlockClickListener());

        // TIME_TICK comes once a minute and only to receivers registered in code. BATTERY_CHANGED
        // is sticky, so the current level arrives right after registering.
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // KittyMainActivity sends this action when the lock is turned off.
        filter.addAction(context.getPackageName());
        // RECEIVER_NOT_EXPORTED keeps the package-name action to this app's own senders; the
        // system's time and battery broadcasts still arrive.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * TIME_FORMAT_PREF_KEY 1 (the default) shows "HH:mm"; otherwise 12-hour time, hour 0 shown
     * as 12, followed by the am or pm string.
     */
    public void updateTime() {
        // At 00:05 the 12-hour branch gives "12:05" plus the am string; at 13:07 it gives "01:07"
        // plus the pm string.
        Calendar c = Calendar.getInstance();
        String time;
        if (prefs.getInt(context.getString(R.string.TIME_FORMAT_PREF_KEY), 1) == 1) {
            time = String.format(Locale.US, "%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        } else {
            int hour = c.get(Calendar.HOUR) == 0 ? 12 : c.get(Calendar.HOUR);
            time = String.format(Locale.US, "%02d:%02d", hour, c.get(Calendar.MINUTE))
                    + context.getString(c.get(Calendar.AM_PM) == Calendar.AM ? R.string.am : R.string.pm);
        }
        ((TextView) face.findViewById(R.id.preview_time_text)).setText(time);
    }

    public void updateDate() {
        TextView date = (TextView) face.findViewById(R.id.preview_date_text);
        if (prefs.getBoolean(context.getString(R.string.DATE_ON_PREF_KEY), true)) {
            String[] dateFormats = context.getResources().getStringArray(R.array.date_formats);
            // The saved index must lie within date_formats, or the lookup throws.
            String format = dateFormats[prefs.getInt(context.getString(R.string.DATE_FORMAT_PREF_KEY), 0)];
            date.setText(DateFormat.format(format, new Date(System.currentTimeMillis())));
            date.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the date's space, so the rest of the face does not move.
            date.setVisibility(View.INVISIBLE);
        }
    }

    public void updateBattery() {
        boolean batteryOn = prefs.getBoolean(context.getString(R.string.BATTERY_ON_PREF_KEY), true);
        // The text is updated even while the holder is hidden, so turning it back on shows the
        // current level.
        face.findViewById(R.id.preview_battery_holder).setVisibility(batteryOn ? View.VISIBLE : View.INVISIBLE);
        ((TextView) face.findViewById(R.id.preview_battery_text)).setText(batteryLevel + "%");
    }

    /**
     * Keeps the face current and takes the lock down when KittyMainActivity turns it off.
     */
    class LockReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_TIME_TICK.equals(action)) {
                updateTime();
                updateDate();
            } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // Multiplying before dividing keeps precision in integer math: level 45 on scale
                // 50 gives 90. A missing level counts as 0 and a missing scale as 100.
                batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                        / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                updateBattery();
            } else {
                // The only other action in the filter is the package name, the lock-off signal.
                activity.finish();
            }
        }
    }

    /**
     * The unlock button shows only while four characters are typed.
     */
    class PinWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Exactly four characters: a fifth hides the button again.
            pinPage.findViewById(R.id.unlock_button).setVisibility(s.length() == 4 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The saved PIN finishes the activity, whose onDestroy takes the view down; any other clears
     * the field.
     */
    class UnlockClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Plain string equality against the saved PIN. With no PIN saved the comparison is
            // against "".
            if (pinText.getText().toString().equals(prefs.getString(context.getString(R.string.PIN_PREF_KEY), ""))) {
                activity.finish();
            } else {
                // Clearing runs afterTextChanged with length 0, which hides the button.
                pinText.setText("");
            }
        }
    }
}
