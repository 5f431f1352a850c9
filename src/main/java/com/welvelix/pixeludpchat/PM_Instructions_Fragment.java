/*
 * Shows a static instructions screen. It inflates the layout, applies the asset font to the title
 * and five text views, and loads an ad banner. No code here sets their text or adds click
 * handlers.
 */
package com.welvelix.pixeludpchat;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PM_Instructions_Fragment extends Fragment{
	TextView appInstructions;
	TextView ins_1_text;
	TextView ins_2_text;
	TextView ins_3_text;
	TextView ins_4_text;
	TextView ins_5_text;
	private AdView adView;
	private AdRequest adRequest;
	@Override
	public View onCreateView(
		LayoutInflater inflater,
		ViewGroup container, 
		Bundle savedInstanceState) {
		
		final View view = inflater.inflate(R.layout.pm_instructions_fragment,
				container, false);
		
		// The same font path is used by each of these fragments, so renaming the asset means
		// changing it in every one of them.
		Typeface	fontINET = Typeface.createFromAsset(getActivity().getAssets(), "fonts/C&C Red Alert [INET].ttf");
	
		appInstructions = (TextView) view.findViewById(R.id.appInstructions);
		appInstructions.setTypeface(fontINET);
		ins_1_text = (TextView) view.findViewById(R.id.ins_1_text);
		ins_1_text.setTypeface(fontINET);
		ins_2_text = (TextView) view.findViewById(R.id.ins_2_text);
		ins_2_text.setTypeface(fontINET);
		ins_3_text = (TextView) view.findViewById(R.id.ins_3_text);
		ins_3_text.setTypeface(fontINET);
		ins_4_text = (TextView) view.findViewById(R.id.ins_4_text);
		ins_4_text.setTypeface(fontINET);
		ins_5_text = (TextView) view.findViewById(R.id.ins_5_text);
		ins_5_text.setTypeface(fontINET);
		
		adView = new AdView(getActivity());
		adView = (AdView) view.findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		// The request is built with no extra options and loaded each time the view is created.
		adView.loadAd(adRequest);
		
		return view;
	}
}
