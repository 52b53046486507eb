// The workflow start example, the host's part: makes data objects from its arguments and calls
// SdmNciPlugin to start an NCI workflow through the MQ queue.
//   one  TEMPLATE INSTANCE UUID:TYPE               one object
//   many TEMPLATE INSTANCE UUID:TYPE [UUID:TYPE]... several objects in one workflow
//   uid  TEMPLATE INSTANCE PORTAL_UID TYPE         an object given by its portal UID
package com.lanvebex.portal;

import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.lanvebex.sdmnciplugin.SdmNciPlugin;

import java.util.Hashtable;

public class WorkflowStart {
	public static void main(String[] args) {
		SdmNciPlugin plugin = new SdmNciPlugin();
		String user = System.getProperty("user.name");
		boolean started;
		if (args[0].equals("one")) {
			started = plugin.createAndStartWorkflow(object(args[3]), user, args[1], args[2]);
		} else if (args[0].equals("many")) {
			ENOVIDataObject[] objects = new ENOVIDataObject[args.length - 3];
			for (int i = 0; i < objects.length; i++)
				objects[i] = object(args[i + 3]);
			started = plugin.createAndStartWorkflow(objects, user, args[1], args[2]);
		} else {
			started = plugin.createAndStartWorkflow(args[3], user, args[1], args[2], args[4]);
		}
		System.out.println("workflow started: " + started);
	}

	private static ENOVIDataObject object(String argument) {
		int colon = argument.indexOf(':');
		return new ENOVIDataObject(argument.substring(0, colon), argument.substring(colon + 1), new Hashtable());
	}
}
