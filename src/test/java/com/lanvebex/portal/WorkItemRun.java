/*
 * Runs the portal runner once on stubs/workitems/<name>.txt while capturing standard output, and
 * keeps the returned window and the printed text for assertions. Helpers read the check-in data
 * that the shared workflow service kept for a work item, and messages from the session's
 * CESBulkNCIApproval catalog.
 */
package com.lanvebex.portal;

import ca.galaxia.GalWFUtil;

import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjsystem.CATSession;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/** One run of the portal runner on a work item file of stubs/workitems, with what it printed. */
public class WorkItemRun {
	public final CATDocumentManager window;
	public final String output;

	public WorkItemRun(String name) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			window = PortalRunner.run("stubs/workitems/" + name + ".txt");
		} finally {
			// Restored in finally so that a run that throws does not leave System.out captured for
			// later tests.
			System.setOut(out);
		}
		output = printed.toString("UTF-8");
		System.out.print(output);
	}

	public Hashtable checkedIn(String oid) {
		// Reads the service left in GalWFUtil by the runs; null means no check-in was recorded for
		// that OID.
		return (Hashtable) GalWFUtil.service.checkedIn.get(oid);
	}

	/** The lines starting with the prefix, in order. */
	public List<String> lines(String prefix) {
		List<String> lines = new ArrayList<String>();
		for (String line : output.split("\n"))
			if (line.startsWith(prefix))
				lines.add(line);
		return lines;
	}

	public static String message(String key) {
		return CATSession.getCurrentSession().getMessageCatalog().get("CESBulkNCIApproval", key);
	}
}
