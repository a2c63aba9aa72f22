package com.startapp.android.publish.ads.banner.bannerstandard;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for StartApp's standard banner: an empty view, as no ad ever loads into it.
 */
public class BannerStandard extends View {

    public BannerStandard(Context context) {
        super(context);
    }

    /**
     * No ad ever loads into it, so it takes no room.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void showBanner() {
        setVisibility(VISIBLE);
    }
}
