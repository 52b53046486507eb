/*
 * Sets the approval status of an item-to-PLM-item link record through a command-style web service,
 * and offers a second, single-request project status update. Every request goes through one
 * service proxy and session token, found in the constructor and kept in static fields, so each new
 * instance replaces them for all instances. Responses are XML; helpers read the session STATE
 * value, map database field names to form aliases, and read the first Alert to decide success.
 * Failure text is kept in editMessage, which getEditMessage returns after a call.
 */
package com.lanvebex.sdmnciplugin;

import com.lanvebex.PPRNBregistry.services.register.WSRegisterManager;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;
import com.lanvebex.catjwsinfra.CATServiceManager;
import com.lanvebex.catjwsinfra.SessionToken;
import com.lanvebex.sdmwebservices.ISDMWebServices;
import com.lanvebex.sdmwebservices.types.Parameter;
import com.dassault_systems.ENOVSDMWebClient.adapter.util.SDMWebServiceUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SDMNciResultModel {

	public static CATIMonitor trace = CATMonitorManager.get("SDMLog");
	public static CATSession _session;
	public String state;
	public static String startCls;

	private static  ISDMWebServices sdmservices;
	private static SessionToken sdmSessionToken;
	
	/**
	 * Set only on failure paths (exceptions, no matching link record, or an Alert whose iserror is
	 * not "false") and not reset at the start of a call, so after a success it still holds any
	 * earlier failure text.
	 */
	private String editMessage;
	
	public SDMNciResultModel() {
		trace.traceText("Constructor:: Creating NCIResult Model object");
		_session = CATSession.getCurrentSession();
		
		// The session's STATE property is cast to String, so a value of another type throws
		// ClassCastException here.
		state = (String) _session.getProperty("STATE");
		
		System.out.println("state::"+ state);
		startCls = "Supplemental Information";
		
		CATServiceManager manager = CATServiceManager.getInstance();
	 	sdmservices = (ISDMWebServices) manager.findService("urn:com:lanvebex:SDMWebServicesImpl:SDMWebServicesWS:SDMWebServicesImpl");

	    sdmSessionToken = WSRegisterManager.getRegisterManager(_session).getSessionToken("SDMAdapter");
	
	}


	/**
	 * Sends five requests in order. It loads the empty edit form to learn field aliases, loads the
	 * search page for a STATE, searches by item id and revision to get obj_id, loads that object's
	 * edit page to read current values, and finally sends a modify with every value resent and
	 * only the approval status changed. It returns the result of getEditStatus, or true if the
	 * form is not loaded, no link matches or any step throws.
	 */
	public boolean modifyPLMItemStatus(String itemId, String itemRevision,
			String Status) {
	
		System.out.println("inside modifyPLMItemStatus");
		String plmLinkCls = "SDM_ITEM_TO_PLM_ITEM";
		
		String objid = null;
		
		// The blank DETAIL form is loaded only to learn each field's alias; null means the request
		// or parse failed, and editMessage already holds the reason.
		Document doc1  = getEditpageModel(plmLinkCls,null);
		if (doc1 == null)
			return true;
		// This STATE is replaced by the one from the search page before any later request uses it.
		String STATE =  getSession(doc1);
		trace.traceText("STATE-->"+ STATE);
		
		// Each alias is empty when the form has no XDProperty with that dbname; the matching
		// request parameter is then named with the bare prefix.
		String SDM_PLM_ITEM_ID = getAliasForADBLabel(doc1, "SDM_PLM_ITEM_ID", "XDProperty");
		String SDM_PLM_REV = getAliasForADBLabel(doc1, "SDM_PLM_REV", "XDProperty");
		String CDM_ITEM_ID = getAliasForADBLabel(doc1, "CDM_ITEM_ID", "XDProperty");
		String CDM_ORGANIZATION_CODE = getAliasForADBLabel(doc1, "CDM_ORGANIZATION_CODE", "XDProperty");
		String CDM_ITEM_TYPE = getAliasForADBLabel(doc1, "CDM_ITEM_TYPE", "XDProperty");
		String CDM_REVISION = getAliasForADBLabel(doc1, "CDM_REVISION", "XDProperty");
		
		String SDM_PLM_DOMAIN = getAliasForADBLabel(doc1, "SDM_PLM_DOMAIN", "XDProperty");
		// Both domain-name fields have dbname SDM_DOMAIN_NAME and differ only by their parent
		// property, so each is looked up under its own parent.
		String SDM_DOMAIN_NAME = getAliasForADBLabel(doc1, "SDM_DOMAIN_NAME","SDM_PLM_PROJ_DOMAIN", "XDProperty");
		String SDM_DOMAIN_NAME_APPR = getAliasForADBLabel(doc1, "SDM_DOMAIN_NAME","SDM_APPR_PROJ_DOMAIN", "XDProperty");
		
		String SDM_PART_FAM_REV = getAliasForADBLabel(doc1, "SDM_PART_FAM_REV", "XDProperty");
		String SDM_APPROVAL_STATUS= getAliasForADBLabel(doc1, "SDM_APPROVAL_STATUS", "XDProperty");
		String SDM_DATE_LAST_MODIFIED= getAliasForADBLabel(doc1, "SDM_DATE_LAST_MODIFIED", "XDProperty");
		String ISCURRENTREVISION= getAliasForADBLabel(doc1, "ISCURRENTREVISION", "XDProperty");
		
		String SDM_IS_RESOLVED= getAliasForADBLabel(doc1, "SDM_IS_RESOLVED", "XDProperty");
		String SDM_PLM_DOM_TYPE= getAliasForADBLabel(doc1, "SDM_PLM_DOM_TYPE", "XDProperty");
		String SDM_PLM_STATUS= getAliasForADBLabel(doc1, "SDM_PLM_STATUS", "XDProperty");
		
		String SDM_PART_FAM_ID = getAliasForADBLabel(doc1, "SDM_PART_FAM_ID", "XDProperty");
		String SDM_PART_FAM_NAME = getAliasForADBLabel(doc1, "SDM_PART_FAM_NAME", "XDProperty");
		String SDM_SOURCE_REV = getAliasForADBLabel(doc1, "SDM_SOURCE_REV", "XDProperty");
		String SDM_SYNC_STAMP = getAliasForADBLabel(doc1, "SDM_SYNC_STAMP", "XDProperty");
		String SDM_PROG_USAGE = getAliasForADBLabel(doc1, "SDM_PROG_USAGE", "XDProperty");
		String SDM_PLM_APPLIC = getAliasForADBLabel(doc1, "SDM_PLM_APPLIC", "XDProperty");
		
		try {
			// Loading the search page yields the STATE value that the search, load and modify
			// requests all carry.
			Parameter[] loginParams = new Parameter[4];
			loginParams[0] = new Parameter("page", "PowerSearchPage");
			loginParams[1] = new Parameter("EVENT", "load");
			loginParams[2] = new Parameter("CLS_NAME", plmLinkCls);
			loginParams[3] = new Parameter("invokerPagepage", "CategoryBrowserPage");
									
			String powerSearchResult = sdmservices.executeCommand(sdmSessionToken, loginParams);
			System.out.println("after calling powersearch result::"+ powerSearchResult);
			
			Document powerSearchResultDoc = SDMWebServiceUtil.parseXml(powerSearchResult);			
			
			 STATE =  getSession(powerSearchResultDoc);
			System.out.println("STATE-->"+ STATE);
			
			Parameter[] loginParams1 = new Parameter[6];
			loginParams1[0] = new Parameter("STATE", STATE);
			loginParams1[1] = new Parameter("PowerSearchComponent_EVENT", "search");
			loginParams1[2] = new Parameter("PowerSearchComponent_CLS_NAME", plmLinkCls);
			loginParams1[3] = new Parameter("page", "PowerSearchPage");
			
			// Search fields are named prefix plus alias; for an alias a12 this sends
			// PowerSearchComponent_s_a12 with itemId as its value.
			loginParams1[4] = new Parameter( "PowerSearchComponent_s_" + SDM_PLM_ITEM_ID, itemId);
			loginParams1[5] = new Parameter( "PowerSearchComponent_s_" + SDM_PLM_REV, itemRevision);
			
			Document doc = SDMWebServiceUtil.parseXml(sdmservices.executeCommand(sdmSessionToken, loginParams1));
			

			// Result rows are Row elements anywhere in the response, each holding the record id in
			// its obj_id attribute.
			Element rootUtil = doc.getDocumentElement();
			if(rootUtil != null)
			{
				System.out.println("root is not null ");
				NodeList rows = rootUtil.getElementsByTagName("Row");

				if(rows != null)
				{
					System.out.println("lst is not null "+rows.getLength());

					// Only the first matching row is used. With no rows, objid stays null and
					// nothing is loaded or modified.
					if (rows.getLength() > 0){
						Element row1 = (Element) rows.item(0);
						objid =row1.getAttribute("obj_id");
						System.out.println("PLM link class item obj_id  --> "+objid);
					}
					
				}
			}
			// getAttribute gives an empty string, not null, when obj_id is absent, so a row
			// without it still goes on to the load step.
			if (objid == null) {
				editMessage = "No " + plmLinkCls + " for " + itemId + " " + itemRevision;
				return true;
			}

			// Loads the found record's edit page so its current values can be sent back unchanged
			// in the modify request.
			Parameter[] loginParams2 = new Parameter[6];
 			loginParams2[0] = new Parameter("STATE", STATE);
 			loginParams2[1] = new Parameter("EVENT", "load");
 			loginParams2[2] = new Parameter("CLS_DBNAME", plmLinkCls);
 			loginParams2[3] = new Parameter("page", "EditPage");
 			loginParams2[4] = new Parameter("invokerPage", "ResultsPage");
 			loginParams2[5] = new Parameter("OBJ_ID", objid);
 			
 			Document doc3 = SDMWebServiceUtil.parseXml(sdmservices.executeCommand(sdmSessionToken, loginParams2));
			
 			Element rootUtil2 = doc3.getDocumentElement();

			// Defaults are empty strings, so a field missing from the loaded page is sent as
			// empty.
			String CDM_ITEM_ID2 = "";
			String CDM_ORGANIZATION_CODE2 = "";
			String CDM_ITEM_TYPE2 = "";
			
			String CDM_REVISION2 = "";
			String SDM_PLM_DOMAIN2 = "";
			String SDM_PLM_ITEM_ID2 = "";
			String SDM_DOMAIN_NAME2 = "";

			String SDM_PLM_REV2 = "";

			String SDM_PART_FAM_REV2 = "";
			String SDM_DATE_LAST_MODIFIED2 = "";
			String ISCURRENTREVISION2 = "";

			String SDM_IS_RESOLVED2 = "";
			String SDM_PLM_DOM_TYPE2 = "";
			String SDM_PLM_STATUS2 = "";
			

			String SDM_PART_FAM_ID2 = "";
			String SDM_PART_FAM_NAME2 = "";
			String SDM_SOURCE_REV2 = "";
			String SDM_SYNC_STAMP2 = "";
			String SDM_PROG_USAGE2 = "";
			String SDM_PLM_APPLIC2 = "";

			// Only "Approve", ignoring case, gives APPROVED; any other value, such as "Reject",
			// gives UNAPPROVED, and a null Status throws and lands in the catch below.
			String approvalStatus = "APPROVED";
			
			if(!Status.equalsIgnoreCase("Approve"))
			{
				approvalStatus = "UNAPPROVED";
			}

			if(rootUtil2 != null)
			{
				// Values are matched by dbname, not alias, and a later property with the same
				// dbname overwrites an earlier one.
				NodeList xDPropertylst1 = rootUtil2.getElementsByTagName("XDProperty");

				if(xDPropertylst1 != null)
				{
					for(int j=0;j<xDPropertylst1.getLength();j++)
					{
						Element xDProperty11 = (Element)xDPropertylst1.item(j);

						if(xDPropertylst1.item(j) != null)
						{
							String dbname = xDProperty11.getAttribute("dbname");
							System.out.println("dbname  : "+dbname);

							String dbvalue = xDProperty11.getAttribute("value");
							System.out.println("dbvalue  : "+dbvalue);

							String alias = xDProperty11.getAttribute("alias");
							System.out.println("alias  : "+alias);
							
							if(dbname.equals("CDM_ITEM_ID")){
								CDM_ITEM_ID2 =   dbvalue;
							}

							else if(dbname.equals("CDM_ORGANIZATION_CODE")){
								CDM_ORGANIZATION_CODE2 =   dbvalue;
							}
							
							else if(dbname.equals("CDM_ITEM_TYPE")){
								CDM_ITEM_TYPE2 =   dbvalue;
							}
							
							else if(dbname.equals("CDM_REVISION")){
								CDM_REVISION2 =   dbvalue;
							}
							else if(dbname.equals("SDM_PLM_DOMAIN")){
								SDM_PLM_DOMAIN2 =   dbvalue;
							}
							
							
							else if(dbname.equals("SDM_PLM_ITEM_ID")){
								SDM_PLM_ITEM_ID2 =   dbvalue;
							}

							else if(dbname.equals("SDM_DOMAIN_NAME") && alias.equals(SDM_DOMAIN_NAME)){
								SDM_DOMAIN_NAME2=   dbvalue;
							}
							
							else if(dbname.equals("SDM_PLM_REV")){
								SDM_PLM_REV2 =   dbvalue;
							}
							else if(dbname.equals("SDM_PART_FAM_REV")){
								SDM_PART_FAM_REV2 =   dbvalue;
							}

							else if(dbname.equals("SDM_DATE_LAST_MODIFIED")){
								SDM_DATE_LAST_MODIFIED2 =   dbvalue;
							}

							else if(dbname.equals("ISCURRENTREVISION")){
								ISCURRENTREVISION2 =   dbvalue;
							}
							
							else if(dbname.equals("SDM_IS_RESOLVED")){
								SDM_IS_RESOLVED2  =   dbvalue;
							}
							
							else if(dbname.equals("SDM_PLM_DOM_TYPE")){
								SDM_PLM_DOM_TYPE2  =   dbvalue;
							}
							
							else if(dbname.equals("SDM_PLM_STATUS")){
								SDM_PLM_STATUS2  =   dbvalue;
							}
							
							else if(dbname.equals("SDM_PART_FAM_ID")){
								SDM_PART_FAM_ID2  =   dbvalue;
							}
							
							else if(dbname.equals("SDM_PART_FAM_NAME")){
								SDM_PART_FAM_NAME2  =   dbvalue;
							}
							
							else if(dbname.equals("SDM_SOURCE_REV")){
								SDM_SOURCE_REV2  =   dbvalue;
							}
							
							else if(dbname.equals("SDM_SYNC_STAMP")){
								SDM_SYNC_STAMP2  =   dbvalue;
							}
							
							else if(dbname.equals("SDM_PROG_USAGE")){
								SDM_PROG_USAGE2  =   dbvalue;
							}
							
							else if(dbname.equals("SDM_PLM_APPLIC")){
								SDM_PLM_APPLIC2  =   dbvalue;
							}
							

						}

					}

				}
			}
 			
			// All 30 slots are filled: eight control parameters, twenty fields resent with the
			// values just read, the approval status replaced, and the approval-domain field sent
			// as the literal "@".
			Parameter[] editParams = new Parameter[30];
			editParams[0] = new Parameter("STATE", STATE);
			editParams[1] = new Parameter("EditComponent_IS_ANY_EDITMODEL_MODIFIED", "true");
			editParams[2] = new Parameter("EditComponent_EVENT", "modify");
			editParams[3] = new Parameter("EditComponent_CLS_NAME", plmLinkCls);
			
			editParams[4] = new Parameter("invokedComponent", "EditComponent");
			editParams[5] = new Parameter("page", "EditPage");
			editParams[6] = new Parameter("TARGET_PAGE", "EditPage");
			editParams[7] = new Parameter("EditComponent_OBJ_ID", objid);
			
			
				editParams[8] = new Parameter( "EditComponent_e_" + CDM_ITEM_ID, CDM_ITEM_ID2);
				editParams[9] = new Parameter("EditComponent_e_" + CDM_ORGANIZATION_CODE, CDM_ORGANIZATION_CODE2);
				editParams[10] = new Parameter("EditComponent_e_" + CDM_ITEM_TYPE, CDM_ITEM_TYPE2);
				editParams[11] = new Parameter("EditComponent_e_" + CDM_REVISION, CDM_REVISION2);
				editParams[12] = new Parameter("EditComponent_e_" + SDM_PLM_DOMAIN, SDM_PLM_DOMAIN2);
				editParams[13] = new Parameter("EditComponent_e_" + SDM_PLM_ITEM_ID, SDM_PLM_ITEM_ID2);
				editParams[14] = new Parameter("EditComponent_e_" + SDM_DOMAIN_NAME, SDM_DOMAIN_NAME2);
				
				editParams[15] = new Parameter("EditComponent_e_" + SDM_PLM_REV, SDM_PLM_REV2);
				editParams[16] = new Parameter("EditComponent_e_" + SDM_PART_FAM_REV, SDM_PART_FAM_REV2);
				
				editParams[17] = new Parameter("EditComponent_e_" + SDM_APPROVAL_STATUS, approvalStatus);
				editParams[18] = new Parameter("EditComponent_e_" + SDM_PLM_APPLIC, SDM_PLM_APPLIC2);
				
				editParams[19] = new Parameter("EditComponent_e_" + SDM_DATE_LAST_MODIFIED, SDM_DATE_LAST_MODIFIED2);
				editParams[20] = new Parameter("EditComponent_e_" + ISCURRENTREVISION, ISCURRENTREVISION2);
				
				editParams[21] = new Parameter("EditComponent_e_" + SDM_IS_RESOLVED, SDM_IS_RESOLVED2);
				editParams[22] = new Parameter("EditComponent_e_" + SDM_PLM_DOM_TYPE, SDM_PLM_DOM_TYPE2);
				
				editParams[23] = new Parameter("EditComponent_e_" + SDM_PLM_STATUS, SDM_PLM_STATUS2);
				editParams[24] = new Parameter("EditComponent_e_" + SDM_PART_FAM_ID, SDM_PART_FAM_ID2);
				
				
				editParams[25] = new Parameter("EditComponent_e_" + SDM_PART_FAM_NAME, SDM_PART_FAM_NAME2);
				editParams[26] = new Parameter("EditComponent_e_" + SDM_SOURCE_REV, SDM_SOURCE_REV2);
				
				editParams[27] = new Parameter("EditComponent_e_" + SDM_SYNC_STAMP, SDM_SYNC_STAMP2);
				editParams[28] = new Parameter("EditComponent_e_" + SDM_PROG_USAGE, SDM_PROG_USAGE2);
				
				
			
				editParams[29] = new Parameter("EditComponent_e_" + SDM_DOMAIN_NAME_APPR, "@");
			

			String editResult = sdmservices.executeCommand(sdmSessionToken, editParams);
			System.out.println("after calling modify event in edit page with a obj id search result::"+ editResult);
			
			// getEditStatus returns false only when the response's first Alert has iserror
			// "false", so false from this method means success and true means failure.
			return getEditStatus(editResult);
			
		} catch (Exception e) {
			// Any exception in the steps above, including one thrown inside getEditStatus, ends
			// here; the method returns true with the exception text in editMessage.
			trace.traceText("Exception in getting domain");
			e.printStackTrace();
			editMessage = e.toString();
		}
		return true;
	
	}
	
	/**
	 * Sends one request, and only when status is "Approve", ignoring case; other values send
	 * nothing. The response is discarded and exceptions are only traced, so callers learn nothing
	 * about the outcome.
	 */
	public void modifyPLMItemProjectsStatus(String itemId, String itemRevision, String status) {
		
		System.out.println("inside modifyPLMItemProjectsStatus");
        if (status.equalsIgnoreCase("Approve"))
        {
		try {
			Parameter[] loginParams1 = new Parameter[4];
			loginParams1[0] = new Parameter("page", "SDMNCIPage");
			loginParams1[1] = new Parameter("EVENT", "modifyPLMItemProjectsStatus");
			loginParams1[2] = new Parameter("PLMITEMID", itemId);
			loginParams1[3] = new Parameter("PLMREVISION", itemRevision);
			
			sdmservices.executeCommand(sdmSessionToken, loginParams1);
		} catch (Exception e) {
			trace.traceText("Exception in getting domain");
			e.printStackTrace();
		} 
        }
	}

	/**
	 * Loads the edit form for a class. A null formName selects DETAIL. Returns null, with the
	 * failure as the edit message, if the request or parsing throws.
	 */
	private Document getEditpageModel(String className, String formName)
	{
		String form_name= "DETAIL";
		
		
		if(formName!=null)
		{
			form_name = formName;
		}
		
		Document doc2 = null;
		try {
			// This request carries no STATE or OBJ_ID, unlike the load of a found record in
			// modifyPLMItemStatus.
			Parameter[] loginParams = new Parameter[5];
			loginParams[0] = new Parameter("page", "EditPage");
			loginParams[1] = new Parameter("EVENT", "load");
			loginParams[2] = new Parameter("CLS_NAME", className);
			loginParams[3] = new Parameter("invokerPagepage", "CategoryBrowserPage");
			loginParams[4] = new Parameter("FORM_NAME", form_name);
									
			String editResult = sdmservices.executeCommand(sdmSessionToken, loginParams);
		 
			 trace.traceText("after calling edit result::"+editResult);
			 doc2 = SDMWebServiceUtil.parseXml(editResult);
			 
			 
		} catch (Exception e) {
			trace.traceText("Exception in getting EditPage");
			e.printStackTrace();
			editMessage = e.toString();
		}
		return doc2;
	}
	
	/**
	 * Returns the State attribute of the first SessionInfo element, or "1" when there is no root
	 * or no SessionInfo; an element without State gives an empty string.
	 */
	private String getSession(Document doc3){
		
		Element rootUtil2 = doc3.getDocumentElement();
		String STATE = "1";
		if(rootUtil2 != null)
		{
							
			NodeList sessionInfoNodeList = rootUtil2.getElementsByTagName("SessionInfo");

			if(sessionInfoNodeList != null)
			{
				Element sessionInfoElem = (Element) sessionInfoNodeList.item(0);
				if(sessionInfoElem != null)
				{			 
					STATE = sessionInfoElem.getAttribute("State");
				
				}
			}
		}
		
		return STATE;
	}
	
	/**
	 * Without a parsable response or an Alert the defaults stand, so it returns true and sets
	 * editMessage to "Item Successfully Inserted".
	 */
	private boolean getEditStatus(String editResult) {
		
		Document doc = null;
		Element root = null;
		
		
		
		String iserror = "true";
		String message = "Item Successfully Inserted";
		boolean status = true;
		
		try {
			doc = SDMWebServiceUtil.parseXml(editResult);
			root = doc.getDocumentElement();
		} catch (Exception e) {
			
			// A parse failure is only printed; root stays null and the defaults decide the result.
			e.printStackTrace();
		}
		
		if(root != null)
		{
			
			NodeList AlertLst = root.getElementsByTagName("Alert");

			if(AlertLst != null)
			{
				Element alert = (Element) AlertLst.item(0);

				if(alert != null)
				{

					
					iserror = alert.getAttribute("iserror");
					System.out.println("iserror  : "+iserror);
					
					// Reads the text two levels below the Alert, so the Alert's first child must
					// itself have a child; otherwise this throws and the exception reaches the
					// catch in modifyPLMItemStatus.
					message = alert.getFirstChild().getFirstChild().getNodeValue();
					System.out.println("message  : "+message);

				}
			}
		}
		
		if(iserror.equals("false"))
		{
			status  = false;
		}
		else
		{
		 this.editMessage = message;
		 System.out.println("editMessage  : "+editMessage);
		}

		return status;
	}
	
	public String getEditMessage()
	{
		return editMessage;
	}
	
	
	/**
	 * Scans every element with tag xdProp anywhere in the document, nested ones included; the last
	 * one whose dbname equals dbLabel supplies the alias, and the result is empty when none match.
	 */
	private String getAliasForADBLabel(Document doc, String dbLabel, String xdProp)
	{
		
		Element rootUtil = doc.getDocumentElement();
		String label = "";

		if(rootUtil != null)
		{
			NodeList xDPropertylst = rootUtil.getElementsByTagName(xdProp);

			if(xDPropertylst != null)
			{
				String dbname = "";
				for(int j=0;j<xDPropertylst.getLength();j++)
				{
					Element xDProperty = (Element)xDPropertylst.item(j);

					

					if(xDProperty != null)
					{
						dbname = xDProperty.getAttribute("dbname");
						if (dbname.equals(dbLabel))
						{
							label = xDProperty.getAttribute("alias");
						}
					}

				}

				

			}
		}
		
		return label;
		
		
	}
	
/**
 * Looks only at the direct children of properties whose dbname equals parentDbLabel. The last
 * matching child's alias wins, and the result is empty when none match.
 */
String getAliasForADBLabel(Document doc, String dbLabel, String parentDbLabel,String xdProp)
	{
		
		Element rootUtil = doc.getDocumentElement();
		String label = "";

		if(rootUtil != null)
		{
			NodeList xDPropertylst = rootUtil.getElementsByTagName(xdProp);

			if(xDPropertylst != null)
			{
				String dbname = "";
				for(int j=0;j<xDPropertylst.getLength();j++)
				{
					Element xDProperty = (Element)xDPropertylst.item(j);

					

					if(xDProperty != null)
					{
						
						dbname = xDProperty.getAttribute("dbname");
						if (dbname.equals(parentDbLabel))
						{
							NodeList childNode =  xDProperty.getChildNodes();
							for (int k=0; k<childNode.getLength(); k++)
							{
								// Text nodes such as whitespace between elements are skipped by
								// mapping them to null.
								Element xDProperty1 = childNode.item(k) instanceof Element ? (Element)childNode.item(k) : null;
							if(xDProperty1 != null)
							{
								dbname = xDProperty1.getAttribute("dbname");
							if (dbname.equals(dbLabel))
							{
								label = xDProperty1.getAttribute("alias");
							}
							}
							}

						}

							

						}
					

				}

				

			}
		}
		
		return label;
		
		
	}

	
}
