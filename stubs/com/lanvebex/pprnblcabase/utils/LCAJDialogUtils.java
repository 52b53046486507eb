// Stand-in for the portal's dialog utilities: the logon token handed to the dialog, and the
// status line, printed.
package com.lanvebex.pprnblcabase.utils;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

public class LCAJDialogUtils {
	public static ENOVILogonToken getLogonToken(CATDialog dialog) {
		return (ENOVILogonToken) CATDocumentManager.getDocumentManager(dialog).parameters.get("TOKEN");
	}

	public static void showStatusMessage(CATDialog dialog, Message message) {
		System.out.println("status message (" + message.severity + "): " + message.text);
	}
}
