// Stand-in for the workflow engine: the input objects of each work item, by its data object's UUID.
package ca.galaxia.epm.relation;

import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

import java.util.Hashtable;

public class GalIORelCore {
	private static final GalIORelCore instance = new GalIORelCore();
	public final Hashtable inputs = new Hashtable();

	public static GalIORelCore getInstance() {
		return instance;
	}

	public ENOVIDataObject[] getInputObject(ENOVIDataObject workItem, ENOVILogonToken token) {
		ENOVIDataObject[] objects = (ENOVIDataObject[]) inputs.get(workItem.getObjectUUID());
		return objects == null ? new ENOVIDataObject[0] : objects;
	}

	/** Input objects here are the real objects themselves. */
	public static ENOVIDataObject[] getRealIOObject(ENOVIDataObject input, ENOVILogonToken token) {
		return new ENOVIDataObject[] { input };
	}
}
