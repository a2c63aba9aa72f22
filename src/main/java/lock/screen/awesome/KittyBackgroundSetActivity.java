/*
 * Lets the user pick a lock screen background from a two-column grid and stores the chosen grid
 * position in the app's private preferences. setupViews reads the saved position, passes it to
 * BackgroundAdapter to highlight, and scrolls the grid to it. Each tap goes through onItemClick,
 * which moves the adapter's highlight and updates selectedBackground. Only the Done button writes
 * that position back, after which the screen closes and an ad may show; leaving any other way
 * drops the choice.
 */
package lock.screen.awesome;

import app.base.helper.BlurUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import widget.recycler.anim.ListItemAnimator;

import com.startapp.android.publish.adsCommon.StartAppAd;

import e.a.ads.BackClickListener;

import java.util.Random;

import ui.adapter.BackgroundAdapter;

// Has a gridview of images to choose, selected image to be set in shared pref with DONE
public class KittyBackgroundSetActivity extends Activity implements View.OnClickListener, BackgroundAdapter.OnBackgroundClickListener {

    public RecyclerView recyclerView;
    public BackgroundAdapter adapter;
    public GridLayoutManager gridLayoutManager;
    public StartAppAd ad;
    public RelativeLayout doneButton;
    public TextView doneText;
    /**
     * Static, so it is shared by every instance; each setupViews call reassigns it to the
     * preference file named after the package.
     */
    public static SharedPreferences prefs;
    public ImageView backButton;
    public Typeface typeface;
    public SharedPreferences.Editor editor;
    /**
     * Grid position of the highlighted background; the preview screens build the drawable name
     * lock_bg_ plus this number, so position 3 maps to lock_bg_3.
     */
    public int selectedBackground;

    public void setupViews(){
        prefs = getSharedPreferences(String.valueOf(getPackageName()), Context.MODE_PRIVATE);
        editor = prefs.edit();
        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_name));
        backButton = (ImageView) findViewById(R.id.fback);
        backButton.setOnClickListener(new BackClickListener(this));
        selectedBackground = prefs.getInt(getString(R.string.BG_SELECTED_PREF_KEY), 0);
        recyclerView = (RecyclerView) findViewById(R.id.bg_recycler_view);
        adapter = new BackgroundAdapter(this, this, selectedBackground);
        gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        // GridSpanLookup returns span 1 for every position, so each background fills exactly one
        // of the two columns.
        gridLayoutManager.setSpanSizeLookup(new GridSpanLookup());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new ListItemAnimator());
        
        // Brings the saved choice into view on open; with the default 0 the grid stays at the top.
        recyclerView.scrollToPosition(selectedBackground);
        
        doneButton = (RelativeLayout) findViewById(R.id.bg_done_btn);
        doneButton.setOnClickListener(this);
        
        doneText = (TextView) findViewById(R.id.bg_done_text);
        doneText.setTypeface(typeface);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed(){
     
        finish();
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        
            case R.id.bg_done_btn:
                editor.putInt(getString(R.string.BG_SELECTED_PREF_KEY), selectedBackground);
                // commit writes synchronously, so the value is stored before the screen finishes.
                editor.commit();
                onBackPressed();
                Random r = new Random();
                // nextInt(5) yields 0 to 4, so an ad shows on about one Done press in five.
                int x = r.nextInt(5); 
                if (x==0) {
                	ad = new StartAppAd(this);
                	ad.showAd(); // show the ad
                }
                break;
        }
    }

    class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
        @Override 
        public int getSpanSize(int p) {
            return 1;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_set);
        BlurUtils.setupAds(this , (RelativeLayout) findViewById(R.id.rl_ads),1);
        setupViews();
    }

    @Override
    public void onItemClick(View v, int pos) {
        // Refreshes the old highlighted cell first, then the new one, so both redraw; tapping the
        // already selected cell just refreshes it twice.
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.selectedPosition = pos;
        adapter.notifyItemChanged(adapter.selectedPosition);
        selectedBackground = pos;
    }
        
}
