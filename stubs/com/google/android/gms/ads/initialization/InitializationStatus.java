// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.ads.initialization;

/**
 * The status of the ads SDK's start.
 */
public interface InitializationStatus {
}
