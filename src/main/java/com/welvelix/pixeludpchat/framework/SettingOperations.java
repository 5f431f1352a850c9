/*
 * Declares storing and reading four chat settings as text; each change method reports whether its
 * value was accepted.
 */
package com.welvelix.pixeludpchat.framework;

public interface SettingOperations {

	public boolean ChangeUsername(String pUsername);
	public boolean ChangeClientPort(String pPort);
	public boolean ChangeClientIP(String pIP);
	public boolean ChangeServerPort(String pPort);

	public String getUsername();
	public String getClientPort();
	public String getClientIP();
	public String getServerPort();
}
