// Stand-in for AdMob's AdListener: the callbacks that a loaded or failed ad answers with.
package com.google.android.gms.ads;

/**
 * Lacks AdMob's open and close callbacks.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
