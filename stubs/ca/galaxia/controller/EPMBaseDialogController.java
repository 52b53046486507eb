// Stand-in for the workflow engine's base work-item dialog controller: on creation it takes the
// process and activity names and the work item's data slots that the engine hands the dialog.
package ca.galaxia.controller;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.pprnblcabase.controller.LCABaseDialogController;

import java.util.HashMap;

public class EPMBaseDialogController extends LCABaseDialogController {
	protected String _processName, _activityName;
	protected HashMap _dataSlots;

	public void onCreate(CATDialog source, CATNotification event, Object extra) {
		init(source, event, extra);
		_processName = (String) getParameter("PROCESS");
		_activityName = (String) getParameter("ACTIVITY");
		_dataSlots = (HashMap) getParameter("SLOTS");
	}
}
