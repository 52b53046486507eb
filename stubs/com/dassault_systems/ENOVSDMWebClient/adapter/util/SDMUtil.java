// Replacement of the SDM web client utilities: a portal id such as UID/SDM/default/II=INT-1;CL=X
// gives one entry for each KEY=VALUE field of its last part.
package com.dassault_systems.ENOVSDMWebClient.adapter.util;

import java.util.Hashtable;

public class SDMUtil {
	public static Hashtable parsePortalID(String portalId) {
		Hashtable fields = new Hashtable();
		for (String field : portalId.substring(portalId.lastIndexOf('/') + 1).split(";")) {
			int equals = field.indexOf('=');
			if (equals > 0)
				fields.put(field.substring(0, equals), field.substring(equals + 1));
		}
		return fields;
	}
}
