/*
 * Captures a view's drawing cache as a bitmap, along with its resources, options and callback, for
 * a worker to blur later. BlurRunnable and ApplyTask read these fields through the static getters.
 * One cached thread pool is shared by every task.
 */
package d.a.view.blur;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BlurTask
{
    public static ExecutorService executor;
    /**
     * Weak, so a queued task does not by itself keep the view's context from being collected.
     */
    public WeakReference<Context> contextRef;
    public Resources resources;
    public BlurOptions options;
    public Bitmap bitmap;
    public Callback callback;
    
    public BlurTask (final View view, final BlurOptions options, final Callback callback) {
        this.resources = view.getResources();
        this.options = options;
        this.callback = callback;
        this.contextRef = new WeakReference<Context>(view.getContext());
        view.setDrawingCacheEnabled(true);
        // Dropping the old cache before getDrawingCache forces a fresh capture of the view's
        // current content; getDrawingCache can return null for a view with zero width or height.
        view.destroyDrawingCache();
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        this.bitmap = view.getDrawingCache();
    }
    
    static {
        // A cached pool creates threads on demand and reuses idle ones.
        BlurTask.executor = Executors.newCachedThreadPool();
    }

    public static WeakReference<Context> getContextRef(final BlurTask task) {
        return task.contextRef;
    }

    public static Resources getResources(final BlurTask task) {
        return task.resources;
    }

    public static Bitmap getBitmap(final BlurTask task) {
        return task.bitmap;
    }

    public static BlurOptions getOptions(final BlurTask task) {
        return task.options;
    }

    public static Callback getCallback(final BlurTask task) {
        return task.callback;
    }

    /**
     * A marker with no methods; ApplyTask requires the implementation to be a BlurTarget.
     */
    public interface Callback
    {
    }
}
