// Stand-in for the portal's data objects: a UUID, an object type and attributes.
package com.lanvebex.enovwebsrvr.ews0infra.interfaces;

import java.util.Hashtable;

public class ENOVIDataObject {
	private final String uuid, type;
	private final Hashtable attributes;

	public ENOVIDataObject(String uuid, String type, Hashtable attributes) {
		this.uuid = uuid;
		this.type = type;
		this.attributes = attributes;
	}

	public String getObjectUUID() {
		return uuid;
	}

	public String getObjectType() {
		return type;
	}

	public Object getAttrValue(String name) {
		return attributes.get(name);
	}

	/** The object as its own kind: a document answers as an ENOVIDocument. */
	public Object getInterface() {
		return this;
	}
}
