// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Starts the ads SDK.
 */
public class MobileAds {
	/**
	 * Reports to the listener that the start is complete.
	 */
	public static void initialize(Context context, OnInitializationCompleteListener listener) {
		// Synchronous, unlike the SDK's callback.
		listener.onInitializationComplete(new InitializationStatus() {
		});
	}
}
