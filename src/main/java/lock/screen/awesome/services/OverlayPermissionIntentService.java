package lock.screen.awesome.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;

import lock.screen.awesome.KittyMainActivity;

/**
 * Started while the user is on the draw-over-apps settings page. It watches for the grant for
 * about a minute; on the grant it sets overlayPermissionGranted and brings KittyMainActivity back,
 * whose onResume then ticks the enable box.
 */
public class OverlayPermissionIntentService extends IntentService {

    /**
     * Static, so it is seen only within this process.
     */
    public static boolean overlayPermissionGranted;

    public OverlayPermissionIntentService() {
        super("OverlayPermissionIntentService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // Set before polling starts, whether or not the grant ever comes.
        KittyMainActivity.pendingOverlayRequest = true;
        // One check a second, 60 in all.
        for (int i = 0; i < 60; i++) {
            if (Settings.canDrawOverlays(getApplicationContext())) {
                overlayPermissionGranted = true;
                Intent main = new Intent(this, KittyMainActivity.class);
                // REORDER_TO_FRONT brings an existing KittyMainActivity forward instead of
                // stacking a second one.
                main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(main);
                // Stops at the first grant. After 60 misses the service ends and leaves the flag
                // false.
                return;
            }
            // onHandleIntent runs on a worker thread, so the sleep does not block the UI.
            SystemClock.sleep(1000);
        }
    }
}
