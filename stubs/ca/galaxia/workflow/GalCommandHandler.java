// Stand-in for the workflow engine: checks in an open work item, printing what it keeps.
package ca.galaxia.workflow;

import com.ibm.workflow.api.ExecutionService;

import java.util.Hashtable;

public class GalCommandHandler {
	private static final GalCommandHandler instance = new GalCommandHandler();

	public static GalCommandHandler getInstance() {
		return instance;
	}

	public boolean checkinWorkItem(ExecutionService service, String oid, Hashtable data, String userId) {
		if (oid == null || service.workItems.remove(oid) == null) {
			System.out.println("check-in refused: " + service.userID() + " has no open work item " + oid);
			return false;
		}
		service.checkedIn.put(oid, data);
		System.out.println("checked in work item " + oid + " by " + userId + ": " + data);
		return true;
	}
}
