/*
 * Drives the ads. setup makes a handler and a c.d.a.a.a.i object with the app id and a request,
 * registering StartAppListener. loadInterstitial builds an interstitial that InterstitialListener
 * shows once loaded, and showStartAppAd shows a StartApp ad. setup must run before
 * StartAppListener.d posts on the handler.
 */
package e.a.ads;

import android.content.Context;
import android.os.Handler;

import com.startapp.android.publish.adsCommon.StartAppAd;

import lock.screen.awesome.R;

public class AdManager {

  public com.facebook.ads.InterstitialAd interstitial = null;

  public c.d.a.a.a.i startApp;

  public Handler handler;

  public void setup(final Context context) {
    // Handler() binds to the calling thread's looper, so setup must run on a thread that has one,
    // normally the main thread.
    handler = new Handler();
    startApp = new c.d.a.a.a.i(context);
    startApp.a(context.getString(R.string.app_id_full));
    final c.d.a.a.a.d_2 request = new c.d.a.a.a.d_2.a_2().a();
    startApp.a_5.a(request.a);
    startApp.a(new StartAppListener(this, context));
  }

  public void loadInterstitial(final Context context) {
    try {
      // This replaces any earlier interstitial; the listener reads the field, so it shows
      // whichever was assigned last.
      this.interstitial =
        new com.facebook.ads.InterstitialAd(context, context.getString(R.string.fbapp_id));
      final InterstitialListener listener = new InterstitialListener(this, context);
      this.interstitial.loadAd(this.interstitial.buildLoadAdConfig().withAdListener(listener).build());
    } catch (Exception oops) {
      // Ignored
    }
  }

  public void showStartAppAd(final Context context) {
    StartAppAd.showAd(context);
  }
}
