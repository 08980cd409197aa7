// Stand-in for the Yandex Mobile Ads impression data (type only; the stand-in reports none).
package com.yandex.mobile.ads.common;

public interface ImpressionData {
}
