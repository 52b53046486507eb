// Stand-in for the portal dialog framework: the event handed to a callback.
package com.lanvebex.catjdialog;

public class CATNotification {
	public final String event;

	public CATNotification(String event) {
		this.event = event;
	}
}
