// Stand-in for the portal's web service session token.
package com.lanvebex.catjwsinfra;

public class SessionToken {
	public final String name;

	public SessionToken(String name) {
		this.name = name;
	}
}
