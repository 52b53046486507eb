// Stand-in for the portal's trace monitors.
package com.lanvebex.catjsystem.catjsymonitor;

public interface CATIMonitor {
	void traceText(String text);
}
