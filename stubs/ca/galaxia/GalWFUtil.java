// Stand-in for the workflow engine: the execution service of the user logged on to it.
package ca.galaxia;

import com.ibm.workflow.api.ExecutionService;

public class GalWFUtil {
	public static ExecutionService service;

	public static ExecutionService getServiceFromHash() throws GalException {
		if (service == null)
			throw new GalException("no user is logged on to the workflow engine");
		return service;
	}
}
