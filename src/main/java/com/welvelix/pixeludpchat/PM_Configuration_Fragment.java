/*
 * Lets the user view and edit four saved settings: user name, client port, client IP and server
 * port. Each edit field is filled from one SettingOperationsAndroid instance when the view is
 * created. Each change button sends its field's current text back through the matching Change
 * method of that same instance, and the boolean result picks which of two short toasts appears.
 */
package com.welvelix.pixeludpchat;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welvelix.pixeludpchat.framework.impl.SettingOperationsAndroid;

public class PM_Configuration_Fragment extends Fragment{
	TextView appConfiguration;
	TextView fusername_text;
	TextView fclientport_text;
	TextView fclientip_text;
	TextView fserverport_text;
	EditText fusername;
	EditText fclientport;
	EditText fclientip;
	EditText fserverport;
	Button changeusername;
	Button changeclientport;
	Button changeclientip;
	Button changeserverport;
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		
			// Every lookup below relies on this layout holding its id; a missing id gives
			// null and fails at setTypeface.
			final View view = inflater.inflate(R.layout.pm_configuration_fragment,container, false);
		
			Typeface	fontINET = Typeface.createFromAsset(getActivity().getAssets(), "fonts/C&C Red Alert [INET].ttf");
			
			appConfiguration = (TextView) view.findViewById(R.id.appConfiguration);
			appConfiguration.setTypeface(fontINET);
			
			fusername_text = (TextView) view.findViewById(R.id.fusername_text);
			fusername_text.setTypeface(fontINET);
			fclientport_text = (TextView) view.findViewById(R.id.fclientport_text);
			fclientport_text.setTypeface(fontINET);
			fclientip_text = (TextView) view.findViewById(R.id.fclientip_text);
			fclientip_text.setTypeface(fontINET);
			fserverport_text = (TextView) view.findViewById(R.id.fserverport_text);
			fserverport_text.setTypeface(fontINET);
			
			// One instance is shared by the four fills and the four click handlers, and it is
			// final so the anonymous listeners can capture it.
			final SettingOperationsAndroid soa = new SettingOperationsAndroid(getActivity());
			
			fusername = (EditText) view.findViewById(R.id.fusername);
			fusername.setTypeface(fontINET);
			// Each field starts from the stored value, and editing it changes nothing until its
			// own button is pressed.
			fusername.setText(soa.getUsername());
			fclientport = (EditText) view.findViewById(R.id.fclientport);
			fclientport.setTypeface(fontINET);
			fclientport.setText(soa.getClientPort());
			fclientip = (EditText) view.findViewById(R.id.fclientip);
			fclientip.setTypeface(fontINET);
			fclientip.setText(soa.getClientIP());
			fserverport = (EditText) view.findViewById(R.id.fserverport);
			fserverport.setTypeface(fontINET);
			fserverport.setText(soa.getServerPort());
			
			changeusername = (Button) view.findViewById(R.id.changeusername);
			changeusername.setTypeface(fontINET);
			changeusername.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View arg0) {
					// The handler reads the field at click time and passes the text without
					// trimming or checks, so an empty string goes through as is and only the
					// returned boolean decides what the user sees.
					String username =  fusername.getText().toString();
					// True shows the success toast and false shows the error toast; nothing else
					// on screen changes in either case.
					if (soa.ChangeUsername(username)){
						Toast.makeText(getActivity(), "User Name Updated",
							     Toast.LENGTH_SHORT).show();
					}
					else {
						Toast.makeText(getActivity(), "User Name Update Error",
							     Toast.LENGTH_SHORT).show();
					}
		      }
			  });
			
			changeclientport = (Button) view.findViewById(R.id.changeclientport);
			changeclientport.setTypeface(fontINET);
			changeclientport.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View arg0) {
					String clientport =  fclientport.getText().toString();
					// No number parsing or range check happens here; the raw text, such as "5000"
					// or "abc", goes to ChangeClientPort and only its boolean decides the toast.
					if (soa.ChangeClientPort(clientport)){
						Toast.makeText(getActivity(), "Client Port Updated",
							     Toast.LENGTH_SHORT).show();
					}
					else {
						Toast.makeText(getActivity(), "Client Port Update Error",
							     Toast.LENGTH_SHORT).show();
					}
		      }
			  });
			
			changeclientip = (Button) view.findViewById(R.id.changeclientip);
			changeclientip.setTypeface(fontINET);
			changeclientip.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View arg0) {
					String clientip =  fclientip.getText().toString();
					// As with the ports, the address text goes over unchanged, and the toast
					// reports only whether ChangeClientIP returned true.
					if (soa.ChangeClientIP(clientip)){
						Toast.makeText(getActivity(), "Client IP Updated",
							     Toast.LENGTH_SHORT).show();
					}
					else {
						Toast.makeText(getActivity(), "Client IP Update Error",
							     Toast.LENGTH_SHORT).show();
					}
		      }
			  });

			changeserverport = (Button) view.findViewById(R.id.changeserverport);
			changeserverport.setTypeface(fontINET);
			changeserverport.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View arg0) {
					String serverport =  fserverport.getText().toString();
					// Same pattern for the server port; the four handlers differ only in the field
					// read, the Change method called and the toast wording.
					if (soa.ChangeServerPort(serverport)){
						Toast.makeText(getActivity(), "Server Port Updated",
							     Toast.LENGTH_SHORT).show();
					}
					else {
						Toast.makeText(getActivity(), "Server Port Update Error",
							     Toast.LENGTH_SHORT).show();
					}
		      }
			  });	
			return view;	
	}

}
