/*
 * Declares starting and stopping a datagram listener and showing received text.
 */
package com.welvelix.pixeludpchat.framework;

import android.view.View;

public interface UDPServerOperations {
	
	public void runUdpServer(View v);
	public void stopUdpServer();
	public void showMessage(String udpMsg);
}
