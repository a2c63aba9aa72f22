package lock.screen.awesome.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import lock.screen.awesome.KittyLockActivity;

/**
 * Runs while the lock is enabled and brings up KittyLockActivity each time the screen goes off.
 */
public class KittyLockScreenService extends Service {

    public BroadcastReceiver screenOffReceiver = new ScreenOffReceiver();

    @Override
    public void onCreate() {
        super.onCreate();
        // SCREEN_OFF reaches only receivers registered in code, so the lock works only while this
        // service runs.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // No binding; the service is only started.
        return null;
    }

    class ScreenOffReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The same int that KittyMainActivity saves under the package name: 1 while enabled.
            if (getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getInt(getPackageName(), 0) == 1) {
                Intent lock = new Intent(context, KittyLockActivity.class);
                // NEW_TASK is needed to start an activity from a context that is not an activity.
                lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(lock);
            }
        }
    }
}
