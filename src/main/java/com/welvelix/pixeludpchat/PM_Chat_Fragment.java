/*
 * Shows the chat screen. While its view exists, a UDP server object runs against that view. Each
 * press of the send button hands the typed text to a new UDP client object built on the same view.
 * The server is started in onCreateView and stopped in onDestroyView, so each recreation of the
 * view starts a new one. An ad banner in the layout is loaded once per view.
 */
package com.welvelix.pixeludpchat;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.welvelix.pixeludpchat.framework.impl.UDPClientOperationsAndroid;
import com.welvelix.pixeludpchat.framework.impl.UDPServerOperationsAndroid;

public class PM_Chat_Fragment extends Fragment{
	EditText appMessage;
	Button btnsendmessage;
	TextView appChat;
	TextView appChatResponse;
	/**
	 * Kept in a field because onDestroyView must reach the same instance that was started here.
	 */
	UDPServerOperationsAndroid udpServer;
	private AdView adView;
	private AdRequest adRequest;

	@Override
	public View onCreateView(
		LayoutInflater inflater,
		ViewGroup container, 
		Bundle savedInstanceState) {
		
			final View view = inflater.inflate(R.layout.pm_chat_fragment,
				container, false);

			udpServer = new UDPServerOperationsAndroid(getActivity());
			udpServer.runUdpServer(view);
			
			Typeface	fontINET = Typeface.createFromAsset(getActivity().getAssets(), "fonts/C&C Red Alert [INET].ttf");
			
			
			appChat = (TextView)view.findViewById(R.id.appChat);
			appChat.setTypeface(fontINET);
			appChatResponse = (TextView)view.findViewById(R.id.appChatResponse);
			appChatResponse.setTypeface(fontINET);
			
			appMessage = (EditText)view.findViewById(R.id.appMessage);
			appMessage.setTypeface(fontINET);
			
			btnsendmessage = (Button) view.findViewById(R.id.btnsendmessage);
			btnsendmessage.setTypeface(fontINET);
			btnsendmessage.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View arg0) {
					// The text is read before the field is cleared below, so the sent message is
					// exactly what was typed at the moment of the press.
					String pMsg = appMessage.getText().toString();
					Log.i("UDP1 client connection", appMessage.getText().toString());
					UDPClientOperationsAndroid udpClient = new UDPClientOperationsAndroid(getActivity());
					udpClient.runUdpClient(pMsg,view);
					appMessage.setText("");
				}
			});
			adView = new AdView(getActivity());
			adView = (AdView) view.findViewById(R.id.adView);
			adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			
			return view;
	}
	@Override 
	public void onDestroyView(){
		// Any exception while stopping is dropped so that super.onDestroyView still runs.
		try{
		udpServer.stopUdpServer();
		}catch(Exception ex){}
		super.onDestroyView();
	}
}
