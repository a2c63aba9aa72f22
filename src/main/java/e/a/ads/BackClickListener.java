/*
 * Treats any click as a back press on the background-setting activity.
 */
package e.a.ads;

import android.view.View;

import lock.screen.awesome.KittyBackgroundSetActivity;

public class BackClickListener implements View.OnClickListener {

  public final KittyBackgroundSetActivity activity;

  public BackClickListener(final KittyBackgroundSetActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    activity.onBackPressed();
  }
}
