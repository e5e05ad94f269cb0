// Stand-in for the Google Mobile Ads SDK: the banner's view, which loads no ad.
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
	 * Takes the request; no ad service stands behind it, so nothing is shown.
	 */
	public void loadAd(AdRequest request) {
	}
}
