// Stand-in for the portal's message catalogs: catalog NAME is the properties file /NAME.properties
// on the class path; a missing key gives null.
package com.lanvebex.catjsystem;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

public class CATMessageCatalog {
	private final Hashtable catalogs = new Hashtable();

	public synchronized String get(String catalog, String key) {
		Properties messages = (Properties) catalogs.get(catalog);
		if (messages == null) {
			messages = new Properties();
			try (InputStream in = CATMessageCatalog.class.getResourceAsStream("/" + catalog + ".properties")) {
				if (in != null)
					messages.load(in);
			} catch (IOException e) {
				throw new IllegalStateException("cannot read catalog " + catalog, e);
			}
			catalogs.put(catalog, messages);
		}
		return messages.getProperty(key);
	}
}
