/* Stand-in for the Google Mobile Ads SDK's LoadAdError (see AdView): the stand-in never fails to load. */
package com.google.android.gms.ads;

public class LoadAdError {
}
