// Stand-in for the portal dialog framework: a widget that holds others.
package com.lanvebex.catjdialog;

import java.util.Enumeration;
import java.util.Vector;

public class CATFrame extends CATDialog {
	final Vector children = new Vector();

	public Enumeration getChildren() {
		return children.elements();
	}
}
