// Replacement of the SDM web client utilities: parses a service answer.
package com.dassault_systems.ENOVSDMWebClient.adapter.util;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class SDMWebServiceUtil {
	public static Document parseXml(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}
}
