// Stand-in for the portal's logon token: the user who is logged on.
package com.lanvebex.enovwebsrvr.ews0infra.interfaces;

public class ENOVILogonToken {
	private final String userId;

	public ENOVILogonToken(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}
}
