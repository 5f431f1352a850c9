/*
 * Sends chat text as single UDP datagrams to the client address and port read from settings when
 * the object is built. runUdpClient prefixes the stored username, then starts a new background
 * thread that opens a socket, sends one packet and closes it. After a send succeeds, the thread
 * echoes the text into the response view on the UI thread. runUdpClient must run before
 * showMessage, because it stores the view that showMessage searches.
 */
package com.welvelix.pixeludpchat.framework.impl;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.welvelix.pixeludpchat.R;
import com.welvelix.pixeludpchat.framework.UDPClientOperations;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class UDPClientOperationsAndroid implements UDPClientOperations {

	Activity act;
	Thread thread;
	int UDP_CLIENT_PORT;
	String UDP_CLIENT_IP;
	private TextView textView;
	private View parentView;
	SettingOperationsAndroid soa;
	
	public UDPClientOperationsAndroid(Activity pAct){
		act = pAct;
		soa = new SettingOperationsAndroid(act);
		// The stored client port must be decimal text; a missing or empty value makes
		// Integer.valueOf throw NumberFormatException, and the object is not built.
		UDP_CLIENT_PORT = Integer.valueOf(soa.getClientPort());
		UDP_CLIENT_IP = soa.getClientIP();
		
	}
	
	@Override
	public void runUdpClient(String msg, View v) {
		
		parentView = v;
		// The username is read at send time, so a name changed in settings applies to the next
		// message.
		final String udpMsg = soa.getUsername() + ": " +msg;
		thread = new Thread(){
			
			@Override
			public void run() {
				// Sends the message once; the finally block stops the loop
				while(!isInterrupted()){
					Log.i("UDP1 client connection Thread",udpMsg +" "+UDP_CLIENT_PORT +" "+UDP_CLIENT_IP);
					DatagramSocket ds = null;
						try {
							// An unbound socket takes any free local port; a fresh one is opened
							// for each message.
							ds = new DatagramSocket();
							InetAddress serverAddr = InetAddress.getByName(UDP_CLIENT_IP);
							// The platform default charset is used here and by the server when it
							// decodes, so both ends must share it.
							byte[] data = udpMsg.getBytes();
							DatagramPacket dp;
							dp = new DatagramPacket(data, data.length, serverAddr, UDP_CLIENT_PORT);
							ds.send(dp);
							// Only a successful send is echoed; on any exception the trace is
							// printed and the view is left unchanged.
							showMessage(udpMsg);
							
						} catch (SocketException e) {
							e.printStackTrace();
						} catch (UnknownHostException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}  finally {
							if(ds != null){
								ds.close();
							}
							interrupt();
						}
				}
			}
		};
		thread.start();
		
	}

	@Override
	public void stopUdpClient() {
	}
	
	@Override
	public void showMessage(final String udpMsg){
    	act.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				// The view is looked up on each call in the view passed to the latest
				// runUdpClient.
				textView = (TextView) parentView.findViewById(R.id.appChatResponse);
				textView.append("\n"+udpMsg+"\n");
			}
    	
    	});
    }

}
