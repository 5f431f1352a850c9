/*
 * Listens for UDP datagrams on the server port read from settings and appends each received text
 * to the response view. The constructor binds the socket once. runUdpServer starts a thread that
 * blocks in receive and hands each decoded message to showMessage, which runs on the UI thread.
 * stopUdpServer interrupts that thread and closes the shared socket. The socket is never reopened,
 * so a new server object is needed to listen again after stopping.
 */
package com.welvelix.pixeludpchat.framework.impl;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.welvelix.pixeludpchat.R;
import com.welvelix.pixeludpchat.framework.UDPServerOperations;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;

public class UDPServerOperationsAndroid implements UDPServerOperations {

	Activity act;
	Thread thread;
	int UDP_SERVER_PORT;
	private TextView textView;
	private View parentView;
	SettingOperationsAndroid soa;
	
	/**
	 * receive truncates a longer datagram to this many bytes and discards the rest.
	 */
	private static final int MAX_UDP_DATAGRAM_LEN = 1500;
	
	DatagramSocket ds = null;
	
	public UDPServerOperationsAndroid(Activity pAct){
		soa = new SettingOperationsAndroid(pAct);
		// A missing or non-numeric server port makes the constructor throw NumberFormatException.
		UDP_SERVER_PORT = Integer.valueOf(soa.getServerPort());
		act = pAct;
		
		try {
			System.out.println(UDP_SERVER_PORT);
			// Binding happens once at construction; if it fails, ds stays null and the receive
			// loop does not run.
			ds = new DatagramSocket(UDP_SERVER_PORT);
		} catch (SocketException | IllegalArgumentException e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void runUdpServer(View v) {
		
		parentView = v;
		Log.i("UDP Android server connection",String.valueOf(UDP_SERVER_PORT));
		thread = new Thread(){
			
			@Override
			public void run() {
				
				// The loop checks ds and the interrupt flag before each receive; after the socket
				// closes it ends once the interrupt flag is seen.
				while(ds != null && !isInterrupted()){
					// A fresh buffer per packet keeps each message from holding bytes left over
					// from a longer one.
					byte[] lMsg = new byte[MAX_UDP_DATAGRAM_LEN];
					DatagramPacket dp = new DatagramPacket(lMsg, lMsg.length);
					
					try {
						
						ds.setReuseAddress(true);
						ds.receive(dp);
						// Only dp.getLength() bytes are decoded, so a 5-byte packet gives 5
						// characters of text.
						String lText = new String(lMsg, 0, dp.getLength());
						Log.i("UDP1 packet received",lText);
						
						showMessage(lText);
			
					} catch (SocketException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		};
		thread.start();
	}

	@Override
	public void stopUdpServer() {
		// thread is assigned only in runUdpServer, so this must follow that call. Interrupting
		// alone does not wake a blocked receive; closing the socket makes it throw, and the loop
		// then sees the interrupt flag.
		thread.interrupt();
		if(ds != null){
			ds.close();
			Log.i("UDP1 Android server connection","socket cerrado");
		}
		
	}
	
    @Override
    public void showMessage(final String udpMsg){
    	act.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				textView = (TextView) parentView.findViewById(R.id.appChatResponse);
				textView.append("\n"+udpMsg+"\n");
			}
    	
    	});
    }

}
