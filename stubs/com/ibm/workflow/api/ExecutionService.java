// Stand-in for the workflow engine: a user's service, holding the user's open work items (OID to
// data) and those checked in.
package com.ibm.workflow.api;

import java.util.Hashtable;

public class ExecutionService {
	private final String userId;
	public final Hashtable workItems = new Hashtable();
	public final Hashtable checkedIn = new Hashtable();

	public ExecutionService(String userId) {
		this.userId = userId;
	}

	public String userID() {
		return userId;
	}
}
