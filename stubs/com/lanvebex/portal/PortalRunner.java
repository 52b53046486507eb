// The portal runner, the portal's and the workflow engine's part: it reads a work item file
// (format in the README), logs its user on to the engine with the work item open, starts the SDM
// web service replacement (records from the setting sdm.data, stubs/data/sdm.xml by default),
// opens the work item's dialog from the plug-in's definition, prints what the dialog shows, then
// plays what the user types, selects and presses.
package com.lanvebex.portal;

import ca.galaxia.GalWFUtil;
import ca.galaxia.epm.relation.GalIORelCore;

import com.ibm.workflow.api.ExecutionService;
import com.lanvebex.catjdialog.CATComboBox;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATSessionManager;
import com.lanvebex.catjdialog.CATTextField;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjwsinfra.CATServiceManager;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVIDocument;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.lanvebex.sdmwebservices.SDMWebServicesImpl;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class PortalRunner {
	public static final String SDM_URN = "urn:com:lanvebex:SDMWebServicesImpl:SDMWebServicesWS:SDMWebServicesImpl";

	public static void main(String[] args) throws Exception {
		run(args[0]);
	}

	public static CATDocumentManager run(String file) throws Exception {
		String command = null, document = null;
		Hashtable parameters = new Hashtable(), data = new Hashtable(), inputAttributes = new Hashtable();
		HashMap slots = new HashMap();
		String[] input = null;
		List<String[]> steps = new ArrayList<String[]>();
		for (String line : Files.readAllLines(Paths.get(file))) {
			String[] words = line.trim().split("\\s+", 2);
			String rest = words.length > 1 ? words[1] : "";
			if (words[0].isEmpty() || words[0].startsWith("#"))
				continue;
			else if (words[0].equals("dialog"))
				command = rest;
			else if (words[0].equals("document"))
				document = rest;
			else if (words[0].equals("user"))
				parameters.put("TOKEN", new ENOVILogonToken(rest));
			else if (words[0].matches("oid|process|activity"))
				parameters.put(words[0].toUpperCase(), rest);
			else if (words[0].equals("data"))
				put(data, rest);
			else if (words[0].equals("slot"))
				put(slots, rest);
			else if (words[0].equals("input"))
				input = rest.split("\\s+", 2);
			else if (words[0].equals("attribute"))
				put(inputAttributes, rest);
			else
				steps.add(words);
		}
		String user = ((ENOVILogonToken) parameters.get("TOKEN")).getUserId();
		GalWFUtil.service = new ExecutionService(user);
		GalWFUtil.service.workItems.put(parameters.get("OID"), data);
		GalIORelCore.getInstance().inputs.put(document, input == null ? new ENOVIDataObject[0]
				: new ENOVIDataObject[] { inputAttributes.containsKey("URL")
						? new ENOVIDocument(input[0], input[1], inputAttributes, (String) inputAttributes.get("URL"))
						: new ENOVIDataObject(input[0], input[1], inputAttributes) });
		CATServiceManager.getInstance().services.put(SDM_URN,
				new SDMWebServicesImpl(System.getProperty("sdm.data", "stubs/data/sdm.xml")));

		CATSession session = new CATSession();
		CATDocumentManager window = CATSessionManager.getSessionManager(session).newCommandWindow(command, true);
		window.document = document;
		window.parameters = parameters;
		parameters.put("DATA", data);
		parameters.put("SLOTS", slots);
		window.activate(command, null);
		print(window.root, "");
		for (String[] step : steps) {
			System.out.println("> " + step[0] + " " + step[1]);
			String[] words = step[1].split("\\s+", 2);
			CATDialog widget = window.find(words[0]);
			if (step[0].equals("type"))
				((CATTextField) widget).setText(words.length > 1 ? words[1] : "");
			else if (step[0].equals("select"))
				((CATComboBox) widget).select(words[1]);
			else if (step[0].equals("press"))
				window.fire(widget, "onClick");
			else
				throw new IllegalArgumentException("unknown step " + step[0]);
		}
		return window;
	}

	private static void put(Map map, String entry) {
		int equals = entry.indexOf('=');
		map.put(entry.substring(0, equals), entry.substring(equals + 1));
	}

	private static void print(CATDialog widget, String indent) {
		System.out.println(indent + widget);
		if (widget instanceof CATFrame)
			for (Enumeration children = ((CATFrame) widget).getChildren(); children.hasMoreElements();)
				print((CATDialog) children.nextElement(), indent + "  ");
	}
}
