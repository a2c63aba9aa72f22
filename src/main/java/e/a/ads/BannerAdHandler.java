/*
 * Extends c.d.a.a.a.b_2 and, when a(int) is called, adds a 50dp-high Facebook banner to the given
 * layout and loads it. On error, BannerAdListener puts a StartApp banner in its place; the other
 * overrides do nothing.
 */
package e.a.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import lock.screen.awesome.R;

public final class BannerAdHandler extends c.d.a.a.a.b_2 {

  public final Context context;
  public final RelativeLayout layout;

  public BannerAdHandler(final Context context, final RelativeLayout layout, final int type) {
    this.context = context;
    this.layout = layout;
    this.type = type;
  }

  public final int type;

  @Override
  public void a(final int code) {
    try {
      final AdView banner =
        new AdView(context, context.getString(R.string.fbapp_id_banner), AdSize.BANNER_HEIGHT_50);
      layout.addView(banner);
      final BannerAdListener listener = new BannerAdListener(context, layout);
      banner.loadAd(banner.buildLoadAdConfig().withAdListener(listener).build());
    } catch (Exception oops) {
      // Ignored
    }
  }

  @Override
  public void a() {
    // Ignored
  }

  @Override
  public void c() {
    // Ignored
  }

  @Override
  public void d() {
    // Ignored
  }

  @Override
  public void e() {
    // Ignored
  }
}
