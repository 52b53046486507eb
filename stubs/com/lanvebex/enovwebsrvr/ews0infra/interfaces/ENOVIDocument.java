// Stand-in for the portal's document objects: a data object with a URL.
package com.lanvebex.enovwebsrvr.ews0infra.interfaces;

import java.util.Hashtable;

public class ENOVIDocument extends ENOVIDataObject {
	private final String url;

	public ENOVIDocument(String uuid, String type, Hashtable attributes, String url) {
		super(uuid, type, attributes);
		this.url = url;
	}

	public String getURL() {
		return url;
	}
}
