// Stand-in for the ad SDK's AdListener: an ad service isn't rebuilt here.
package com.google.android.gms.ads;

public abstract class AdListener {
}
