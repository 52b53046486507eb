// Replacement of the MQ client: a local queue manager kept as a folder, named NAME under the
// folder that the setting mq.root names (target/mq by default); each queue is a folder in it.
package com.ibm.mq;

import java.io.File;

public class MQQueueManager {
	final File folder;
	boolean connected;

	public MQQueueManager(String name) throws MQException {
		folder = MQQueue.folder(new File(System.getProperty("mq.root", "target/mq")), name);
		connected = true;
	}

	public MQQueue accessQueue(String name, int options, String queueManager, String dynamicName, String user) throws MQException {
		if (!connected)
			throw new MQException("not connected to " + folder, null);
		return new MQQueue(MQQueue.folder(folder, name), this);
	}

	public void disconnect() {
		connected = false;
	}
}
