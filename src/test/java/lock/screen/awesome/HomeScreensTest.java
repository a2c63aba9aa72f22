/*
 * Tests run on Robolectric's paused main looper, where idleMainLooper with a duration advances the
 * clock and runs whatever falls due, so splash timings are pinned to within 100 ms. Menu items are
 * clicked through the listener read from the popup's shadow, and started activities are read back
 * as intents.
 */
package lock.screen.awesome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.widget.PopupMenu;

import java.security.Permission;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The splash, the home screen and its menu, the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    @Test
    public void splashOpensHomeAfterThreeSeconds() {
        KittySplashScreenActivity splash = Robolectric.buildActivity(KittySplashScreenActivity.class).setup().get();
        KittyDotsProgressBar dots = (KittyDotsProgressBar) splash.findViewById(R.id.splash_dots);
        // After 300 ms the active dot has moved on by exactly one.
        int dot = dots.activeIndex;
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(dot + 1, dots.activeIndex);
        // At 300 + 2600 = 2900 ms nothing has started. The next 100 ms reach 3000 ms, where home
        // starts and the splash finishes.
        ShadowLooper.idleMainLooper(2600, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(KittyHomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backOnTheSplashCancelsAndExits() {
        KittySplashScreenActivity splash = Robolectric.buildActivity(KittySplashScreenActivity.class).setup().get();
        SecurityManager before = System.getSecurityManager();
        int[] exitStatus = {-1};
        // This manager's checkExit records the status and throws, so System.exit from the back
        // handler unwinds instead of ending the test JVM. checkPermission is empty, so every other
        // check passes, including putting the old manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            splash.onBackPressed();
        } catch (SecurityException expected) {
        } finally {
            // Restored in finally, so later tests run under the previous manager.
            System.setSecurityManager(before);
        }
        assertEquals(0, exitStatus[0]);
        assertTrue(splash.isFinishing());
        // Five more seconds start nothing, so no delayed start of home outlives the back press.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void homeButtonAndMenuStartTheirScreens() {
        KittyHomeActivity home = Robolectric.buildActivity(KittyHomeActivity.class).setup().get();
        home.findViewById(R.id.set_lockscreen_btn).performClick();
        assertEquals(KittyMainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The privacy view opens a popup menu. Its items are clicked through the shadow's
        // listener, and each click returns true as handled.
        home.findViewById(R.id.privacy).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();

        assertTrue(listener.onMenuItemClick(menu.findItem(R.id.share)));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser as EXTRA_INTENT. Its text carries the store
        // details path with this package's id.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=lock.screen.awesome"));

        assertTrue(listener.onMenuItemClick(menu.findItem(R.id.rate)));
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=lock.screen.awesome", rate.getDataString());

        // The menu's privacy item has the same id as the view that opened the menu.
        assertTrue(listener.onMenuItemClick(menu.findItem(R.id.privacy)));
        assertEquals(KittyPrivacyPolicyActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void policyLoadsOnlineBehindAProgressDialog() {
        KittyPrivacyPolicyActivity policy = Robolectric.buildActivity(KittyPrivacyPolicyActivity.class).setup().get();
        ShadowWebView web = shadowOf(policy.webView);
        // The page loads from an https address with a progress dialog up. The shadow loads
        // nothing, so onPageFinished is called by hand to dismiss the dialog.
        assertTrue(web.getLastLoadedUrl().startsWith("https://"));
        assertTrue(policy.progressDialog.isShowing());
        web.getWebViewClient().onPageFinished(policy.webView, web.getLastLoadedUrl());
        assertFalse(policy.progressDialog.isShowing());

        // An error shows its description, word for word, as a toast.
        web.getWebViewClient().onReceivedError(policy.webView, -2, "net error", web.getLastLoadedUrl());
        assertEquals("net error", ShadowToast.getTextOfLatestToast());
        policy.findViewById(R.id.fback).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void policyLoadsTheBundledCopyOffline() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network sends the screen to the bundled asset and an offline toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        KittyPrivacyPolicyActivity policy = Robolectric.buildActivity(KittyPrivacyPolicyActivity.class).setup().get();
        assertEquals("file:///android_asset/Privacypolicy.html", shadowOf(policy.webView).getLastLoadedUrl());
        assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
        // Opening the asset fails the test if the bundled file is missing.
        app.getAssets().open("Privacypolicy.html").close();
    }
}
