// Replacement of the MQ client: a queue opened for output; each message put is a new file in the
// queue's folder, numbered in arrival order, while the queue and its connection are open.
package com.ibm.mq;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

public class MQQueue {
	private final File folder;
	private final MQQueueManager manager;
	private boolean open = true;

	MQQueue(File folder, MQQueueManager manager) {
		this.folder = folder;
		this.manager = manager;
	}

	static File folder(File parent, String name) throws MQException {
		File folder = new File(parent, name);
		if (!folder.mkdirs() && !folder.isDirectory())
			throw new MQException("cannot open " + folder, null);
		return folder;
	}

	public void put(MQMessage message, MQPutMessageOptions options) throws MQException {
		if (!open || !manager.connected)
			throw new MQException("queue " + folder + " or its connection is closed", null);
		File file;
		synchronized (MQQueue.class) { // puts from several connections keep one numbering
			file = new File(folder, String.format("%06d.msg", folder.list().length + 1));
			try {
				Files.write(file.toPath(), message.body.toByteArray(), StandardOpenOption.CREATE_NEW);
			} catch (IOException e) {
				throw new MQException("cannot put to " + folder, e);
			}
		}
		System.out.println("message put: " + file);
	}

	public void close() {
		open = false;
	}
}
