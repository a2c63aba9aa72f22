/*
 * Shows the lock screen as a window over other apps. onCreate builds a LockScreenView, sets it up
 * and adds its view to the WindowManager as an application overlay. onResume hides the unlock
 * button and refreshes the time, date and battery shown. onDestroy unregisters the view's receiver
 * and removes the overlay, so it relies on onCreate having created the view and added it.
 */
package lock.screen.awesome;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import app.lock.LockScreenView;

public class KittyLockActivity extends Activity implements View.OnClickListener{


    public void onClick(View v) {

        Log.v("KEY_DOWN_TEST", "onClick: "+v.getId());
        switch (v.getId()) {

        }

    }

    public LockScreenView view;
    public WindowManager windowManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = new LockScreenView(this);
        view.setupLockScreen();

        Log.e("CREATE", "LOCK ACTIVITY");

        // The two-argument constructor makes the layout match the parent in both directions, so
        // the overlay covers the screen.
        WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        // lets touches outside the window pass through
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        // Draws over status bar
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }

        windowManager = (WindowManager) getApplicationContext().getSystemService(
                Context.WINDOW_SERVICE);
        // The same params object is applied to the activity's own window and then used to add the
        // overlay view.
        getWindow().setAttributes(localLayoutParams);
        windowManager.addView(view.view, localLayoutParams);
    }

    @Override
    public void onResume() {
    	view.view.findViewById(R.id.unlock_button).setVisibility(View.INVISIBLE);
    	view.updateTime();
    	view.updateDate();
    	view.updateBattery();
    	super.onResume();
    }
    @Override
    public void onDestroy() {
        // The receiver belongs to the view and is unregistered through the view's own context,
        // before the view is removed from the window manager.
        view.context.unregisterReceiver(view.receiver);
        windowManager.removeView(view.view);
        System.gc();
        super.onDestroy();
    }

    @Override
    public void setContentView(int id) {
        super.setContentView(id);
        view.setupLockScreen();
        Log.v("LOCK_TEST", "lock created!");
    }

}
