/*
 * Builds a blur request with default settings and later attaches a tagged overlay View, carrying a
 * given background, to a parent group, optionally fading it in. with starts a BlurRequest, and
 * apply is called once a blurred drawable is ready, as ApplyTask does.
 */
package d.a.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import d.a.view.blur.BlurOptions;

public class BlurManager
{
    public final static String TAG;
    
    public static BlurRequest with(final Context context) {
        return new BlurRequest(context);
    }
    
    static {
        // Every overlay view a request creates carries this tag.
        TAG = "b";
    }
    
    public static class BlurRequest
    {
        public int duration;
        public boolean cached;
        public boolean fadeIn;
        public Context context;
        public BlurOptions options;
        public View view;
        
        public BlurRequest(final Context context) {
            // Fade-in length in milliseconds; fadeIn starts false, so no animation runs unless it
            // is set.
            duration = 300;
            cached = false;
            this.context = context;
            (view = new View(context)).setTag(BlurManager.TAG);
            options = new BlurOptions();
        }
        
        /**
         * The request's view must not already have a parent, since addView throws
         * IllegalStateException for a view that has one; apply can therefore succeed once per
         * request.
         */
        public final void apply(final ViewGroup viewGroup, final Drawable background) {
            // setBackground exists only from API 16; older versions fall back to
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(background);
            }
            else {
                view.setBackgroundDrawable(background);
            }
            viewGroup.addView(view);
            if (fadeIn) {
                final AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(duration);
                view.startAnimation(alphaAnimation);
            }
        }
    }
}
