/*
 * Robolectric tests that drive the real start activity through its menu screens, settings, chat
 * and back navigation. Each test builds a fresh activity, clicks buttons by id, idles the main
 * looper so committed fragment transactions and posted work run, and then reads view texts, toasts
 * or dialogs. Chat tests store settings directly through SettingOperationsAndroid and use real UDP
 * sockets on 127.0.0.1. A peer socket stands in for the other user as the client port, and a port
 * found free is stored as the server port the chat binds.
 */
package com.welvelix.pixeludpchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.welvelix.pixeludpchat.framework.impl.SettingOperationsAndroid;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PM_ActivityTest {
	PM_Activity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(PM_Activity.class).setup().get();
	}

	/**
	 * The click only queues the fragment change, so the looper is idled before any lookup of the
	 * new screen's views.
	 */
	private void click(int pId) {
		activity.findViewById(pId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int pId) {
		return ((TextView) activity.findViewById(pId)).getText().toString();
	}

	private void type(int pId, String pText) {
		((EditText) activity.findViewById(pId)).setText(pText);
	}

	private void back() {
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsMainMenu() {
		assertEquals("Pixel UDP Chat", text(R.id.appName));
		// Robolectric's legacy typeface shadow keeps the asset path as the family name, so this
		// checks that the menu button uses the same font file as the about screen.
		ShadowLegacyTypeface font = Shadow.extract(((TextView) activity.findViewById(R.id.btnchat)).getTypeface());
		assertEquals("fonts/C&C Red Alert [INET].ttf", font.getFontDescription().getFamilyName());
		assertEquals("Chat", text(R.id.btnchat));
		assertEquals("Configuration", text(R.id.btnconfiguration));
		assertEquals("Instructions", text(R.id.btninstructions));
		assertEquals("About", text(R.id.btnabout));
		assertNotNull(activity.findViewById(R.id.adView));
	}

	// Configuration

	@Test
	public void configurationSavesEachSettingAndShowsItAgain() {
		click(R.id.btnconfiguration);
		type(R.id.fusername, "Ana");
		click(R.id.changeusername);
		assertEquals("User Name Updated", ShadowToast.getTextOfLatestToast());
		type(R.id.fclientport, "5001");
		click(R.id.changeclientport);
		assertEquals("Client Port Updated", ShadowToast.getTextOfLatestToast());
		type(R.id.fclientip, "127.0.0.1");
		click(R.id.changeclientip);
		assertEquals("Client IP Updated", ShadowToast.getTextOfLatestToast());
		type(R.id.fserverport, "5002");
		click(R.id.changeserverport);
		assertEquals("Server Port Updated", ShadowToast.getTextOfLatestToast());
		back();
		click(R.id.btnconfiguration);
		assertEquals("Ana", text(R.id.fusername));
		assertEquals("5001", text(R.id.fclientport));
		assertEquals("127.0.0.1", text(R.id.fclientip));
		assertEquals("5002", text(R.id.fserverport));
	}

	@Test
	public void configurationKeepsStoredValueWhenFieldIsEmpty() {
		// The IP is stored first so the test can show that a failed update leaves it unchanged.
		new SettingOperationsAndroid(activity).ChangeClientIP("127.0.0.1");
		click(R.id.btnconfiguration);
		type(R.id.fclientip, "");
		click(R.id.changeclientip);
		assertEquals("Client IP Update Error", ShadowToast.getTextOfLatestToast());
		assertEquals("127.0.0.1", new SettingOperationsAndroid(activity).getClientIP());
	}

	// Chat

	private int freePort() throws Exception {
		// Binding port 0 lets the system pick a free port. The socket closes on return, so the
		// chat can bind that port afterwards.
		try (DatagramSocket socket = new DatagramSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/**
	 * Polls every 20 ms for up to 5000 ms, idling the looper each time so log updates posted to
	 * the main thread get applied. A failing assert shows the whole log as its message.
	 */
	private void waitForLog(String pText) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (!text(R.id.appChatResponse).contains(pText) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(text(R.id.appChatResponse), text(R.id.appChatResponse).contains(pText));
	}

	/**
	 * The peer's port becomes the client port, so messages sent from the chat reach the peer. The
	 * returned server port is where the peer sends its replies.
	 */
	private int openChat(DatagramSocket pPeer) throws Exception {
		int serverPort = freePort();
		SettingOperationsAndroid soa = new SettingOperationsAndroid(activity);
		soa.ChangeUsername("Ana");
		soa.ChangeClientIP("127.0.0.1");
		soa.ChangeClientPort(String.valueOf(pPeer.getLocalPort()));
		soa.ChangeServerPort(String.valueOf(serverPort));
		click(R.id.btnchat);
		// Finding appChat shows that the chat screen opened rather than the dialog asking for
		// configuration.
		assertNotNull(activity.findViewById(R.id.appChat));
		return serverPort;
	}

	@Test
	public void chatSendsAndReceivesDatagrams() throws Exception {
		try (DatagramSocket peer = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
			// Without this timeout, receive would block the test forever if no datagram arrived.
			peer.setSoTimeout(5000);
			int serverPort = openChat(peer);
			type(R.id.appMessage, "hi");
			click(R.id.btnsendmessage);
			assertEquals("", text(R.id.appMessage));
			DatagramPacket received = new DatagramPacket(new byte[1500], 1500);
			peer.receive(received);
			// The payload is the user name, a colon, a space and the message: "Ana" and "hi" give
			// "Ana: hi".
			assertEquals("Ana: hi", new String(received.getData(), 0, received.getLength()));
			waitForLog("Ana: hi");
			byte[] reply = "Bob: hello".getBytes();
			// A reply sent to the stored server port must show up in the chat log as its raw text.
			peer.send(new DatagramPacket(reply, reply.length, InetAddress.getByName("127.0.0.1"), serverPort));
			waitForLog("Bob: hello");
		}
	}

	@Test
	public void chatAsksForConfigurationWhenASettingIsMissing() {
		// Only the client IP is stored, so the user name and both ports are missing and the chat
		// must not open.
		new SettingOperationsAndroid(activity).ChangeClientIP("127.0.0.1");
		click(R.id.btnchat);
		assertNull(activity.findViewById(R.id.appChat));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(activity.findViewById(R.id.appConfiguration));
	}

	@Test
	public void leavingChatFreesServerPort() throws Exception {
		try (DatagramSocket peer = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
			int serverPort = openChat(peer);
			back();
			// This bind succeeds only if leaving the chat closed its server socket. Otherwise it
			// throws and the test fails.
			new DatagramSocket(serverPort).close();
			assertNotNull(activity.findViewById(R.id.appName));
		}
	}

	@Test
	public void chatStillSendsWhenServerPortCannotBeBound() throws Exception {
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// On a device an uncaught exception in the server's thread ends the app; here it is recorded.
		final Throwable[] crash = new Throwable[1];
		Thread.setDefaultUncaughtExceptionHandler((pThread, pError) -> crash[0] = pError);
		try (DatagramSocket peer = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
			int serverPort = openChat(peer);
			back();
			// Holding the server port makes the chat's bind fail while the chat is open. Sending
			// must still work and leave no uncaught exception behind.
			try (DatagramSocket taken = new DatagramSocket(serverPort)) {
				click(R.id.btnchat);
				type(R.id.appMessage, "hi");
				click(R.id.btnsendmessage);
				waitForLog("Ana: hi");
			}
			assertNull(String.valueOf(crash[0]), crash[0]);
			back();
			// 70000 is above 65535, the largest UDP port, yet the chat screen must still open.
			new SettingOperationsAndroid(activity).ChangeServerPort("70000");
			click(R.id.btnchat);
			assertNotNull(activity.findViewById(R.id.appChat));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}
	}

	// Instructions and About

	@Test
	public void instructionsShowTheirTexts() {
		click(R.id.btninstructions);
		assertEquals("Instructions", text(R.id.appInstructions));
		assertTrue(text(R.id.ins_1_text).contains("user name"));
		assertTrue(text(R.id.ins_5_text).contains("same network"));
	}

	@Test
	public void aboutShowsItsTextAndBackReturnsToMenu() {
		click(R.id.btnabout);
		assertEquals("About", text(R.id.appAbout));
		assertTrue(text(R.id.about_text).contains("UDP datagram"));
		back();
		// appName comes back after pressing back, which shows that the menu fragment is shown
		// again.
		assertNotNull(activity.findViewById(R.id.appName));
	}
}
