// Stand-in for the portal dialog framework: the command windows of a session.
package com.lanvebex.catjdialog;

import com.lanvebex.catjsystem.CATSession;

import java.util.Hashtable;

public class CATSessionManager {
	private static final Hashtable managers = new Hashtable();
	private final CATSession session;
	public final Hashtable windows = new Hashtable();

	private CATSessionManager(CATSession session) {
		this.session = session;
	}

	public static synchronized CATSessionManager getSessionManager(CATSession session) {
		CATSessionManager manager = (CATSessionManager) managers.get(session);
		if (manager == null)
			managers.put(session, manager = new CATSessionManager(session));
		return manager;
	}

	public CATDocumentManager getCommandWindow(String command) {
		return (CATDocumentManager) windows.get(command);
	}

	public CATDocumentManager newCommandWindow(String command, boolean show) {
		CATDocumentManager window = new CATDocumentManager(command, session);
		windows.put(command, window);
		System.out.println("new command window " + command);
		return window;
	}
}
