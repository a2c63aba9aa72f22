/*
 * Treats any click as a back press on the privacy-policy activity.
 */
package e.a.ads;

import android.view.View;

import lock.screen.awesome.KittyPrivacyPolicyActivity;

public class PrivacyClickListener implements View.OnClickListener {

  public final KittyPrivacyPolicyActivity activity;

  public PrivacyClickListener(final KittyPrivacyPolicyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    activity.onBackPressed();
  }
}
