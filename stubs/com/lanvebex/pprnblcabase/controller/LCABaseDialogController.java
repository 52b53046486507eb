// Stand-in for the portal's base work-item dialog controller: it reads what the portal hands the
// dialog (its document and parameters) from the dialog's command window.
package com.lanvebex.pprnblcabase.controller;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.lanvebex.pprnblcabase.utils.LCAJDialogUtils;

import java.util.Hashtable;

public class LCABaseDialogController {
	protected CATSession _session;
	private CATDialog dialog;

	public void init(CATDialog source, CATNotification event, Object extra) {
		dialog = source;
		_session = source.getSession();
	}

	public void onCreate(CATDialog source, CATNotification event, Object extra) {
	}

	public void onOK(CATDialog source, CATNotification event, Object extra) {
	}

	public void onCancel(CATDialog source, CATNotification event, Object extra) {
	}

	public Object getParameter(String name) {
		return CATDocumentManager.getDocumentManager(dialog).parameters.get(name);
	}

	/** The data object of the work item that the document string names. */
	public ENOVIDataObject getDataObject(String document) {
		return new ENOVIDataObject(document, "WorkItem", new Hashtable());
	}

	public ENOVILogonToken getLogonToken() {
		return LCAJDialogUtils.getLogonToken(dialog);
	}

	public void unstack() {
		CATDocumentManager.getDocumentManager(dialog).unstack();
	}
}
