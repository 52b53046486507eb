// Stand-in for the portal's web service registry: services found by their URN.
package com.lanvebex.catjwsinfra;

import java.util.Hashtable;

public class CATServiceManager {
	private static final CATServiceManager instance = new CATServiceManager();
	public final Hashtable services = new Hashtable();

	public static CATServiceManager getInstance() {
		return instance;
	}

	public Object findService(String urn) {
		return services.get(urn);
	}
}
