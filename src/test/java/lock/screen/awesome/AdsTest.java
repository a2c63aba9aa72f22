/*
 * Drives the ad code under Robolectric and checks results rather than calls: the views in the
 * customize screen's ads layout, the set of interstitial outcomes seen over repeated
 * AdManager.setup runs, and how often a PostponedShow shows once its loader reports ready. The
 * anonymous subclasses count calls into instance fields or one-element arrays, so the checks can
 * read them after the runs.
 */
package lock.screen.awesome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;

import com.startapp.android.publish.ads.banner.Banner;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import c.d.a.a.a.BannerView;
import c.d.a.a.a.i;
import e.a.ads.AdManager;
import e.a.ads.PostponedShow;
import e.a.ads.StartAppListener;

/** The banner chain of every screen and the interstitial chain, on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    Context app = RuntimeEnvironment.getApplication();

    @Test
    public void eachFailedBannerIsFollowedByTheNext() {
        KittyCustomizeActivity screen = Robolectric.buildActivity(KittyCustomizeActivity.class).setup().get();
        // Idling runs what setup posted to the main looper, so every view the banner chain adds is
        // in rl_ads before the count.
        ShadowLooper.idleMainLooper();
        ViewGroup ads = (ViewGroup) screen.findViewById(R.id.rl_ads);
        // Child order is checked as well as the count, so changing the order in which the chain
        // adds its views to rl_ads breaks this test.
        assertEquals(3, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof BannerView);
        assertTrue(ads.getChildAt(1) instanceof com.facebook.ads.AdView);
        assertTrue(ads.getChildAt(2) instanceof Banner);
    }

    /**
     * These are fields, not locals, because the anonymous AdManager subclass below increments
     * them.
     */
    int loads, shows;

    @Test
    public void interstitialChainFallsBackAtRandom() {
        AdManager manager = new AdManager() {
            @Override
            public void loadInterstitial(Context context) {
                loads++;
                super.loadInterstitial(context);
            }

            @Override
            public void showStartAppAd(Context context) {
                shows++;
                super.showStartAppAd(context);
            }
        };
        Set<String> seen = new HashSet<>();
        // The outcome is random, so the loop runs until all four labels are seen and gives up
        // after 200 runs. For example, three runs ending first-network-only, then with a StartApp
        // ad, then without one fill the set.
        for (int run = 0; run < 200 && seen.size() < 4; run++) {
            int loadsBefore = loads, showsBefore = shows;
            manager.setup(app);
            ShadowLooper.idleMainLooper();
            if (loads == loadsBefore) {
                seen.add("first network only");
            } else {
                seen.add("facebook interstitial");
                seen.add(shows == showsBefore ? "no startapp ad" : "startapp ad");
            }
        }
        assertEquals(4, seen.size());
    }

    @Test
    public void postponedShowShowsOnlyALoadedAd() {
        AdManager manager = new AdManager();
        manager.setup(app);
        final boolean[] loaded = {false};
        final int[] shown = {0};
        // The overridden b answers with loaded[0] and c counts into shown, so the test controls
        // readiness and sees every show.
        manager.startApp.a_5 = new i.Loader(manager.startApp) {
            @Override
            public boolean b() {
                return loaded[0];
            }

            @Override
            public void c() {
                shown[0]++;
            }
        };
        PostponedShow show = new PostponedShow(new StartAppListener(manager, app));
        for (int run = 0; run < 100; run++) {
            show.run();
        }
        assertEquals(0, shown[0]);
        loaded[0] = true;
        for (int run = 0; run < 100; run++) {
            show.run();
        }
        // With the loader ready, some runs show and some do not.
        assertTrue(shown[0] > 0 && shown[0] < 100);
    }
}
