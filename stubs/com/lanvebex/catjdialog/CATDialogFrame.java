// Stand-in for the portal dialog framework: a titled frame.
package com.lanvebex.catjdialog;

public class CATDialogFrame extends CATFrame {
	private String title;

	public void setTitle(String title) {
		this.title = title;
	}

	public String toString() {
		return super.toString() + " title '" + title + "'";
	}
}
