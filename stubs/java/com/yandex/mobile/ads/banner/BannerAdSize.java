// Stand-in for the Yandex Mobile Ads banner size: a sticky banner is the given width by 50 dp.
package com.yandex.mobile.ads.banner;

import android.content.Context;

public class BannerAdSize {
    final int width, height;

    BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static BannerAdSize stickySize(Context context, int width) {
        return new BannerAdSize(width, Math.round(50 * context.getResources().getDisplayMetrics().density));
    }
}
