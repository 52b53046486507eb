// Stand-in for the portal dialog framework: a link shown as a title or an image.
package com.lanvebex.catjdialog;

public class CATLink extends CATDialog {
	private String image, tooltip, title;

	public void setImage(String image) {
		this.image = image;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String toString() {
		return super.toString() + " image " + image + " tooltip '" + tooltip + "' title " + title;
	}
}
