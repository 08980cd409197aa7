// Stand-in for the AdMob show error.
package com.google.android.gms.ads;

public class AdError {
}
