package c.d.a.a.a;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the first ad network's banner: an empty view whose load, like the interstitial's,
 * reports a failure to its listener on the main looper.
 */
public class BannerView extends View {

    public final i ad;

    public BannerView(Context context) {
        super(context);
        ad = new i(context);
    }

    /**
     * No ad ever loads into it, so it takes no room.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void a(b_2 listener) {
        ad.a(listener);
    }

    public void a(d_2 request) {
        ad.a_5.a(request.a);
    }
}
