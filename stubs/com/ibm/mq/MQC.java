// Replacement of the MQ client: the constants that the plug-in uses.
package com.ibm.mq;

public interface MQC {
	int MQOO_OUTPUT = 16;
	int MQPMO_NONE = 0;
	byte[] MQCI_NONE = new byte[24];
	byte[] MQMI_NONE = new byte[24];
}
