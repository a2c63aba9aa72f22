/*
 * Acts as a settings hub: four rows each launch a separate screen for background, time format,
 * date format or battery display, and Done or back closes it. Each launched screen starts on top
 * of this one, so finishing it returns here. onCreate inflates the layout, sets up both ad
 * helpers, then wires the rows and applies the custom font to every label.
 */
package lock.screen.awesome;

import app.base.helper.BlurUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import e.a.ads.AdManager;
import e.a.ads.CustomizeClickListener;

//Contains 4 buttons to open 4 activities - BG set, time format, date format, battery display
//Done button to exit

public class KittyCustomizeActivity extends Activity implements View.OnClickListener {

    public RelativeLayout backgroundButton, timeButton, dateButton, batteryButton, doneButton;
    public TextView backgroundText, timeText, dateText, batteryText, doneText;
    public ImageView backButton;
    public Typeface typeface;
    public AdManager adsHelper;

    public void setupViews() {
        // The font file name comes from a string resource and is loaded from assets; a missing
        // asset fails here, before any view is wired.
        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_name));
        backButton = (ImageView) findViewById(R.id.fback);
        // The back arrow uses its own listener class, not this activity's onClick.
        backButton.setOnClickListener(new CustomizeClickListener(this));
        backgroundButton = (RelativeLayout) findViewById(R.id.set_bg_btn);
        timeButton = (RelativeLayout) findViewById(R.id.set_time_btn);
        dateButton = (RelativeLayout) findViewById(R.id.set_date_btn);
        batteryButton = (RelativeLayout) findViewById(R.id.set_battery_btn);
        doneButton = (RelativeLayout) findViewById(R.id.customize_done_btn);
        backgroundButton.setOnClickListener(this);
        timeButton.setOnClickListener(this);
        dateButton.setOnClickListener(this);
        batteryButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        
        backgroundText = (TextView) findViewById(R.id.set_bg_text);
        timeText = (TextView) findViewById(R.id.set_time_text);
        dateText = (TextView) findViewById(R.id.set_date_text);
        batteryText = (TextView) findViewById(R.id.set_battery_text);
        doneText = (TextView) findViewById(R.id.customize_done_text);

        backgroundText.setTypeface(typeface);
        timeText.setTypeface(typeface);
        dateText.setTypeface(typeface);
        batteryText.setTypeface(typeface);
        doneText.setTypeface(typeface);
    }

    @Override
    public void onBackPressed() {

        finish();

    }
    
    @Override
    public void onClick(View v) {
        // Dispatches on view id; any id not listed does nothing.
        switch (v.getId()) {
            case R.id.set_bg_btn:
                // Starts a new screen on each tap; this activity stays in the stack beneath it.
                startActivity(new Intent(this, KittyBackgroundSetActivity.class));
                break;
            case R.id.set_time_btn:
                startActivity(new Intent(this, KittyTimeFormatActivity.class));
                break;
            case R.id.set_date_btn:
                startActivity(new Intent(this, KittyDateFormatActivity.class));
                break;
            case R.id.set_battery_btn:
                startActivity(new Intent(this, KittyBatteryActivity.class));
                break;
            case R.id.customize_done_btn:
                // Done goes through onBackPressed, so both exits share the same finish path.
                onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize);
        BlurUtils.setupAds(this , (RelativeLayout) findViewById(R.id.rl_ads),1);
        // A fresh AdManager per creation, given this activity before setupViews runs.
        adsHelper = new AdManager();
        adsHelper.setup(this);
        setupViews();
    }

}
