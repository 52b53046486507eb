// Stand-in for the portal's status messages: a text and a severity.
package com.lanvebex.pprnblcabase.utils;

public class Message {
	public final String text;
	public final int severity;

	public Message(String text, int severity) {
		this.text = text;
		this.severity = severity;
	}
}
