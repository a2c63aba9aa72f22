/*
 * Runs on the main thread to hand a finished blurred drawable to the request and parent stored in
 * the worker's task callback.
 */
package d.a.view.blur;

import android.graphics.drawable.BitmapDrawable;

import d.a.view.BlurTarget;

public class ApplyTask implements Runnable {

    public final BlurRunnable worker;
    public final BitmapDrawable drawable;

    public ApplyTask (final BlurRunnable worker, final BitmapDrawable drawable) {
        this.worker = worker;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        // The task's callback must be a BlurTarget; any other Callback fails this cast with
        // ClassCastException.
        final BlurTarget target = (BlurTarget) BlurTask.getCallback (worker.blur);
        target.builder.apply (target.parent, this.drawable);
    }
}
