/*
 * Builds the main menu with four buttons. Each button swaps the activity's content area for
 * another screen and records the swap on the back stack, so the back key returns here. The chat
 * button first reads the three connection settings from a SettingOperationsAndroid instance. If
 * any is empty, a dialog asks whether to open the configuration screen instead; only when all are
 * set does the chat screen open. The menu also loads an ad banner when its view is created.
 */
package com.welvelix.pixeludpchat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.welvelix.pixeludpchat.framework.impl.SettingOperationsAndroid;

public class PM_Fragment extends Fragment{
	Button btnchat;
	Button btnconfiguration;
	Button btninstructions;
	Button btnabout;
	TextView appName;
	private AdView adView;
	private AdRequest adRequest;
	/**
	 * These three hold the values read at the latest chat button press and are overwritten on each
	 * press.
	 */
	String fclientport;
	String fclientip;
	String fserverport;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.pm_fragment, container, false);
		// Created once per view and captured by the chat button handler, which queries it on each
		// press rather than at view creation.
		final SettingOperationsAndroid soa = new SettingOperationsAndroid(getActivity());
		Typeface	fontINET = Typeface.createFromAsset(getActivity().getAssets(), "fonts/C&C Red Alert [INET].ttf");
		appName = (TextView)v.findViewById(R.id.appName);
		appName.setTypeface(fontINET);
		btnchat = (Button)v.findViewById(R.id.btnchat);
		btnchat.setTypeface(fontINET);
		btnchat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Reading here rather than in onCreateView means settings saved on the
				// configuration screen take effect as soon as the user comes back and presses
				// chat.
				fclientport = soa.getClientPort();
				fclientip=soa.getClientIP();
				fserverport=soa.getServerPort();
				// Prints true for each value that is set, for example "true false true" when only
				// the client IP is empty.
				System.out.println(!fclientport.equalsIgnoreCase("")+" "+!fclientip.equalsIgnoreCase("")+" "+!fserverport.equalsIgnoreCase(""));
				// The dialog appears when any of the three values is empty; only when all are set
				// does the chat screen open. For example, IP set but ports empty shows the dialog.
				if (fclientport.equalsIgnoreCase("")||fclientip.equalsIgnoreCase("")||fserverport.equalsIgnoreCase("")){
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity()); 
					alertDialogBuilder.setTitle("Configuration");
					// setCancelable(false) keeps the back key and outside touches from dismissing
					// the dialog, so it closes only through Yes or No.
					alertDialogBuilder
						.setMessage("Your configuration is not correct. \n Do you want to check it?")
						.setCancelable(false)
						.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								FragmentManager fragmentManager = getFragmentManager();
								FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
						        PM_Configuration_Fragment pm_configuration_fragment = new PM_Configuration_Fragment();
						        // android.R.id.content is the activity's root content container,
						        // so the configuration screen replaces whatever was shown there,
						        // and addToBackStack lets back return to the menu.
						        fragmentTransaction.replace(android.R.id.content, pm_configuration_fragment);
						        fragmentTransaction.addToBackStack(null);
						        fragmentTransaction.commit();
						        dialog.cancel();
							}
						  })
						.setNegativeButton("No",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								// No simply closes the dialog and leaves the menu as it is.
								dialog.cancel();
							}
						});
					AlertDialog alertDialog = alertDialogBuilder.create();
					alertDialog.show();
				}
				else{
					FragmentManager fragmentManager = getFragmentManager();
			        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			        PM_Chat_Fragment pm_chat_fragment = new PM_Chat_Fragment();
			        // Reached only when all three values are non-empty; no check is made here that
			        // the ports are numeric or that the IP is well formed.
			        fragmentTransaction.replace(android.R.id.content, pm_chat_fragment);
			        fragmentTransaction.addToBackStack(null);
			        fragmentTransaction.commit();
				}
			}
		});
		
		btnconfiguration = (Button)v.findViewById(R.id.btnconfiguration);
		btnconfiguration.setTypeface(fontINET);
		btnconfiguration.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FragmentManager fragmentManager = getFragmentManager();
		        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		        PM_Configuration_Fragment pm_configuration_fragment = new PM_Configuration_Fragment();
		        // Opens configuration directly without any settings check, unlike the chat button.
		        fragmentTransaction.replace(android.R.id.content, pm_configuration_fragment);
		        fragmentTransaction.addToBackStack(null);
		        fragmentTransaction.commit();
			}
		
		});
		
		btninstructions = (Button)v.findViewById(R.id.btninstructions);
		btninstructions.setTypeface(fontINET);
		btninstructions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FragmentManager fragmentManager = getFragmentManager();
		        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		        PM_Instructions_Fragment pm_instructions_fragment = new PM_Instructions_Fragment();
		        fragmentTransaction.replace(android.R.id.content, pm_instructions_fragment);
		        fragmentTransaction.addToBackStack(null);
		        fragmentTransaction.commit();
			}
		});
		
		btnabout = (Button)v.findViewById(R.id.btnabout);
		btnabout.setTypeface(fontINET);
		btnabout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FragmentManager fragmentManager = getFragmentManager();
		        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		        PM_About_Fragment pm_about_fragment = new PM_About_Fragment();
		        fragmentTransaction.replace(android.R.id.content, pm_about_fragment);
		        fragmentTransaction.addToBackStack(null);
		        fragmentTransaction.commit();
			}
		});
		adView = new AdView(getActivity());
		adView = (AdView) v.findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		return v;
	}
}
