/*
 * Treats any click as a back press on the date-format activity.
 */
package e.a.ads;

import android.view.View;

import lock.screen.awesome.KittyDateFormatActivity;

public class DateFormatClickListener implements View.OnClickListener {

  public final KittyDateFormatActivity activity;

  public DateFormatClickListener(final KittyDateFormatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    activity.onBackPressed();
  }
}
