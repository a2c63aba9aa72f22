/*
 * Provides the settings screen that turns the lock screen on and off, sets the PIN and opens
 * customization. Enabling runs as a chain. A click on the enable button first needs
 * READ_PHONE_STATE, requested with permissionRequestCode and preceded by a rationale dialog when
 * the platform asks for one. requestOverlayAndEnable then needs permission to draw over other
 * apps. Only after that does toggleLockCheckbox flip the checkbox, or it shows the PIN dialog when
 * no PIN is saved. onCheckedChanged saves the new state and starts or stops
 * KittyLockScreenService. When the overlay permission must be granted in system settings, onResume
 * finishes the toggle later.
 */
package lock.screen.awesome;

import app.base.helper.BlurUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import e.a.ads.AdManager;
import e.a.ads.MainClickListener;
import e.a.ads.OverlayDismissListener;
import ui.dialog.PasswordDialog;

import lock.screen.awesome.services.KittyLockScreenService;
import lock.screen.awesome.services.OverlayPermissionIntentService;

public class KittyMainActivity extends Activity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * The saved PIN, loaded in onCreate with an empty default. An empty value makes
     * toggleLockCheckbox open the PIN dialog instead of toggling.
     */
    public static String pin;
    /**
     * Static and assigned in onCreate, so it stays null until this activity has been created once.
     * The preferences file is named after the package.
     */
    public static SharedPreferences prefs;

    public RelativeLayout enableLockscreenButton, setPasswordButton, customizeButton;
    public TextView enableLockscreenText, setPasswordText, customizeText;

    /**
     * Static, and cleared in onCreate and when onResume consumes it. While it is true and
     * OverlayPermissionIntentService reports the overlay permission as granted, the next onResume
     * toggles the checkbox.
     */
    public static boolean pendingOverlayRequest;

    public Typeface typeface;
    public SharedPreferences.Editor prefsEditor;
    public CheckBox enableLockscreenCheckbox;
    public ImageView backButton;
    public ImageLoader imageLoader;

    public static String[] readPhoneStatePermission = {Manifest.permission.READ_PHONE_STATE};
    /**
     * Sent with every READ_PHONE_STATE request. onRequestPermissionsResult ignores results that
     * carry any other code.
     */
    public static int permissionRequestCode = 0;

    /**
     * True below Android M, where there are no runtime permissions. Otherwise it is set by the
     * check in onCreate and updated by each permission result.
     */
    public boolean hasPhonePermission;
    public AdManager adManager;

    /**
     * Set service.lockEnabled in sharedPreferences. If lockEnabled is true then we
     * start LockscreenService
     */
    @Override
    public void onCheckedChanged(CompoundButton view, boolean lockEnabled) {
        switch (view.getId()) {
        case R.id.enable_lockscreen_checkbox:
            if (lockEnabled) {
                // The int stored under the package-name key mirrors the state as 1 for on or 0 for
                // off, alongside the boolean under lock_on_key written below.
                prefsEditor.putInt(String.valueOf(getPackageName()), 1);
                prefsEditor.commit();
                startService(new Intent(this, KittyLockScreenService.class));
            } else {
                prefsEditor.putInt(String.valueOf(getPackageName()), 0);
                prefsEditor.commit();
                stopService(new Intent(this, KittyLockScreenService.class));
                // this sends a broadcast to tell the lock screen to remove itself
                Intent killLockScreenIntent = new Intent();
                // The action is the package name, so only receivers registered for that exact
                // action string get this broadcast.
                killLockScreenIntent.setAction(getPackageName());
                sendBroadcast(killLockScreenIntent);
            }
            // Written in both branches, so lock_on_key always matches the checkbox. onCreate reads
            // it back to restore the checkbox and to restart the service.
            prefsEditor.putBoolean(getString(R.string.lock_on_key), lockEnabled);
            prefsEditor.commit();
            break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.enable_lockscreen_btn:
            // When the phone permission is already held, the click goes straight to the overlay
            // step.
            if(hasPhonePermission){

                requestOverlayAndEnable();
            }else{

                // If shouldShowRequestPermissionRationale returns true, a dialog comes first and its OK button makes the call
                // (RequestPhonePermissionListener). Either way, the result comes back with permissionRequestCode.
                if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)){
                    // Show an expanation to the user *asynchronously* -- don't block
                    // this thread waiting for the user's response! After the user
                    // sees the explanation, try again to request the permission.
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                    builder1.setTitle(getString(R.string.permission_have_to));

                    builder1.setPositiveButton(
                            getString(R.string.ok),
                            new RequestPhonePermissionListener());
                    AlertDialog alert11 = builder1.create();
                    alert11.show();
                }else{
                    ActivityCompat.requestPermissions(this, readPhoneStatePermission, permissionRequestCode);
                }
            }

            break;
        case R.id.set_password_btn:

            // The PIN dialog opens directly, with no permission checks.
            showPinDialog();
            break;
        case R.id.customize_btn:
            Intent intent = new Intent(this, KittyCustomizeActivity.class);
            startActivity(intent);
            break;
        }
    }





 
    @SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            hasPhonePermission = true;
        else{
            // From Android M on, the permission has to be checked at runtime because it may have
            // been revoked since the last launch.
            int state = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            hasPhonePermission = state == PackageManager.PERMISSION_GRANTED;
        }


        RelativeLayout bgLayout = (RelativeLayout) findViewById(R.id.rl_ads);
        BlurUtils.setupAds(this, bgLayout, 1);

        adManager = new AdManager();
        adManager.setup(this);

        // INIT IMAGELOADER
        ImageLoaderConfiguration.Builder builder = new
                ImageLoaderConfiguration.Builder(this);
        DisplayImageOptions.Builder displayBuilder = new
                DisplayImageOptions.Builder();
        displayBuilder.cacheInMemory();
        displayBuilder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        Bitmap.Config bitmapConfigType = Bitmap.Config.ARGB_8888;
        displayBuilder.bitmapConfig(bitmapConfigType);
        builder.defaultDisplayImageOptions(displayBuilder.build());
        WeakMemoryCache memCache = new
                WeakMemoryCache();
        builder.memoryCache(memCache);
        ImageLoaderConfiguration config = builder.build();
        imageLoader = ImageLoader.getInstance();
        // Same ImageLoader setup as the home screen. The loader is a process singleton.
        imageLoader.init(config);

        // GET SHARED PREFERENCES
        prefs = getSharedPreferences(String.valueOf(getPackageName()), Context.MODE_PRIVATE);
        // This one editor is kept for the activity's lifetime. Staged values are saved only by the
        // commit calls in onCheckedChanged.
        prefsEditor = prefs.edit();

        // SET TYPEFACE
        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_name));
        // Because the flag is static, it is reset here. Otherwise a value left by an earlier
        // instance could make the next onResume toggle the checkbox.
        pendingOverlayRequest = false;
        // GET THE SAVED PASSWORD
        pin = prefs.getString(getString(R.string.PIN_PREF_KEY), ""); //$NON-NLS-1$
        lockEnabled = prefs.getBoolean(getString(R.string.lock_on_key), false);

        // Starts the service again on every launch while the saved state is on.
        if (lockEnabled) {
            startService(new Intent(this, KittyLockScreenService.class));
        }

        backButton = (ImageView)findViewById(R.id.fback);
        backButton.setOnClickListener(new MainClickListener(this));
        enableLockscreenButton = (RelativeLayout)findViewById(R.id.enable_lockscreen_btn);
        enableLockscreenButton.setOnClickListener(this);
        setPasswordButton = (RelativeLayout)findViewById(R.id.set_password_btn);
        setPasswordButton.setOnClickListener(this);
        customizeButton = (RelativeLayout)findViewById(R.id.customize_btn);
        customizeButton.setOnClickListener(this);

        enableLockscreenText = (TextView)findViewById(R.id.enable_lockscreen_text);
        enableLockscreenText.setTypeface(typeface);
        setPasswordText = (TextView)findViewById(R.id.set_password_text);
        setPasswordText.setTypeface(typeface);
        customizeText = (TextView)findViewById(R.id.customize_text);
        customizeText.setTypeface(typeface);
        enableLockscreenCheckbox = (CheckBox)findViewById(R.id.enable_lockscreen_checkbox);

        // CHECK LOCKSCREEN CHECKBOX IF LOCKSCREEN IS ENABLED.
        enableLockscreenCheckbox.setChecked(lockEnabled);

        // The listener is attached only after the saved state is restored, so that restore does
        // not call onCheckedChanged and start the service a second time.
        enableLockscreenCheckbox.setOnCheckedChangeListener(this);
    }
    /**
     * Below Android M, no overlay permission is needed. When the permission is missing,
     * OverlayPermissionIntentService is started before the system overlay settings screen for this
     * package opens, and the toggle is left to onResume.
     */
    public void requestOverlayAndEnable(){
    	if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
    		toggleLockCheckbox();
    	}else{
    		if(Settings.canDrawOverlays(getApplicationContext())){
    			toggleLockCheckbox();
    		}else{
    			Intent serviceIntent = new Intent(this, OverlayPermissionIntentService.class);
    			startService(serviceIntent);
    			Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
    					Uri.parse("package:" + getPackageName()));
    			startActivity(intent);
    		}
    	}
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Ignores results sent with any other request code.
        if(requestCode != permissionRequestCode)
            return;

        // Only a single-entry result is handled. An empty array, which the platform delivers when
        // the request is interrupted, matches neither branch and changes nothing.
        if (grantResults.length == 1
                && grantResults[0] == PackageManager.PERMISSION_DENIED) {

            hasPhonePermission = false;
            String permission = permissions[0];
            // no rationale to show: the user has to grant the permission in the app settings
            if(ActivityCompat.shouldShowRequestPermissionRationale(this, permission)){

            }else{

                // The settings button opens the app details screen, where the user can still grant
                // the permission.
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle(getString(R.string.permission_have_to));

                builder1.setNegativeButton(
                        getString(R.string.settings),
                        new OpenAppSettingsListener());

                builder1.setPositiveButton(
                        getString(R.string.ok),
                        new DismissDialogListener());
                AlertDialog alert11 = builder1.create();
                alert11.show();
            }
        } else if (grantResults.length == 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v("PERMISSION_TEST", "wams instantiate 1");

            hasPhonePermission = true;

            // A grant continues the same chain the enable button takes when the permission is
            // already held.
            requestOverlayAndEnable();

        }
    }

    @Override
    public void onResume() {
    	super.onResume();
    	// Both flags must be set. The pending flag is cleared before toggling, so a later resume
    	// does not toggle a second time.
    	if(OverlayPermissionIntentService.overlayPermissionGranted){
    		if(pendingOverlayRequest){
    			pendingOverlayRequest = false;
    			toggleLockCheckbox();
    		}
    	}

    }
    /***************************DIALOGS***************************/

    public boolean lockEnabled;

    /**
     * Flipping the checkbox fires onCheckedChanged, which saves the state and starts or stops the
     * service. With no saved PIN, the dialog is shown instead and the checkbox stays as it was.
     */
    public void toggleLockCheckbox() {
        if (pin.equals("")) {
            showPinDialog();
        } else {
            enableLockscreenCheckbox.setChecked(!enableLockscreenCheckbox.isChecked());
        }
    }

    /**
     * shows a password dialog
     */
    public void showPinDialog() {
        PasswordDialog dialog = new PasswordDialog(this, typeface);
        // Cancelable, so the back key closes the dialog, and a cancel still reaches the
        // OverlayDismissListener through the dismiss callback.
        dialog.setCancelable(true);
        dialog.setOnDismissListener(new OverlayDismissListener(this, dialog));
        dialog.show();
    }

    /**************************CALLBACKS****************************/

	/**
	 * cancels the permission dialog
	 */
	class DismissDialogListener implements DialogInterface.OnClickListener{

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
		}
    
	}
	/**
	 * Positive button of the rationale dialog. It sends the same request as the direct path, so
	 * the result arrives with permissionRequestCode.
	 */
	class RequestPhonePermissionListener implements DialogInterface.OnClickListener{

		@Override
		public void onClick(DialogInterface dialog, int which) {
			ActivityCompat.requestPermissions(KittyMainActivity.this, readPhoneStatePermission, permissionRequestCode);

			
		}
    	
    }
	/**
	 * opens the app details settings screen
	 */
	class OpenAppSettingsListener implements DialogInterface.OnClickListener{

		@SuppressLint("NewApi")
		@Override
		public void onClick(DialogInterface dialog, int which) {
            // NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS open the settings screen in its own
            // task, and it leaves no history or recents entry once the user leaves it.
            final Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
		}
    	
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
