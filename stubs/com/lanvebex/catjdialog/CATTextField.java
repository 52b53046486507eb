// Stand-in for the portal dialog framework: a text field, empty until typed in or set.
package com.lanvebex.catjdialog;

public class CATTextField extends CATDialog {
	private String text = "";

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String toString() {
		return super.toString() + " = '" + text + "'";
	}
}
