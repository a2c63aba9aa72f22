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

    public void showBanner() {
        setVisibility(VISIBLE);
    }
}
