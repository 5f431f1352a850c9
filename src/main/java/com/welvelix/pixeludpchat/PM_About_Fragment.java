/*
 * Inflates the about layout without attaching it to the container, then builds one Typeface from a
 * TrueType file in the app's assets and sets it on both the title and the body text view found in
 * that layout.
 */
package com.welvelix.pixeludpchat;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Static about screen: it only applies the custom font to the title and the text.
 */
public class PM_About_Fragment extends Fragment{
	TextView appAbout;
	TextView about_text;
	@Override
	public View onCreateView(
		LayoutInflater inflater,
		ViewGroup container, 
		Bundle savedInstanceState) {
		
		final View view = inflater.inflate(R.layout.pm_about_fragment,
				container, false);
		
		// A new Typeface is read from the assets each time the view is created; getActivity() is
		// non-null here because onCreateView runs while the fragment is attached.
		Typeface	fontINET = Typeface.createFromAsset(getActivity().getAssets(), "fonts/C&C Red Alert [INET].ttf");
	
		appAbout = (TextView) view.findViewById(R.id.appAbout);
		appAbout.setTypeface(fontINET);
		about_text = (TextView) view.findViewById(R.id.about_text);
		about_text.setTypeface(fontINET);
		
		return view;
	}
}
