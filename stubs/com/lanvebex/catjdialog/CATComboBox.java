// Stand-in for the portal dialog framework: a list of items with at most one selected.
package com.lanvebex.catjdialog;

import java.util.Vector;

public class CATComboBox extends CATDialog {
	private final Vector items = new Vector();
	private String selection;

	public void addItem(String item) {
		items.add(item);
	}

	public String getSelection() {
		return selection;
	}

	/** What the user does: picks one of the listed items. */
	public void select(String item) {
		if (!items.contains(item))
			throw new IllegalArgumentException(item + " is not in " + name + " " + items);
		selection = item;
	}

	public String toString() {
		return super.toString() + " items " + items + " selected " + selection;
	}
}
