// Replacement of the MQ client: the options of a put.
package com.ibm.mq;

public class MQPutMessageOptions {
	public int options;
}
