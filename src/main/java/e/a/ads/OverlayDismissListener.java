/*
 * Settles the lock-screen state when the password dialog closes. With an empty pin the lock is
 * switched off and saved. Otherwise, once a password has been saved, the checkbox is ticked if
 * overlays may be drawn, or a helper service is started and the overlay-permission settings screen
 * opened.
 */
package e.a.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import ui.dialog.PasswordDialog;
import lock.screen.awesome.KittyMainActivity;
import lock.screen.awesome.R;
import lock.screen.awesome.services.OverlayPermissionIntentService;

public class OverlayDismissListener implements DialogInterface.OnDismissListener {

  public final KittyMainActivity activity;
  public final PasswordDialog toggle;

  public OverlayDismissListener(final KittyMainActivity activity, final PasswordDialog toggle) {
    this.activity = activity;
    this.toggle = toggle;
  }

  @Override
  public void onDismiss(final DialogInterface dialog) {

    // The static pin must be non-null, since equals on null throws NullPointerException.
    if (KittyMainActivity.pin.equals("")) {
      activity.lockEnabled = false;
      activity.prefsEditor.putBoolean(activity.getString(R.string.lock_on_key),
        activity.lockEnabled);
      // commit writes the preference synchronously before returning.
      activity.prefsEditor.commit();

    } else {

      // Closing the dialog without saving leaves the checkbox as it was.
      if (!PasswordDialog.passwordSaved) return;

      // Only enable lock screen if overlay permission granted
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        // Below API 23 overlay permission is granted at install, so the checkbox is ticked
        // directly.
        activity.enableLockscreenCheckbox.setChecked(true);

      } else {

        if (Settings.canDrawOverlays(activity.getApplicationContext())) {

          activity.enableLockscreenCheckbox.setChecked(true);

        } else {

          // The checkbox stays unticked on this path while the user visits the settings screen for
          // this package.
          activity.startService(new Intent(activity, OverlayPermissionIntentService.class));
          activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + activity.getPackageName())));
        }
      }
    }
  }
}
