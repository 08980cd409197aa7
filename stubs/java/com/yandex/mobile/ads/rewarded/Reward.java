// Stand-in for the Yandex Mobile Ads reward (type only).
package com.yandex.mobile.ads.rewarded;

public class Reward {
}
