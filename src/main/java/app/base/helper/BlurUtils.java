package app.base.helper;

import android.app.Activity;
import android.widget.RelativeLayout;

import c.d.a.a.a.BannerView;
import c.d.a.a.a.d_2;

import e.a.ads.BannerAdHandler;

/**
 * Starts the banner chain of a screen: the first network's banner goes into the layout, and
 * BannerAdHandler takes over when it fails to load.
 */
public class BlurUtils {

    public static void setupAds(Activity activity, RelativeLayout layout, int type) {
        BannerView banner = new BannerView(activity);
        // The handler is attached before the load starts, so a failure to load always reaches
        // BannerAdHandler.
        banner.a(new BannerAdHandler(activity, layout, type));
        layout.addView(banner);
        // The load starts only once the banner is in the layout.
        banner.a(new d_2.a_2().a());
    }
}
