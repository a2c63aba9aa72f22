/*
 * Shows a live lock screen preview and a checkbox row that turns the battery indicator on or off,
 * saving the choice to the app's private preferences only when Done is pressed. setupViews loads
 * the key names and stored settings, then calls updatePreview, which draws battery, time and date
 * over the saved background. toggleBattery flips the in-memory flag and redraws. The battery flag
 * comes from the field while date visibility and formats come from preferences, so only the
 * battery part of the preview reflects unsaved edits.
 */
package lock.screen.awesome;

import app.base.helper.BlurUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;

import e.a.ads.BatteryClickListener;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

//Has 2 buttons, switch - to enable/disable battery drawing
// DONE saves in shared pref
public class KittyBatteryActivity extends Activity implements View.OnClickListener {

    public RelativeLayout enableButton, doneButton;
    public TextView enableText, doneText;
    public boolean batteryEnabled;
    public static SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public Typeface typeface;
    /**
     * Key names come from string resources, so screens that load the same resources read and write
     * the same preference entries.
     */
    public String batteryKey, dateKey, timeKey, timeFormatKey, dateFormatKey;
    public StartAppAd ad;
    public ImageView backButton;
    public CheckBox enableCheckBox;

    public void setupViews() {
        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_name));
        prefs = getSharedPreferences(String.valueOf(getPackageName()), Context.MODE_PRIVATE);
        editor = prefs.edit();

        timeKey = getString(R.string.TIME_ON_PREF_KEY);
        dateKey = getString(R.string.DATE_ON_PREF_KEY);
        batteryKey = getString(R.string.BATTERY_ON_PREF_KEY);
        timeFormatKey = getString(R.string.TIME_FORMAT_PREF_KEY);
        dateFormatKey = getString(R.string.DATE_FORMAT_PREF_KEY);

        backButton = (ImageView) findViewById(R.id.fback);
        backButton.setOnClickListener(new BatteryClickListener(this));
        // Battery display defaults to on when nothing has been saved yet.
        batteryEnabled = prefs.getBoolean(batteryKey, true);
        enableButton = (RelativeLayout) findViewById(R.id.enable_battery_btn);
        doneButton = (RelativeLayout) findViewById(R.id.set_battery_done);
        enableButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);

        enableText = (TextView) findViewById(R.id.enable_battery_text);
        doneText = (TextView) findViewById(R.id.set_battery_done_text);
        enableText.setTypeface(typeface);
        doneText.setTypeface(typeface);
        enableCheckBox = (CheckBox) findViewById(R.id.enable_battery_checkbox);
        enableCheckBox.setChecked(batteryEnabled);
        updatePreview();
        RelativeLayout preview = (RelativeLayout) findViewById(R.id.preview_background);

        // Resolves the background drawable by name: stored index 2 gives lock_bg_2. getIdentifier
        // returns 0 when no such drawable exists.
        preview.setBackgroundResource(getResources().getIdentifier(
                new StringBuilder("lock_bg_").append(prefs.getInt(getString(R.string.BG_SELECTED_PREF_KEY), 0)).toString(), "drawable",
                getPackageName()));
    }

    public final void updatePreview() {
        // INVISIBLE rather than GONE keeps the holder's space in the layout.
        if (batteryEnabled) {
            findViewById(R.id.preview_battery_holder).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.preview_battery_text)).setTypeface(typeface);
        } else
            findViewById(R.id.preview_battery_holder).setVisibility(View.INVISIBLE);

        ((TextView) findViewById(R.id.preview_time_text)).setTypeface(typeface);
        updateTimePreview();

        // Date visibility is read from saved preferences, defaulting to on, since this screen does
        // not edit it.
        boolean dateEnabled = prefs.getBoolean(dateKey, true);
        if (dateEnabled) {
            findViewById(R.id.preview_date_text).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.preview_date_text)).setTypeface(typeface);
            String[] dateFormats = getResources().getStringArray(R.array.date_formats);
            int selectedDateFormat = prefs.getInt(getString(R.string.DATE_FORMAT_PREF_KEY), 0);
            // The stored index must lie inside the date_formats array; index 0 is used when
            // nothing is saved.
            String dateFormat = dateFormats[selectedDateFormat]; 
            ((TextView)findViewById(R.id.preview_date_text)).setText(DateFormat.format(dateFormat, new Date(System.currentTimeMillis())));
        } else
            findViewById(R.id.preview_date_text).setVisibility(View.INVISIBLE);

        ((TextView) findViewById(R.id.preview_swipe)).setTypeface(typeface);

    }

    public void toggleBattery() {
        batteryEnabled = !batteryEnabled;
        enableCheckBox.setChecked(batteryEnabled);
        updatePreview();
    }

    public void updateTimePreview() {
        // Initial capacity only; the builder grows when the am/pm suffix is appended.
        StringBuilder timeBuilder = new StringBuilder(5);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        // Format value 1, also the default, means 24-hour; value 0 means 12-hour with a suffix;
        // any other value takes the 12-hour hour path with no suffix.
        if (prefs.getInt(timeFormatKey, 1) == 1) {
            // 24 hr mode
            if (c.get(Calendar.HOUR_OF_DAY) < 10) {
                timeBuilder.append("0");
            }
            // Pads to two digits: hour 9 gives 09, hour 14 gives 14.
            timeBuilder.append(String.valueOf(c.get(Calendar.HOUR_OF_DAY)));
        } else {
            // 12hr mode
            if (c.get(Calendar.HOUR) == 0)
                timeBuilder.append("12");
            else {
                if (c.get(Calendar.HOUR_OF_DAY) < 10) {
                    timeBuilder.append("0");
                }
                timeBuilder.append(String.valueOf(c.get(Calendar.HOUR)));
            }
        }
        // In 12-hour mode Calendar.HOUR is 0 at both midnight and noon, which the branch above
        // prints as 12.
        timeBuilder.append(":");

        // Append minutes!
        // Should always be 2 chars
        if (c.get(Calendar.MINUTE) < 10) {
            timeBuilder.append("0");
        }
        timeBuilder.append(String.valueOf(c.get(Calendar.MINUTE)));

        // The suffix text comes from string resources, so its spacing and wording depend on them.
        if (prefs.getInt(timeFormatKey, 1) == 0) {
            // 12 hr - add am/pm
            if (c.get(Calendar.AM_PM) == Calendar.AM)
                timeBuilder.append(getString(R.string.am));
            else
                timeBuilder.append(getString(R.string.pm));
        }
        Log.v("PREV_TEST", "timeBuilder " + timeBuilder);
        ((TextView) findViewById(R.id.preview_time_text)).setText(timeBuilder);
    }

    @Override
    public void onBackPressed() {

        finish();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
          
            case R.id.enable_battery_btn:
                toggleBattery();
                break;
            case R.id.set_battery_done:
                // Only the battery flag is saved; the other keys loaded in setupViews are read but
                // never written by this screen.
                editor.putBoolean(batteryKey, batteryEnabled);
                editor.commit();
                // finish does not stop this method, so the ad roll below still runs as the screen
                // closes.
                onBackPressed();
                Random r = new Random();
                // Yields 0 to 9, so roughly one Done press in ten shows an ad.
                int x = r.nextInt(10); 
                if (x==0) {
                	ad = new StartAppAd(this);
                	ad.showAd(); // show the ad
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery);
        // setContentView must come before the ad setup and setupViews, since both look up views in
        // this layout.
        BlurUtils.setupAds(this , (RelativeLayout) findViewById(R.id.rl_ads),1);
        setupViews();

    }

}
