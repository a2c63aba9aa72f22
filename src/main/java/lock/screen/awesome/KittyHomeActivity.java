/*
 * Sets up the home screen. onCreate inflates the layout, sets up the ad area and an AdManager,
 * configures the shared ImageLoader, and then calls initViews to wire the views. Tapping the
 * lockscreen button opens KittyMainActivity. onMenuItemClick handles the share, rate and privacy
 * menu items and returns false for any other item.
 */
package lock.screen.awesome;

import app.base.helper.BlurUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import e.a.ads.AdManager;
import e.a.ads.HomeMenuClickListener;

public class KittyHomeActivity extends Activity implements View.OnClickListener,
        PopupMenu.OnMenuItemClickListener {

    /**
     * Static, so each call of initViews replaces the single instance shared by every
     * KittyHomeActivity. It is loaded from the asset path named by R.string.font_name.
     */
    public static Typeface typeface;
    public RelativeLayout setLockscreenButton;
    public TextView setLockscreenText;
    public ImageLoader imageLoader;
    public AdManager adManager;

    /**
     * Sets references to views
     */
    public void initViews() {
        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_name));
        setLockscreenButton = (RelativeLayout)findViewById(R.id.set_lockscreen_btn);        
        setLockscreenButton.setOnClickListener(this);
        setLockscreenText = (TextView)findViewById(R.id. set_lockscreen_text);
        setLockscreenText.setTypeface(typeface);
        findViewById(R.id.privacy).setOnClickListener(new HomeMenuClickListener(this));

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only setLockscreenButton registers this activity as its click listener, so any other id
        // falls through with no action.
        switch (v.getId()) {
        case R.id.set_lockscreen_btn:
            Intent intent = new Intent(this, KittyMainActivity.class);
            startActivity(intent);
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);


        RelativeLayout bgLayout = (RelativeLayout) findViewById(R.id.rl_ads);
        BlurUtils.setupAds(this, bgLayout, 1);
        adManager = new AdManager();
        adManager.setup(this);

        // INIT IMAGELOADER
        ImageLoaderConfiguration.Builder builder = new
                ImageLoaderConfiguration.Builder(this);
        DisplayImageOptions.Builder displayBuilder = new
                DisplayImageOptions.Builder();
        displayBuilder.cacheInMemory();
        displayBuilder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        Bitmap.Config bitmapConfigType = Bitmap.Config.ARGB_8888;
        displayBuilder.bitmapConfig(bitmapConfigType);
        // Both display settings are applied to displayBuilder before displayBuilder.build() reads
        // them. The display options and the memory cache are set before builder.build() below.
        builder.defaultDisplayImageOptions(displayBuilder.build());
        WeakMemoryCache memCache = new WeakMemoryCache();
        builder.memoryCache(memCache);
        ImageLoaderConfiguration config = builder.build();
        // ImageLoader.getInstance returns a process-wide singleton, so this init configures the
        // loader for the whole app. KittyMainActivity.onCreate builds the same configuration.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);

        // Must run after setContentView, because its findViewById calls need the inflated layout
        // and would otherwise return null.
        initViews();

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

		// Returning true marks the item as handled. Unknown ids return false so the event can be
		// handled elsewhere.
		switch(item.getItemId()) {
		case R.id.share:
			// Any exception while building the share intent or starting the chooser is swallowed,
			// and the item still counts as handled.
			try {
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(Intent.EXTRA_SUBJECT, ""
						+ getResources().getString(R.string.app_name));
				// The body is a fixed recommendation line followed by the store listing address
				// for this app's package name.
				String sAux = "\nLet me recommend you this application\n\n";
				sAux = sAux
						+ "https://play.google.com/store/apps/details?id="+getPackageName()+" \n\n";
				i.putExtra(Intent.EXTRA_TEXT, sAux);
				startActivity(Intent.createChooser(i, "choose one"));
			} catch (Exception e) { 
			} 
			return true;
		case R.id.rate:
			// Opens the store listing for this package with ACTION_VIEW, leaving the choice of app
			// to the system.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+getPackageName())));
			return true;
		case R.id.privacy:
			startActivity(new Intent(getApplicationContext(),KittyPrivacyPolicyActivity.class));
			return true;
		default:
			return false;
		}
	
    }
}
