/* Stand-in for the Google Mobile Ads SDK's AdMobAdapter (see com.google.android.gms.ads.AdView): the key of its network extras. */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
