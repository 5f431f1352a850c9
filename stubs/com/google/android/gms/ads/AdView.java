// Stand-in for the ads SDK's AdView: a plain view that a layout can hold. It fetches and shows no ad;
// the layouts give it a solid placeholder colour and a banner's height.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context pContext) {
		super(pContext);
	}

	public AdView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	/**
	 * This stub's loadAd is empty, unlike the SDK's, which requests and shows an ad.
	 */
	public void loadAd(AdRequest pRequest) {
	}
}
