// Stand-in for the AdMob show error (the stand-in never fails to show).
package com.google.android.gms.ads;

public class AdError {
}
