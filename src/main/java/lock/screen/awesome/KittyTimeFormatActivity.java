/*
 * Lets the user choose a 24-hour or AM/PM clock and previews the choice on a mock lock screen.
 * initViews reads the preferences, wires the buttons and calls setTimeFormat with the saved value.
 * setTimeFormat highlights the chosen button, stages the value in the editor, and rebuilds the
 * preview's battery, time, date and swipe text. The choice is saved only when done is tapped,
 * which commits the editor and closes the screen. onBackPressed finishes without committing.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;

import e.a.ads.TimeFormatClickListener;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class KittyTimeFormatActivity extends Activity implements View.OnClickListener {

    public static SharedPreferences prefs;

    /**
     * 1 means a 24-hour clock read from HOUR_OF_DAY, and 0 means a 12-hour clock with the am or pm
     * suffix.
     */
    public int timeFormat;
    public String batteryPrefKey;
    public String datePrefKey;
    public String timeFormatPrefKey;

    public RelativeLayout timeAmPmButton, time24hButton, doneButton;
    public TextView timeAmPmText, time24hText, doneText;
    public Typeface typeface;
    public SharedPreferences.Editor prefsEditor;
    public ImageView backButton;
    public StartAppAd startAppAd;

    /**
     * sets references to views
     */
    public void initViews() {

        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_name));

        prefs = getSharedPreferences(String.valueOf(getPackageName()), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        datePrefKey = getString(R.string.DATE_ON_PREF_KEY);
        batteryPrefKey = getString(R.string.BATTERY_ON_PREF_KEY);
        timeFormatPrefKey = getString(R.string.TIME_FORMAT_PREF_KEY);

        // Defaults to 1, the 24-hour clock, when nothing has been saved yet.
        timeFormat = prefs.getInt(timeFormatPrefKey, 1);

        backButton = (ImageView)findViewById(R.id.fback);
        backButton.setOnClickListener(new TimeFormatClickListener(this));
        timeAmPmButton = (RelativeLayout)findViewById(R.id.time_am_pm_btn);
        time24hButton = (RelativeLayout)findViewById(R.id.time_24h_btn);
        doneButton = (RelativeLayout)findViewById(R.id.set_time_done);
        timeAmPmButton.setOnClickListener(this);
        time24hButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        // Runs before the text views are looked up. It needs only the buttons, the editor, the
        // preference keys and the typeface, all of which are set above.
        setTimeFormat(timeFormat);
        timeAmPmText = (TextView)findViewById(R.id.time_am_pm_text);
        time24hText = (TextView)findViewById(R.id.time_24h_text);
        doneText = (TextView)findViewById(R.id.set_time_done_text);
        RelativeLayout previewBackgroundImage = (RelativeLayout)findViewById(R.id.preview_background);
        timeAmPmText.setTypeface(typeface);
        time24hText.setTypeface(typeface);
        doneText.setTypeface(typeface);

        // The preview uses the selected background, found by name. A saved index of 3 gives the
        // drawable lock_bg_3. A name with no matching drawable gives id 0, which
        // setBackgroundResource treats as no background.
        String drawableName = "lock_bg_" + prefs.getInt(getString(R.string.BG_SELECTED_PREF_KEY), 0);
        int resId = getResources().getIdentifier(drawableName, "drawable", getPackageName());
        previewBackgroundImage.setBackgroundResource(resId);
    }

    /**
     * sets the time format of time preview and saves it to the sharedPreferences
     * and gets called by onClick
     * 
     * @param format
     *            (24 hour or am/pm)
     */
    public void setTimeFormat(int format) {

        // A value other than 0 or 1 keeps the current timeFormat, but the method still writes that
        // value and rebuilds the preview.
        if (format == 1) {
            timeFormat = 1;
            timeAmPmButton.setBackgroundResource(R.drawable.btn_normal_click);
            time24hButton.setBackgroundResource(R.drawable.btn_sel);
        } else if (format == 0) {
            timeFormat = 0;
            timeAmPmButton.setBackgroundResource(R.drawable.btn_sel);
            time24hButton.setBackgroundResource(R.drawable.btn_normal_click);
        }
        // Only stages the value. It is saved when the done button commits the editor.
        prefsEditor.putInt(timeFormatPrefKey, timeFormat);
        Log.v("PREV_TEST", "change prev now");
        // Battery and date both default to shown when their keys are missing.
        boolean batteryOn = prefs.getBoolean(batteryPrefKey, true);

        if (batteryOn) {
            findViewById(R.id.preview_battery_holder).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.preview_battery_text)).setTypeface(typeface);
        } else {
            findViewById(R.id.preview_battery_holder).setVisibility(View.INVISIBLE);
        }
        // BUILD TIME PREVIEW
        TextView timePreviewText = (TextView)findViewById(R.id.preview_time_text);
        timePreviewText.setTypeface(typeface);
        // Reads timeFormat, so it must run after the field is set above.
        updatePreviewTime();
        // BUILD DATE PREVIEW
        boolean dateOn = prefs.getBoolean(datePrefKey, true);

        if (dateOn) {
            findViewById(R.id.preview_date_text).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.preview_date_text)).setTypeface(typeface);
            String[] dateFormats = getResources().getStringArray(R.array.date_formats);
            int dateFormatIndex = prefs.getInt(getString(R.string.DATE_FORMAT_PREF_KEY), 0);
            // The saved index picks one pattern from the date_formats array. The default of 0 is
            // the first pattern.
            String format_string = dateFormats[dateFormatIndex];
            CharSequence date = DateFormat.format(format_string, new Date(System.currentTimeMillis()));

            ((TextView)findViewById(R.id.preview_date_text)).setText(date);
        } else {

            findViewById(R.id.preview_date_text).setVisibility(View.INVISIBLE);
        }

        // BUILD UNLOCK TEXT PREVIEW
        TextView unlockPreviewText = (TextView)findViewById(R.id.preview_swipe);
        unlockPreviewText.setTypeface(typeface);

    }

    public void updatePreviewTime() {
        // Builds the time string by hand with zero padding. At 15:07 the 24-hour clock gives
        // 15:07. The 12-hour clock reads HOUR as 3 and gives 03:07 followed by the pm string.
        StringBuilder timeBuilder = new StringBuilder(5);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        // set 24 hour or am/pm time format
        if (timeFormat == 1) {
            if (c.get(java.util.Calendar.HOUR_OF_DAY) < 10) {
                timeBuilder.append("0"); //$NON-NLS-1$
            }
            timeBuilder.append(String.valueOf(c.get(java.util.Calendar.HOUR_OF_DAY)));

        } else {
            // HOUR is 0 at both midnight and noon, and it is shown as 12.
            if (c.get(java.util.Calendar.HOUR) == 0) {
                timeBuilder.append("12"); //$NON-NLS-1$
            } else {
                if (c.get(java.util.Calendar.HOUR) < 10) {
                    timeBuilder.append("0"); //$NON-NLS-1$
                }
                timeBuilder.append(String.valueOf(c.get(java.util.Calendar.HOUR)));
            }

        }

        // append minutes
        timeBuilder.append(":"); //$NON-NLS-1$
        if (c.get(java.util.Calendar.MINUTE) < 10) {
            timeBuilder.append("0"); //$NON-NLS-1$
        }
        timeBuilder.append(String.valueOf(c.get(java.util.Calendar.MINUTE)));

        if (timeFormat == 0) {
            if (c.get(java.util.Calendar.AM_PM) == java.util.Calendar.AM)
                timeBuilder.append(getString(R.string.am));
            else
                timeBuilder.append(getString(R.string.pm));
        }

        Log.v("PREV_TEST", "timeBuilder " + timeBuilder);
        TextView timePreviewText = (TextView)findViewById(R.id.preview_time_text);
        timePreviewText.setText(timeBuilder);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.time_24h_btn:
            setTimeFormat(1);
            break;
        case R.id.time_am_pm_btn:
            setTimeFormat(0);
            break;
        case R.id.set_time_done:
            // Commits the staged format before leaving. onBackPressed only calls finish, so the
            // code below still runs.
            prefsEditor.commit();
            onBackPressed();
            Random ran = new Random();
            // nextInt(10) returns 0 to 9, so an ad is shown on about one done tap in ten.
            int rand = ran.nextInt(10);
            if (rand == 0) {
                startAppAd = new StartAppAd(this);
                startAppAd.showAd();
            }
            break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_format);

        RelativeLayout bgLayout = (RelativeLayout) findViewById(R.id.rl_ads);
        BlurUtils.setupAds(this, bgLayout, 1);

        // Runs after setContentView, because initViews looks up views in the inflated layout.
        initViews();

    }
}
