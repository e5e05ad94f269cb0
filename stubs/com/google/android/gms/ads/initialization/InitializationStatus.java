// Stand-in for the Google Mobile Ads SDK: the status of its start.
package com.google.android.gms.ads.initialization;

/**
 * The status of the ads SDK's start.
 */
public interface InitializationStatus {
}
