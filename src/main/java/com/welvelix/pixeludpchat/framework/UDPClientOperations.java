/*
 * Declares sending one chat message as a datagram and showing text in a view.
 */
package com.welvelix.pixeludpchat.framework;

import android.view.View;

public interface UDPClientOperations {
	
	public void runUdpClient(String msg, View v);
	public void stopUdpClient();
	public void showMessage(String udpMsg);
}
