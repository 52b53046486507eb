// Stand-in for the portal's registry of web service session tokens: one token a name and session.
package com.lanvebex.PPRNBregistry.services.register;

import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjwsinfra.SessionToken;

import java.util.Hashtable;

public class WSRegisterManager {
	private static final Hashtable managers = new Hashtable();
	private final Hashtable tokens = new Hashtable();

	public static synchronized WSRegisterManager getRegisterManager(CATSession session) {
		WSRegisterManager manager = (WSRegisterManager) managers.get(session);
		if (manager == null)
			managers.put(session, manager = new WSRegisterManager());
		return manager;
	}

	public synchronized SessionToken getSessionToken(String name) {
		SessionToken token = (SessionToken) tokens.get(name);
		if (token == null)
			tokens.put(name, token = new SessionToken(name));
		return token;
	}
}
