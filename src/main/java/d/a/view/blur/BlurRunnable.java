/*
 * Blurs a task's captured bitmap off the main thread, wraps it in a BitmapDrawable, and posts an
 * ApplyTask to the main looper only when the task has a callback.
 */
package d.a.view.blur;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

public class BlurRunnable implements Runnable
{
    public final BlurTask blur;
    
    public BlurRunnable(final BlurTask task) {
        blur = task;
    }

    @Override
    public void run() {
        // The context is held weakly, so get returns null once it has been collected.
        final Context context = BlurTask.getContextRef(blur).get();
        final Resources res = BlurTask.getResources(blur);
        final BitmapDrawable drawable = new BitmapDrawable(res, Blur.of(context, BlurTask.getBitmap(blur), BlurTask.getOptions(blur)));
        if (BlurTask.getCallback(blur) != null) {
            // Posting to the main looper keeps the view changes made in apply on the UI thread.
            new Handler(Looper.getMainLooper()).post (new ApplyTask (this, drawable));
        }
    }
}
