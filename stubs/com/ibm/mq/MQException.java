// Replacement of the MQ client: a failed queue manager or queue operation.
package com.ibm.mq;

public class MQException extends Exception {
	public MQException(String message, Throwable cause) {
		super(message, cause);
	}
}
