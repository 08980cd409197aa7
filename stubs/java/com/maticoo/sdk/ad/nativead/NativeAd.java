// Stand-in for the Maticoo SDK's native ad (type only).
package com.maticoo.sdk.ad.nativead;

public class NativeAd {
}
