// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view where the banner stands.
 */
public class AdView extends View {
	/**
	 * Created by the layout inflater.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Loads no ad: no ad service stands behind it.
	 */
	public void loadAd(AdRequest request) {
	}
}
