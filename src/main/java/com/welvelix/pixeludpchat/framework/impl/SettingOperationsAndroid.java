/*
 * Keeps the username, client address, client port and server port in one private preferences file,
 * so values stay after the app restarts. Each change method writes one key and reports whether it
 * did so. Each getter re-reads its key on every call. The UDP classes build their own instance in
 * their constructors and read the ports and address from it.
 */
package com.welvelix.pixeludpchat.framework.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvelix.pixeludpchat.framework.SettingOperations;

public class SettingOperationsAndroid implements SettingOperations {

	Context context;
	SharedPreferences prefs;
	
	String username;
	String clientPort;
	String clientIp;
	String serverPort;
	
	public SettingOperationsAndroid (Context pCon){

		context = pCon;
		// Every instance built with any context of the same app reads and writes the same
		// "UserSettings" file.
		prefs = context.getSharedPreferences("UserSettings", context.MODE_PRIVATE);
	}
	
	@Override
	public boolean ChangeUsername(String pUser) {
		// Empty text is refused and returns false, leaving the old value in place; a null argument
		// throws NullPointerException here.
		if(!pUser.equalsIgnoreCase("")){
			/** Store username */
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("Username", pUser);
			// commit writes to disk synchronously before returning; its success flag is ignored,
			// so true only means the value was non-empty.
			editor.commit();
			return true;
		}else{
			return false;
		}
		
	}

	@Override
	public boolean ChangeClientPort(String pPort) {
		if(!pPort.equalsIgnoreCase("")){
			/** Store client port */
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("ClientPort", pPort);
			editor.commit();
			return true;
		}else{
			return false;
		}
		
	}

	@Override
	public boolean ChangeClientIP(String pIp) {
		if(!pIp.equalsIgnoreCase("")){
			/** Store client ip address */
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("ClientIP", pIp);
			editor.commit();
			return true;
		}else{
			return false;
		}
		
	}

	@Override
	public boolean ChangeServerPort(String pPort) {
		if(!pPort.equalsIgnoreCase("")){
			/** Store server port */
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("ServerPort", pPort);
			editor.commit();
			return true;
		}else{
			return false;
		}
		
	}

	@Override
	public String getUsername() {
		// The field only caches the latest read; each call fetches the preference again.
		username = prefs.getString("Username", "");
		if(username.equalsIgnoreCase("")){
			// Both a missing key and an empty stored value show as "Unknown", so a message reads
			// "Unknown: hi".
			username = "Unknown";
		}
		return username;
	}

	@Override
	public String getClientPort() {
		clientPort = prefs.getString("ClientPort", "");
		return clientPort;
	}

	@Override
	public String getClientIP() {
		clientIp = prefs.getString("ClientIP", "");
		return clientIp;
	}
	
	@Override
	public String getServerPort() {
		serverPort = prefs.getString("ServerPort", "");
		return serverPort;
	}

}
