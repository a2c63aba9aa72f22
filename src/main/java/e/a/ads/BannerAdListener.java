/*
 * Fallback for a Facebook banner: on a load error it adds a StartApp banner, sized to wrap content
 * and centred horizontally, to the same RelativeLayout and shows it. The other callbacks do
 * nothing.
 */
package e.a.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;

public final class BannerAdListener implements AdListener {

  public final Context context;
  public final RelativeLayout container;

  public BannerAdListener(final Context context, final RelativeLayout layout) {
    this.context = context;
    this.container = layout;
  }

  @Override
  public void onError(final Ad ad, final AdError error) {
    final BannerStandard banner =
      new Banner(context);
    final RelativeLayout.LayoutParams params =
      new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // The centring rule works only because the container is a RelativeLayout; with no vertical
    // rule the banner sits at the top.
    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
    banner.setLayoutParams(params);
    // The failed AdView stays in the container, and each further error adds another fallback
    // banner.
    container.addView(banner);
    banner.showBanner();
  }

  @Override
  public void onAdLoaded(final Ad ad) {
    // Ignored
  }

  @Override
  public void onAdClicked(final Ad ad) {
    // Ignored
  }

  @Override
  public void onLoggingImpression(final Ad ad) {
    // Ignored
  }
}
