/*
 * Treats any click as a back press on the main activity.
 */
package e.a.ads;

import android.view.View;

import lock.screen.awesome.KittyMainActivity;

public class MainClickListener implements View.OnClickListener {

  public final KittyMainActivity activity;

  public MainClickListener(final KittyMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    activity.onBackPressed();
  }
}
