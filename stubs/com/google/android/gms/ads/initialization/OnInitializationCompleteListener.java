// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.ads.initialization;

/**
 * Listens for the end of the ads SDK's start.
 */
public interface OnInitializationCompleteListener {
	/**
	 * Called when the start is complete.
	 */
	void onInitializationComplete(InitializationStatus initializationStatus);
}
