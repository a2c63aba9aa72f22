/*
 * Shows a splash screen. It initializes the StartApp SDK, turns off that SDK's own splash ad, and
 * posts NavigateToHomeTask on a Handler so that KittyHomeActivity opens after the delay. The
 * handler and the task are kept as fields so that pressing back can remove the pending task before
 * the process exits.
 */
package lock.screen.awesome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

/**
 * Splash screen activity that displays a splash screen for 3 seconds and then
 * starts the home activity
 * 
 */
public class KittySplashScreenActivity extends Activity {

    public Handler handler;
    public Runnable navigateTask;

    /**
     * stops splash screen timer and exits the app
     */
    @Override
    public void onBackPressed() {
        try {
            // Removing the callback stops the task from opening the home screen after back is
            // pressed. System.exit then ends the whole process, not just this activity.
            handler.removeCallbacks(navigateTask);
        } catch (Exception e) {

        }
        finish();
        System.exit(0);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        setContentView(R.layout.splash_act);
        handler = new Handler();
        navigateTask = new NavigateToHomeTask();
        handler.postDelayed(navigateTask, 3000);
    }

    @Override
    public void onDestroy() {

        System.gc();
        super.onDestroy();
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    class NavigateToHomeTask implements Runnable {

        @Override
        public void run() {
            Intent i = new Intent(KittySplashScreenActivity.this, KittyHomeActivity.class);
            startActivity(i);
            // Finishing removes the splash from the back stack, so pressing back on the home
            // screen does not return here.
            finish();
        }

    }
}
