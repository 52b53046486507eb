// Stand-in for the portal session: its properties and message catalog. A new session becomes the
// current one.
package com.lanvebex.catjsystem;

import java.util.Hashtable;

public class CATSession {
	private static CATSession current;
	private final Hashtable properties = new Hashtable();
	private final CATMessageCatalog messageCatalog = new CATMessageCatalog();

	public CATSession() {
		current = this;
	}

	public static synchronized CATSession getCurrentSession() {
		return current == null ? new CATSession() : current;
	}

	public CATMessageCatalog getMessageCatalog() {
		return messageCatalog;
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	public void setProperty(String name, Object value) {
		System.out.println("session property " + name + " = " + value);
		if (value == null)
			properties.remove(name);
		else
			properties.put(name, value);
	}

	public void setVolatileProperty(String name, Object value) {
		System.out.print("volatile ");
		setProperty(name, value);
	}
}
