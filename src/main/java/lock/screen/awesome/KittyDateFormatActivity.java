/*
 * Lets the user turn the lock screen date on or off and pick its format, with a live preview of
 * battery, time and date over the saved background. setupViews loads keys and stored values and
 * draws the preview. toggleDate flips the in-memory flag, and the format button opens
 * DateFormatDialog, whose dismissal triggers a fresh updatePreview. Done saves only the on/off
 * flag. The format index is reread from preferences on every redraw, so the preview shows whatever
 * index is stored at that moment.
 */
package lock.screen.awesome;

import app.base.helper.BlurUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import e.a.ads.DateFormatClickListener;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import ui.dialog.DateFormatDialog;

//Has 2 buttons, switch - to enable/disable date , then date format button to change date formatting
// DONE saves in shared pref
public class KittyDateFormatActivity extends Activity implements View.OnClickListener{

    public RelativeLayout enableButton, formatButton, doneButton;
    public TextView enableText, formatText, doneText;
    /**
     * Static and shared across instances; reassigned on every setupViews call.
     */
    public static SharedPreferences prefs;
    public boolean dateEnabled;
    public SharedPreferences.Editor editor;
    public Typeface typeface;
    public String batteryKey, dateKey, timeKey, timeFormatKey, dateFormatKey;
    public StartAppAd ad;
    public ImageView backButton;
    public CheckBox enableCheckBox;
    /**
     * Loaded once in setupViews; updatePreview loads its own local copy of the array instead of
     * using this field.
     */
    public String[] dateFormats;

    public void setupViews() {
        dateFormats = getResources().getStringArray(R.array.date_formats);
        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_name));
        prefs = getSharedPreferences(String.valueOf(getPackageName()), Context.MODE_PRIVATE);
        editor = prefs.edit();

        timeKey = getString(R.string.TIME_ON_PREF_KEY);
        dateKey = getString(R.string.DATE_ON_PREF_KEY);
        batteryKey = getString(R.string.BATTERY_ON_PREF_KEY);
        timeFormatKey = getString(R.string.TIME_FORMAT_PREF_KEY);
        dateFormatKey = getString(R.string.DATE_FORMAT_PREF_KEY);

        // Date display defaults to on when nothing is stored; the format index defaults to 0.
        dateEnabled = prefs.getBoolean(dateKey, true);
        int selectedDateFormat = prefs.getInt(dateFormatKey, 0);
        String dateFormat = dateFormats[selectedDateFormat];
        backButton = (ImageView) findViewById(R.id.fback);
        backButton.setOnClickListener(new DateFormatClickListener(this));
        enableButton = (RelativeLayout) findViewById(R.id.enable_date_btn);
        formatButton = (RelativeLayout) findViewById(R.id.date_format_btn);
        doneButton = (RelativeLayout) findViewById(R.id.set_date_done);
        enableButton.setOnClickListener(this);
        formatButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);

        enableText = (TextView) findViewById(R.id.enable_date_text);
        formatText = (TextView) findViewById(R.id.date_format_text);
        doneText = (TextView) findViewById(R.id.set_date_done_text);
        enableText.setTypeface(typeface);
        formatText.setTypeface(typeface);
        doneText.setTypeface(typeface);
        
        enableCheckBox = (CheckBox) findViewById(R.id.enable_date_checkbox);
        enableCheckBox.setChecked(dateEnabled);
        updatePreview();
        RelativeLayout preview = (RelativeLayout) findViewById(R.id.preview_background);
        
        // Same background lookup as the battery screen: stored index 4 resolves drawable
        // lock_bg_4, and getIdentifier gives 0 when that name is missing.
        preview.setBackgroundResource(getResources().getIdentifier(
                new StringBuilder("lock_bg_").append(prefs.getInt(getString(R.string.BG_SELECTED_PREF_KEY), 0)).toString(), "drawable",
                getPackageName()));
    }

    
    public final void updatePreview() {
    	Log.v("PREV_TEST", "change prev now"); 
        // Battery visibility is read from preferences, defaulting to on, because this screen only
        // displays it.
        if (prefs.getBoolean(batteryKey, true)) {
            findViewById(R.id.preview_battery_holder).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.preview_battery_text)).setTypeface(typeface);
        } else
            findViewById(R.id.preview_battery_holder).setVisibility(View.INVISIBLE);

        ((TextView) findViewById(R.id.preview_time_text)).setTypeface(typeface);
        updateTimePreview();

        // The date uses the unsaved field, so a toggle shows at once without touching preferences.
        if (dateEnabled) {
            findViewById(R.id.preview_date_text).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.preview_date_text)).setTypeface(typeface);
            String[] dateFormats = getResources().getStringArray(R.array.date_formats);
            int selectedDateFormat = prefs.getInt(getString(R.string.DATE_FORMAT_PREF_KEY), 0);
            // An index outside date_formats would throw here; each redraw rereads the stored
            // value.
            String dateFormat = dateFormats[selectedDateFormat]; 
            ((TextView)findViewById(R.id.preview_date_text)).setText(DateFormat.format(dateFormat, new Date(System.currentTimeMillis())));
        } else
            findViewById(R.id.preview_date_text).setVisibility(View.INVISIBLE);

        ((TextView) findViewById(R.id.preview_swipe)).setTypeface(typeface);

    }
    
    public void openFormatDialog() {
        Dialog dialog = new DateFormatDialog(this, typeface);
        // The listener is attached before show, so any way of closing the dialog, including back
        // or a cancel, refreshes the preview.
        dialog.setOnDismissListener(new DateFormatDismissListener());
        dialog.show();
    }
    
    class DateFormatDismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
        	// As an inner class it reaches the enclosing activity through
        	// KittyDateFormatActivity.this and passes it to the static helper.
        	KittyDateFormatActivity.onDialogDismissed(KittyDateFormatActivity.this);
        }
    }
    
    public static void onDialogDismissed(KittyDateFormatActivity activity) {
        activity.updatePreview();
    }
    
    public void toggleDate() {
    	dateEnabled = !dateEnabled;
        enableCheckBox.setChecked(dateEnabled);
        updatePreview();
    }
    
    public void updateTimePreview() { 
    	StringBuilder timeBuilder = new StringBuilder(5);
    	Calendar c = Calendar.getInstance();
    	c.setTimeInMillis(System.currentTimeMillis());
    	// Value 1, the default, means 24-hour; 0 means 12-hour with a suffix; any other value
    	// prints a 12-hour hour with no suffix.
    	if (prefs.getInt(timeFormatKey, 1) == 1){
    		//24 hr mode
    		if (c.get(Calendar.HOUR_OF_DAY)<10){
    			timeBuilder.append("0");
    		}
    		timeBuilder.append(String.valueOf(c.get(Calendar.HOUR_OF_DAY)));
    	}
    	else {
    		// 12hr mode
    		if (c.get(Calendar.HOUR) == 0)
    			timeBuilder.append("12");
    		else {
    			if (c.get(Calendar.HOUR_OF_DAY)<10){
        			timeBuilder.append("0");
        		}
    			timeBuilder.append(String.valueOf(c.get(Calendar.HOUR)));
    		}
    	}
    	// In 12-hour mode Calendar.HOUR is 0 at both midnight and noon, which the branch above
    	// turns into 12.
    	timeBuilder.append(":");
    	//append minutes
    	if (c.get(Calendar.MINUTE)<10){
			timeBuilder.append("0");
		}
    	// Minutes are padded to two digits: five past becomes 05.
    	timeBuilder.append(String.valueOf(c.get(Calendar.MINUTE)));
    	// The suffix is a literal with a leading space, so a 12-hour time reads like 3:05 pm.
    	if (prefs.getInt(timeFormatKey, 1) == 0){
    		
    		//12 hr mode - add am/pm
    		if (c.get(Calendar.AM_PM) == Calendar.AM)
    			timeBuilder.append(" am");
    		else 
    			timeBuilder.append(" pm");
    	}
    	Log.v("PREV_TEST", "timeBuilder " + timeBuilder); 
    	((TextView)findViewById(R.id.preview_time_text)).setText(timeBuilder);
    }

    @Override
    public void onBackPressed() {

        finish();

    }

    @Override
    public void onClick(View v) {
    
        switch (v.getId()) {
            case R.id.enable_date_btn:
                toggleDate();
                break;
            case R.id.date_format_btn:
                openFormatDialog();
                break;
            case R.id.set_date_done:
                // Only the on/off flag is written, with a synchronous commit; the battery and time
                // keys are only read here.
                editor.putBoolean(dateKey, dateEnabled);
                editor.commit();
                // finish does not end this method, so the ad roll below still runs.
                onBackPressed();
                Random r = new Random();
                // Yields 0 to 4, so about one Done press in five shows an ad.
                int x = r.nextInt(5); 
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
        // The layout must be set first, since the ad setup and setupViews both look up its views.
        setContentView(R.layout.activity_date_format);
        BlurUtils.setupAds(this , (RelativeLayout) findViewById(R.id.rl_ads),1);
        setupViews();
    }

}
