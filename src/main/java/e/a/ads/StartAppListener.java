/*
 * Callbacks that AdManager.setup registers on c.d.a.a.a.i: a(int) loads a Facebook interstitial
 * with even odds, and d() schedules PostponedShow on the manager's handler.
 */
package e.a.ads;

import android.content.Context;

import java.util.Random;

public class StartAppListener extends c.d.a.a.a.b_2 {

  public final AdManager manager;
  public final Context context;

  public StartAppListener(final AdManager manager, final Context context) {
    this.manager = manager;
    this.context = context;
  }

  @Override
  public void a(final int reason) {
    if (new Random().nextInt(2) == 0)
      manager.loadInterstitial(context);
  }

  @Override
  public void d() {
    // 5000 ms is five seconds, and the handler comes from setup, so setup must have run first.
    manager.handler.postDelayed(new PostponedShow(this), 5000);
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
  public void e() {
    // Ignored
  }
}
