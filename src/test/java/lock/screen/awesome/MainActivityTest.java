/*
 * Tests KittyMainActivity's PIN dialog and its enable-lock toggle. Helpers launch a fresh
 * activity, open the PIN dialog, and submit two entries, reporting whether the dialog stayed open.
 * The toggle passes through several stages in turn. It first asks for phone-state permission, with
 * a rationale or a settings fallback. It then asks for the overlay grant through the system
 * settings screen and OverlayPermissionIntentService. It also requires a saved PIN. Once on, it
 * starts KittyLockScreenService and sets the package-named int to 1. Turning it off stops the
 * service, sets the int to 0 and broadcasts the package name.
 */
package lock.screen.awesome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import lock.screen.awesome.services.KittyLockScreenService;
import lock.screen.awesome.services.OverlayPermissionIntentService;
import ui.dialog.PasswordDialog;

/** The PIN dialog and enabling the lock from KittyMainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    Application app;
    SharedPreferences prefs;

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(app.getPackageName(), 0);
        // Static state set by an earlier test would otherwise make the toggle act as if the
        // overlay grant were already given.
        OverlayPermissionIntentService.overlayPermissionGranted = false;
        ShadowSettings.setCanDrawOverlays(false);
    }

    KittyMainActivity launch() {
        return Robolectric.buildActivity(KittyMainActivity.class).setup().get();
    }

    /**
     * Takes the newest dialog. If something else opened last, the cast fails the test.
     */
    PasswordDialog openPinDialog(KittyMainActivity activity) {
        activity.findViewById(R.id.set_password_btn).performClick();
        return (PasswordDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Answers whether the dialog is still showing after OK: true means the entries were rejected,
     * false means they were saved and the dialog closed.
     */
    boolean submit(PasswordDialog dialog, String first, String second) {
        dialog.password1.setText(first);
        dialog.password2.setText(second);
        dialog.okButton.performClick();
        return dialog.isShowing();
    }

    @Test
    public void pinDialogSavesOnlyTwoEqualFourCharacterEntries() {
        KittyMainActivity activity = launch();
        PasswordDialog dialog = openPinDialog(activity);
        // With no PIN saved, both fields start as "0000".
        assertEquals("0000", dialog.password1.getText().toString());
        assertEquals("0000", dialog.password2.getText().toString());

        assertTrue(submit(dialog, "1234", "1235"));
        assertEquals(app.getString(R.string.pass_no_match), ShadowToast.getTextOfLatestToast());
        assertTrue(submit(dialog, "123", "123"));
        assertEquals(app.getString(R.string.enter_4_digit_pass), ShadowToast.getTextOfLatestToast());
        // The default "" shows that neither rejected entry was stored.
        assertEquals("", prefs.getString("PIN_PREF_KEY", ""));

        // A valid pair closes the dialog and is saved both to preferences and to the static
        // KittyMainActivity.pin. The dialog opened next is prefilled with it.
        assertFalse(submit(dialog, "4321", "4321"));
        assertEquals("4321", prefs.getString("PIN_PREF_KEY", ""));
        assertEquals("4321", KittyMainActivity.pin);
        assertEquals("4321", openPinDialog(activity).password1.getText().toString());
    }

    @Test
    public void eyeButtonShowsAndHidesBothFields() {
        PasswordDialog dialog = openPinDialog(launch());
        // The first click clears the transformation on both fields so the digits show. The second
        // click masks them again.
        dialog.visibilityButton.performClick();
        assertNull(dialog.password1.getTransformationMethod());
        assertNull(dialog.password2.getTransformationMethod());
        dialog.visibilityButton.performClick();
        assertTrue(dialog.password1.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue(dialog.password2.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void dismissingThePinDialogTurnsTheLockOffOrOn() {
        prefs.edit().putBoolean("lock_on_key", true).commit();
        KittyMainActivity activity = launch();
        openPinDialog(activity).dismiss();
        // Dialog delivers its dismiss listener through a posted message, so the looper is drained
        // before checking.
        ShadowLooper.idleMainLooper();
        // Dismissing without saving is expected to switch an enabled lock off.
        assertFalse(prefs.getBoolean("lock_on_key", true));

        // With the overlay grant in place, saving a PIN from the dialog is expected to tick the
        // box and turn the lock on.
        ShadowSettings.setCanDrawOverlays(true);
        activity = launch();
        submit(openPinDialog(activity), "1111", "1111");
        ShadowLooper.idleMainLooper();
        assertTrue(activity.enableLockscreenCheckbox.isChecked());
        assertTrue(prefs.getBoolean("lock_on_key", false));
    }

    @Test
    public void enableRowAsksForPhoneStateWithRationaleOrSettings() {
        KittyMainActivity activity = launch();
        activity.findViewById(R.id.enable_lockscreen_btn).performClick();
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        activity = launch();
        activity.findViewById(R.id.enable_lockscreen_btn).performClick();
        // A fresh activity has requested nothing yet. Here the rationale dialog comes first.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.permission_have_to), shadowOf(rationale).getTitle());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, false);
        // Calls the result callback directly with request code 0 to simulate a denial that may not
        // be asked again.
        activity.onRequestPermissionsResult(0, new String[] {Manifest.permission.READ_PHONE_STATE},
                new int[] {PackageManager.PERMISSION_DENIED});
        // It is the negative button of this dialog that leads to settings.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen is pointed at this app by a package: URI.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void overlayGrantTicksTheBoxAndStartsTheLock() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        prefs.edit().putString("PIN_PREF_KEY", "1234").commit();
        ActivityController<KittyMainActivity> controller = Robolectric.buildActivity(KittyMainActivity.class).setup();
        KittyMainActivity activity = controller.get();
        CheckBox box = activity.enableLockscreenCheckbox;

        // With phone-state granted and a PIN saved, the click starts
        // OverlayPermissionIntentService and opens the overlay settings screen. The box stays
        // unchecked until the grant.
        activity.findViewById(R.id.enable_lockscreen_btn).performClick();
        assertEquals(OverlayPermissionIntentService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(box.isChecked());

        ShadowSettings.setCanDrawOverlays(true);
        // handleIntent runs the service's work on the test thread. Once overlays are allowed, it
        // is expected to set the static flags and relaunch KittyMainActivity.
        Robolectric.buildIntentService(OverlayPermissionIntentService.class).create().handleIntent();
        assertTrue(OverlayPermissionIntentService.overlayPermissionGranted);
        assertTrue(KittyMainActivity.pendingOverlayRequest);
        assertEquals(KittyMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Pause and resume mimic coming back from the settings screen. The pending request is
        // expected to be acted on in onResume.
        controller.pause().resume();
        assertTrue(box.isChecked());
        assertTrue(prefs.getBoolean("lock_on_key", false));
        // The package-named int is the switch that LockScreenTest shows the screen-off receiver
        // reading.
        assertEquals(1, prefs.getInt(app.getPackageName(), 0));
        assertEquals(KittyLockScreenService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        // A second click on an enabled lock turns it off.
        activity.findViewById(R.id.enable_lockscreen_btn).performClick();
        assertFalse(box.isChecked());
        assertEquals(0, prefs.getInt(app.getPackageName(), 1));
        assertEquals(KittyLockScreenService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // get(0) is the first broadcast sent in this test.
        assertEquals(app.getPackageName(), shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void withoutPinTheToggleOpensThePinDialog() {
        // Both permissions are granted but no PIN is saved, so the toggle is expected to open the
        // PIN dialog and leave the box unchecked.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowSettings.setCanDrawOverlays(true);
        KittyMainActivity activity = launch();
        activity.findViewById(R.id.enable_lockscreen_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PasswordDialog);
        assertFalse(activity.enableLockscreenCheckbox.isChecked());
    }
}
