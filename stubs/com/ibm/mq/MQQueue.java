// Replacement of the MQ client: a queue opened for output; each message put is a new file in the
// queue's folder, numbered in arrival order.
package com.ibm.mq;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

public class MQQueue {
	private final File folder;
	private boolean open = true;

	MQQueue(File folder) {
		this.folder = folder;
	}

	static File folder(File parent, String name) throws MQException {
		File folder = new File(parent, name);
		if (!folder.isDirectory() && !folder.mkdirs())
			throw new MQException("cannot open " + folder, null);
		return folder;
	}

	public synchronized void put(MQMessage message, MQPutMessageOptions options) throws MQException {
		if (!open)
			throw new MQException("queue " + folder + " is closed", null);
		File file = new File(folder, String.format("%06d.msg", folder.list().length + 1));
		try {
			Files.write(file.toPath(), message.body.toByteArray(), StandardOpenOption.CREATE_NEW);
		} catch (IOException e) {
			throw new MQException("cannot put to " + folder, e);
		}
		System.out.println("message put: " + file);
	}

	public void close() {
		open = false;
	}
}
