package lock.screen.awesome;

import common.ui.blur.BlurUtils;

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

import c.e.a.a.b.a.c_2;
import c.e.a.b.d_2;
import c.e.a.b.e_2;
import c.e.a.b.g_2;

import e.a.ads.AdManager;
import e.a.ads.HomeMenuClickListener;

/**
 * Entry screen opened by the splash screen. Its one button opens KittyMainActivity, and it also
 * handles the share, rate and privacy menu items.
 */
public class KittyHomeActivity extends Activity implements View.OnClickListener,
        PopupMenu.OnMenuItemClickListener {

    /**
     * Static, so each initViews call replaces the one shared font instance, and any reader sees
     * the last one loaded.
     */
    public static Typeface typeface;
    public RelativeLayout setLockscreenButton;
    public TextView setLockscreenText;
    public e_2 imageLoader;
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
        // rl_ads comes from activity_home, so this must run after setContentView or findViewById
        // returns null.
        BlurUtils.apply(this, bgLayout, 1);
        adManager = new AdManager();
        adManager.setup(this);

        // INIT IMAGELOADER
        g_2.a_2 builder = new
                g_2.a_2(this);
        d_2.a_2 displayBuilder = new
                d_2.a_2();
        displayBuilder.b();
        displayBuilder.j = c.e.a.b.a.d_2.EXACTLY_STRETCHED;
        Bitmap.Config bitmapConfigType = Bitmap.Config.ARGB_8888;
        displayBuilder.a(bitmapConfigType);
        // Both display settings are applied to displayBuilder before displayBuilder.a() reads
        // them. builder.w and builder.r are set before builder.a() below.
        builder.w = displayBuilder.a();
        c_2 memCache = new c_2();
        if (builder.o != 0) {
            c.e.a.c.c_2.c("memoryCache() and memoryCacheSize() calls overlap each other");
        }
        builder.r = memCache;
        g_2 config = builder.a();
        imageLoader = e_2.a();
        imageLoader.a(config);

        // Runs last, because initViews looks up views from the layout set above.
        initViews();

    }

    /**
     * Returns true for the three handled items and false for any other id.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

		switch(item.getItemId()) {
		case R.id.share:
			try {
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(Intent.EXTRA_SUBJECT, ""
						+ getResources().getString(R.string.app_name));
				String sAux = "\nLet me recommend you this application\n\n";
				// The link is built from getPackageName(), so it always points at the listing of
				// the running package.
				sAux = sAux
						+ "https://play.google.com/store/apps/details?id="+getPackageName()+" \n\n";
				i.putExtra(Intent.EXTRA_TEXT, sAux);
				// createChooser shows the app picker every time instead of reusing a default
				// handler.
				startActivity(Intent.createChooser(i, "choose one"));
			} catch (Exception e) { 
			} 
			return true;
		case R.id.rate:
			startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id="+getPackageName())));
			return true;
		case R.id.privacy:
			startActivity(new Intent(getApplicationContext(),KittyPrivacyPolicyActivity.class));
			return true;
		default:
			return false;
		}
	
    }
}
