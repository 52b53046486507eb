// Stand-in for the portal dialog framework: the base of every widget.
package com.lanvebex.catjdialog;

import com.lanvebex.catjsystem.CATSession;

import java.util.Hashtable;

public class CATDialog {
	String name;
	CATDialog parent;
	CATSession session;
	CATDocumentManager window;
	/** Event name (onCreate, onClick) to the controller method that the definition names for it. */
	final Hashtable callbacks = new Hashtable();

	public CATSession getSession() {
		return session;
	}

	public String getPath() {
		return parent == null ? name : parent.getPath() + "/" + name;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return getClass().getSimpleName() + " " + name;
	}
}
