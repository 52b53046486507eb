// Stand-in for the portal dialog framework: a command window. Activating a command that the
// plug-in ships a definition for (/<command>.xml) builds its dialog: the widgets that the
// definition's elements name, the controller's public fields bound to them by name, and the
// onCreate callbacks fired in document order. Other commands (the portal's own dialogs, such as
// QueryBuilder) are only recorded.
package com.lanvebex.catjdialog;

import com.lanvebex.catjsystem.CATSession;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class CATDocumentManager {
	public final String command;
	private final CATSession session;
	/** The document string and the parameters (OID, TOKEN, DATA, ...) that the portal hands the dialog. */
	public String document;
	public Hashtable parameters = new Hashtable();
	public CATDialog root;
	public Object controller;
	public boolean open;
	private final Vector widgets = new Vector();

	CATDocumentManager(String command, CATSession session) {
		this.command = command;
		this.session = session;
	}

	public static String getDocument(CATDialog dialog) {
		return getDocumentManager(dialog).document;
	}

	public static CATDocumentManager getDocumentManager(CATDialog dialog) {
		while (dialog.parent != null)
			dialog = dialog.parent;
		return dialog.window;
	}

	public void unstack() {
		open = false;
		System.out.println("window " + command + " closed");
	}

	public void activate(String command, String path) {
		open = true;
		System.out.println("window " + command + " activated" + (path == null ? "" : " for " + path));
		if (root != null)
			return;
		try (InputStream definition = CATDocumentManager.class.getResourceAsStream("/" + command + ".xml")) {
			if (definition == null)
				return;
			Element top = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(definition).getDocumentElement();
			controller = Class.forName(top.getAttribute("controller")).newInstance();
			root = create(top, null);
			for (int i = 0; i < widgets.size(); i++) {
				CATDialog widget = (CATDialog) widgets.get(i);
				try {
					Field field = controller.getClass().getField(widget.name);
					if (field.getType().isInstance(widget))
						field.set(controller, widget);
				} catch (NoSuchFieldException e) {
					// a widget that the controller does not bind
				}
			}
			for (int i = 0; i < widgets.size(); i++)
				fire((CATDialog) widgets.get(i), "onCreate");
		} catch (Exception e) {
			throw new IllegalStateException("cannot open " + command, e);
		}
	}

	private CATDialog create(Element element, CATDialog parent) throws Exception {
		CATDialog widget = (CATDialog) Class.forName("com.lanvebex.catjdialog." + element.getTagName()).newInstance();
		widget.name = element.getAttribute("name");
		widget.parent = parent;
		widget.session = session;
		widget.window = this;
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++)
			if (attributes.item(i).getNodeName().startsWith("on"))
				widget.callbacks.put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
		if (parent != null)
			((CATFrame) parent).children.add(widget);
		widgets.add(widget);
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
			if (child instanceof Element)
				create((Element) child, widget);
		return widget;
	}

	public CATDialog find(String name) {
		for (int i = 0; i < widgets.size(); i++)
			if (((CATDialog) widgets.get(i)).name.equals(name))
				return (CATDialog) widgets.get(i);
		throw new IllegalArgumentException("no widget " + name + " in " + command);
	}

	/** Calls the controller method that the widget's definition names for the event, if any. */
	public void fire(CATDialog widget, String event) throws Exception {
		String method = (String) widget.callbacks.get(event);
		if (method == null)
			return;
		System.out.println("callback " + method + " (" + event + " of " + widget.name + ")");
		try {
			controller.getClass().getMethod(method, CATDialog.class, CATNotification.class, Object.class)
					.invoke(controller, widget, new CATNotification(event), null);
		} catch (InvocationTargetException e) {
			System.out.println("callback " + method + " threw " + e.getCause());
		}
	}
}
