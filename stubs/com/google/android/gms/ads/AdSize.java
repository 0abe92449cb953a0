// Stand-in for the ad SDK's AdSize: an ad service isn't rebuilt here.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
