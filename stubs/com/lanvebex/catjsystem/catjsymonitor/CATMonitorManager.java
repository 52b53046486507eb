// Stand-in for the portal's trace monitors: a monitor prints its traces, prefixed by its name.
package com.lanvebex.catjsystem.catjsymonitor;

public class CATMonitorManager {
	public static CATIMonitor get(String name) {
		return text -> System.out.println(name + ": " + text);
	}
}
