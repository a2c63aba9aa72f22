/*
 * Handles Facebook interstitial events for AdManager: it shows the ad as soon as it loads and, on
 * an error, with even odds shows a StartApp ad instead.
 */
package e.a.ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import java.util.Random;

public class InterstitialListener implements InterstitialAdListener {

  public final AdManager loader;
  public final Context context;

  public InterstitialListener(final AdManager loader, final Context context) {
    this.loader = loader;
    this.context = context;
  }

  @Override
  public void onAdLoaded(Ad ad) {
    // Reads the manager's current interstitial, which loadInterstitial assigns before starting the
    // load.
    this.loader.interstitial.show();
  }

  @Override
  public void onAdClicked(Ad ad) {
    // Ignored
  }

  @Override
  public void onError(final Ad ad, final AdError error) {
    // nextInt(2) yields 0 or 1, so the fallback runs for about half of the errors.
    if (new Random().nextInt(2) == 0)
      this.loader.showStartAppAd(context);
  }

  @Override
  public void onInterstitialDismissed(Ad ad) {
    // Ignored
  }

  @Override
  public void onInterstitialDisplayed(Ad ad) {
    // Ignored
  }

  @Override
  public void onLoggingImpression(final Ad ad) {
    // Ignored
  }
}
