/*
 * Tests three library pieces under Robolectric with native graphics, so bitmaps hold real pixels.
 * blurOnto lays out a small two-colour view by hand, runs a BlurTask on BlurTask.executor and
 * waits for it, then drains the main looper so the result reaches the group as a new child. The
 * two UserAgent tests call the lookup from background threads and drive the main looper by hand.
 * The second of them shadows Handler.post so the lookup has already run before the caller could
 * start waiting. The LineSupplier test checks that each call reads one line and mirrors it into a
 * shared holder.
 */
package lock.screen.awesome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelrotor.android.text.LineSupplier;
import com.pelrotor.android.text.UserAgent;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Ref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;

import d.a.view.BlurManager;
import d.a.view.BlurTarget;
import d.a.view.blur.BlurRunnable;
import d.a.view.blur.BlurTask;

/** The blur in d.a.view, UserAgent and LineSupplier. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryPartsTest {

    /** Blurs a half black, half white view onto a group and returns the overlay. */
    View blurOnto(FrameLayout group, boolean fadeIn, int sampling) throws Exception {
        // The source is never attached to a window, so it is measured and laid out by hand below.
        // With exact 100x40 specs the two 50-wide halves put black at x 0..49 and white at x
        // 50..99.
        LinearLayout source = new LinearLayout(group.getContext());
        for (int color : new int[] {Color.BLACK, Color.WHITE}) {
            View half = new View(group.getContext());
            half.setBackgroundColor(color);
            source.addView(half, new LinearLayout.LayoutParams(50, 40));
        }
        source.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        source.layout(0, 0, 100, 40);
        // Both fadeIn and the options are set on this request before the task is built from them.
        BlurManager.BlurRequest request = BlurManager.with(group.getContext());
        request.fadeIn = fadeIn;
        request.options.radius = 10;
        request.options.sampling = sampling;
        // The target ties the result to this request and to the group it is added to.
        BlurTask task = new BlurTask(source, request.options, new BlurTarget(request, group));
        // get() blocks until the runnable has finished on the executor. A failure inside it comes
        // back as an ExecutionException and fails the test.
        BlurTask.executor.submit(new BlurRunnable(task)).get();
        // Draining the main looper runs whatever the blur posted there. The test expects the
        // overlay to be in the group afterwards.
        ShadowLooper.idleMainLooper();
        // The newest overlay is taken to be the last child. The second blur onto the same group in
        // the test relies on this.
        return group.getChildAt(group.getChildCount() - 1);
    }

    @Test
    public void blurredSnapshotIsLaidOverTheGroup() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout group = new FrameLayout(activity);
        View overlay = blurOnto(group, true, 1);
        assertEquals(BlurManager.TAG, overlay.getTag());
        // With fadeIn on, the test expects exactly one animation on the overlay.
        assertEquals(1, shadowOf(overlay).getAnimations().size());
        Bitmap blurred = ((BitmapDrawable) overlay.getBackground()).getBitmap();
        assertEquals(100, blurred.getWidth());
        assertEquals(40, blurred.getHeight());
        // With radius 10, x=2 and x=97 are far from the split at x=50, so they keep pure black
        // (red 0) and pure white (red 255). x=48 is 2 px from the split and mixes both colours.
        // Its bound of 60..195 allows for the exact kernel.
        assertEquals(0, Color.red(blurred.getPixel(2, 20)));
        assertEquals(255, Color.red(blurred.getPixel(97, 20)));
        int edge = Color.red(blurred.getPixel(48, 20));
        assertTrue("edge " + edge, edge > 60 && edge < 195);

        // fadeIn off and sampling 2 on the same group: the test expects no animation and a bitmap
        // still at the full 100 px width.
        overlay = blurOnto(group, false, 2);
        assertEquals(0, shadowOf(overlay).getAnimations().size());
        assertEquals(100, ((BitmapDrawable) overlay.getBackground()).getBitmap().getWidth());
    }

    @Test
    public void userAgentIsLookedUpOnceOnTheMainThread() throws Exception {
        // Clears the cached agent so that the first call has to do the lookup.
        UserAgent.setUserAgent(null);
        String[] results = new String[2];
        // Two calls in a row. The second is expected to come from the cache, which assertSame
        // checks below.
        for (int call = 0; call < 2; call++) {
            final int index = call;
            // The call runs on its own thread because it waits for the main thread, which this
            // test thread drives.
            Thread caller = new Thread(() -> results[index] =
                    UserAgent.Companion.resolveUserAgent(RuntimeEnvironment.getApplication()));
            caller.start();
            // Runs the main looper once the caller has posted the lookup and waits for its answer.
            while (caller.isAlive() && (caller.getState() != Thread.State.WAITING
                    || shadowOf(Looper.getMainLooper()).isIdle())) {
                // The loop also ends once the caller dies. That is what happens on the second call
                // when the answer is cached and nothing gets posted.
                Thread.sleep(10);
            }
            // Runs the posted lookup. When nothing was posted, this does nothing.
            ShadowLooper.idleMainLooper();
            // The timeout keeps a hung caller from hanging the test. Its result then stays null
            // and the assertions fail.
            caller.join(5000);
        }
        String agent = new WebView(RuntimeEnvironment.getApplication()).getSettings().getUserAgentString();
        assertEquals(agent, results[0]);
        // Same instance, not just an equal string: the second call was served from the cached
        // value.
        assertSame(results[0], results[1]);
        assertSame(results[0], UserAgent.getUserAgent());
    }

    /** Makes the poster wait until the main thread has run its task. */
    @Implements(Handler.class)
    public static class ShadowPromptHandler {
        @RealObject Handler realHandler;

        @Implementation
        protected boolean post(Runnable task) throws InterruptedException {
            CountDownLatch ran = new CountDownLatch(1);
            // Uses postDelayed with delay 0 because post itself is shadowed here. Calling it would
            // re-enter this method.
            realHandler.postDelayed(() -> { task.run(); ran.countDown(); }, 0);
            ran.await();
            return true;
        }
    }

    @Test
    @Config(shadows = ShadowPromptHandler.class)
    public void userAgentLookupFinishedBeforeTheCallerWaitsIsNotLost() throws Exception {
        UserAgent.setUserAgent(null);
        String[] result = new String[1];
        Thread caller = new Thread(() -> result[0] =
                UserAgent.Companion.resolveUserAgent(RuntimeEnvironment.getApplication()));
        // Daemon, so a caller stuck waiting cannot keep the JVM alive after the test.
        caller.setDaemon(true);
        caller.start();
        // Up to 500 rounds of 10 ms, about 5 s. The looper is drained every round, so the posted
        // task runs whenever it arrives.
        for (int wait = 0; caller.isAlive() && wait < 500; wait++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // If the answer were lost, result[0] stays null or the caller is still blocked, and this
        // comparison fails.
        assertEquals(new WebView(RuntimeEnvironment.getApplication()).getSettings().getUserAgentString(), result[0]);
    }

    @Test
    public void lineSupplierReadsALineACall() {
        // The holder is shared with the supplier. Each invoke stores the line it read into
        // holder.element as well as returning it.
        Ref.ObjectRef<String> holder = new Ref.ObjectRef<>();
        LineSupplier next = new LineSupplier(holder, new BufferedReader(new StringReader("first\nsecond")));
        assertEquals("first", next.invoke());
        assertEquals("first", holder.element);
        assertEquals("second", next.invoke());
        // At end of input readLine gives null. The supplier returns null and also stores it,
        // clearing the holder.
        assertNull(next.invoke());
        assertNull(holder.element);
    }
}
