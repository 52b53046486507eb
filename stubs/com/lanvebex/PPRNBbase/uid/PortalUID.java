// Stand-in for the portal's object identifiers: a portal UID read from its URL-encoded text.
package com.lanvebex.PPRNBbase.uid;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class PortalUID {
	private final String uid;

	private PortalUID(String uid) {
		this.uid = uid;
	}

	public static PortalUID getPortalUID(String text) throws UnsupportedEncodingException {
		return new PortalUID(URLDecoder.decode(text, "UTF-8"));
	}

	public String getUID() {
		return uid;
	}
}
