/*
 * Pairs a blur request with the parent group it attaches to, acting as the BlurTask callback that
 * ApplyTask casts back to apply the result.
 */
package d.a.view;

import android.view.ViewGroup;

import d.a.view.blur.BlurTask;

public class BlurTarget implements BlurTask.Callback
{
    public final BlurManager.BlurRequest builder;
    public final ViewGroup parent;

    public BlurTarget(final BlurManager.BlurRequest builder, final ViewGroup parent) {
        this.builder = builder;
        this.parent = parent;
    }
}
