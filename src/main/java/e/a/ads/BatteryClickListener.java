/*
 * Treats any click as a back press on the battery activity.
 */
package e.a.ads;

import android.view.View;

import lock.screen.awesome.KittyBatteryActivity;

public class BatteryClickListener implements View.OnClickListener {

  public final KittyBatteryActivity activity;

  public BatteryClickListener(final KittyBatteryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    activity.onBackPressed();
  }
}
