/*
 * Treats any click as a back press on the customize activity.
 */
package e.a.ads;

import android.view.View;

import lock.screen.awesome.KittyCustomizeActivity;

public class CustomizeClickListener implements View.OnClickListener {

  public final KittyCustomizeActivity activity;

  public CustomizeClickListener(final KittyCustomizeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    activity.onBackPressed();
  }
}
