// Replacement of the SDM web service, in process. It keeps the records of a data file (see
// stubs/data/sdm.xml): the DETAIL form of the link class, link records whose attributes are named
// by the form's aliases, and internal items. It answers the page requests that the plug-in sends,
// changes the records in memory on modify and prints each change.
package com.lanvebex.sdmwebservices;

import com.lanvebex.catjwsinfra.SessionToken;
import com.lanvebex.sdmwebservices.types.Parameter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SDMWebServicesImpl implements ISDMWebServices {
	private static final String SEARCH = "PowerSearchComponent_s_", EDIT = "EditComponent_e_";
	private final Document data;
	/** Alias of each form property to its dbname, as PARENT/DBNAME for a nested one. */
	private final Hashtable fields = new Hashtable();
	private int state;

	public SDMWebServicesImpl(String file) throws Exception {
		data = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(file));
		collect(form(), "");
	}

	private Element form() {
		return (Element) data.getElementsByTagName("Form").item(0);
	}

	private void collect(Element parent, String path) {
		for (Element property : children(parent)) {
			fields.put(property.getAttribute("alias"), path + property.getAttribute("dbname"));
			collect(property, path + property.getAttribute("dbname") + "/");
		}
	}

	public synchronized String executeCommand(SessionToken token, Parameter[] parameters) {
		Map p = new HashMap();
		for (Parameter parameter : parameters)
			p.put(parameter.name, parameter.value);
		String event = (String) (p.containsKey("EVENT") ? p.get("EVENT")
				: p.containsKey("EditComponent_EVENT") ? p.get("EditComponent_EVENT") : p.get("PowerSearchComponent_EVENT"));
		String request = p.get("page") + " " + event;
		StringBuilder out = new StringBuilder("<SDMResponse><SessionInfo State=\"").append(++state).append("\"/>");
		if (request.equals("EditPage load")) {
			Element record = find("Record", (String) p.get("OBJ_ID"));
			if (p.containsKey("OBJ_ID") && record == null)
				alert(out, true, "No object " + p.get("OBJ_ID"));
			else
				properties(out, form(), record);
		} else if (request.equals("PowerSearchPage search")) {
			for (Element record : elements("Record"))
				if (record.getAttribute("cls").equals(p.get("PowerSearchComponent_CLS_NAME")) && matches(record, p))
					out.append("<Row obj_id=\"").append(escape(record.getAttribute("obj_id"))).append("\"/>");
		} else if (request.equals("EditPage modify")) {
			String id = (String) p.get("EditComponent_OBJ_ID");
			Element record = find("Record", id);
			if (record == null) {
				alert(out, true, "No object " + id);
			} else {
				for (Object name : p.keySet())
					if (((String) name).startsWith(EDIT) && fields.containsKey(((String) name).substring(EDIT.length()))
							&& p.get(name) != null)
						set(record, ((String) name).substring(EDIT.length()), (String) p.get(name));
				alert(out, false, "Object " + id + " modified");
			}
		} else if (request.equals("SDMNCIPage modifyPLMItemProjectsStatus")) {
			boolean changed = false;
			String item = alias("SDM_PLM_ITEM_ID"), revision = alias("SDM_PLM_REV"), status = alias("SDM_APPROVAL_STATUS");
			for (Element record : elements("Record"))
				if (record.getAttribute(item).equals(p.get("PLMITEMID")) && record.getAttribute(revision).equals(p.get("PLMREVISION"))) {
					set(record, status, "APPROVED");
					changed = true;
				}
			out.append("<COMMITED>").append(changed).append("</COMMITED>");
		} else if (request.equals("SDMNCIPage modifyInternalItemStatus")) {
			Element item = find("Item", (String) p.get("ITEMID"));
			if (item != null)
				set(item, "status", (String) p.get("ACTION"));
			out.append("<COMMITED>").append(item != null).append("</COMMITED>");
		} else if (!request.equals("PowerSearchPage load")) {
			alert(out, true, "Unsupported request " + request);
		}
		return out.append("</SDMResponse>").toString();
	}

	private boolean matches(Element record, Map p) {
		for (Object name : p.keySet())
			if (((String) name).startsWith(SEARCH)
					&& !record.getAttribute(((String) name).substring(SEARCH.length())).equals(p.get(name)))
				return false;
		return true;
	}

	/** The form's properties, with the record's values when a record is given. */
	private void properties(StringBuilder out, Element parent, Element record) {
		for (Element property : children(parent)) {
			String alias = property.getAttribute("alias");
			out.append("<XDProperty dbname=\"").append(property.getAttribute("dbname")).append("\" alias=\"").append(alias).append('"');
			if (record != null)
				out.append(" value=\"").append(escape(record.getAttribute(alias))).append('"');
			out.append('>');
			properties(out, property, record);
			out.append("</XDProperty>");
		}
	}

	private static void alert(StringBuilder out, boolean error, String message) {
		out.append("<Alert iserror=\"").append(error).append("\"><Message>").append(escape(message)).append("</Message></Alert>");
	}

	private void set(Element element, String attribute, String value) {
		String old = element.getAttribute(attribute);
		if (old.equals(value))
			return;
		element.setAttribute(attribute, value);
		System.out.println("SDM " + element.getAttribute("obj_id") + " " + fields.getOrDefault(attribute, attribute)
				+ ": '" + old + "' -> '" + value + "'");
	}

	private String alias(String dbname) {
		for (Object alias : fields.keySet())
			if (fields.get(alias).equals(dbname))
				return (String) alias;
		return "";
	}

	private Element find(String tag, String id) {
		for (Element element : elements(tag))
			if (element.getAttribute("obj_id").equals(id))
				return element;
		return null;
	}

	private List<Element> elements(String tag) {
		List<Element> list = new ArrayList<Element>();
		NodeList nodes = data.getElementsByTagName(tag);
		for (int i = 0; i < nodes.getLength(); i++)
			list.add((Element) nodes.item(i));
		return list;
	}

	private static List<Element> children(Element parent) {
		List<Element> list = new ArrayList<Element>();
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
			if (child instanceof Element)
				list.add((Element) child);
		return list;
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
}
