// Stand-in for Google's mobile ads interstitial: the ad service is not rebuilt here, so no ad is
// ever loaded and isLoaded() stays false.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * The request is ignored here, while Google's InterstitialAd starts loading an ad.
	 */
	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
