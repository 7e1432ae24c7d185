package com.norratix;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Ad screen: shows an interstitial when one is loaded and goes back to the screen that started it.
 */
public class GameAdActivity extends Activity {

	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(AD_UNIT_ID);
		interstitial.loadAd(new AdRequest.Builder().build());
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
		// finish runs whether or not an ad was shown, so this screen always returns to the one
		// that started it.
		finish();
	}
}
