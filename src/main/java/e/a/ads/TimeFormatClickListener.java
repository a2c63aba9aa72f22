/*
 * Treats any click as a back press on the time-format activity.
 */
package e.a.ads;

import android.view.View;

import lock.screen.awesome.KittyTimeFormatActivity;

public class TimeFormatClickListener implements View.OnClickListener {

  public final KittyTimeFormatActivity activity;

  public TimeFormatClickListener(final KittyTimeFormatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    activity.onBackPressed();
  }
}
