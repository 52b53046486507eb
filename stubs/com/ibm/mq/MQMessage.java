// Replacement of the MQ client: a message body written as UTF-8 text.
package com.ibm.mq;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class MQMessage {
	public byte[] correlationId, messageId;
	final ByteArrayOutputStream body = new ByteArrayOutputStream();

	public void clearMessage() {
		body.reset();
	}

	public void writeString(String text) throws IOException {
		body.write(text.getBytes("UTF-8"));
	}
}
