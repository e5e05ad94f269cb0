// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.ads;

/**
 * A request for an ad.
 */
public class AdRequest {
	/**
	 * Builds an AdRequest.
	 */
	public static class Builder {
		/**
		 * @return - a new request
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
