/*
 * Drives the approval step of a workflow from a dialog. onCreate shows the request's domain and
 * comment from the "DATA" parameter. onOK takes the action chosen in lstAction (filled by
 * createActionLst) and the approver's comment, then resolves the workflow document's first input
 * to its real object. It updates that object's status through an SDM web service command when it
 * is an ENOVIDocument, and through SDMNciResultModel.modifyPLMItemStatus otherwise. The work item
 * is checked in only when that update succeeds; whether the update and check-in succeed or throw,
 * onOK unstacks the dialog and shows a completed or failed status message, while onCancel unstacks
 * without checking in.
 */
package com.lanvebex.sdmnciplugin;

import ca.galaxia.GalException;
import ca.galaxia.GalWFUtil;
import ca.galaxia.epm.relation.GalIORelCore;
import ca.galaxia.workflow.GalCommandHandler;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.services.register.WSRegisterManager;
import com.lanvebex.catjdialog.CATButton;
import com.lanvebex.catjdialog.CATComboBox;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDialogBox;
import com.lanvebex.catjdialog.CATDialogFrame;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATLabel;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATTextField;
import com.lanvebex.catjdialog.CATWebPartFrame;
import com.lanvebex.catjsystem.CATMessageCatalog;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;
import com.lanvebex.catjwsinfra.CATServiceManager;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVIDocument;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.lanvebex.pprnblcabase.controller.LCABaseDialogController;
import com.lanvebex.pprnblcabase.utils.LCAJDialogUtils;
import com.lanvebex.pprnblcabase.utils.Message;
import com.lanvebex.sdmwebservices.ISDMWebServices;
import com.lanvebex.sdmwebservices.types.Parameter;
import com.dassault_systems.ENOVSDMWebClient.adapter.util.SDMUtil;
import com.ibm.workflow.api.ExecutionService;

import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class SdmNCICEApprovalController extends LCABaseDialogController {
	public CATTextField						item;
	public CATTextField						project;
	public CATTextField						description;
	public CATTextField						ce_comments;
	public CATTextField						ItemType;
	public CATFrame							frmApprover;
	public CATLabel							lblTitle;
	public CATWebPartFrame					webFrmPartInfo;
	public CATFrame							frmPart;
	public CATLabel							lblDomainName;
	public CATTextField						PLMDomain;
	public CATLabel							lblReqComment;
	public CATTextField						reqComments;
	public CATWebPartFrame					webFrmApprover;
	public CATFrame							frmApproverInfo;
	public CATLabel							lblComments;
	public CATTextField						comments;
	public CATLabel							lblAction;
	public CATComboBox						lstAction;
	public CATButton						btnSubmit;
	public CATDialogBox						dlgApprover;
	public CATDialogFrame					dlgFrmApprover;
	public CATFrame							frmPartPromote;
	private String							oid;
	private String 							pOID;
	/**
	 * Shared static trace monitor named "SDMLog"; the part-promote controller uses the same
	 * monitor name.
	 */
	public static CATIMonitor trace = CATMonitorManager.get("SDMLog");
	ENOVIDataObject							objs[] = new ENOVIDataObject[1];
	String									uuid = "";
	boolean									workflowCheckIn = false;
	String									activityName = "";
	private static final String				TRACE_NAME = "SdmNCIPartPromote.Workflow";
	private static final String 			MSG_FILE = "GalECRErrorMessages";
	/**
	 * Taken from the session that is current when the controller is constructed, so status
	 * messages come from that session's catalog.
	 */
	private CATMessageCatalog				messageCatalog = CATSession.getCurrentSession().getMessageCatalog();

	/* (non-Javadoc)
	 * @see com.lanvebex.pprnblcabase.controller.LCABaseDialogController#onCreate(com.lanvebex.catjdialog.CATDialog, com.lanvebex.catjdialog.CATNotification, java.lang.Object)
	 */
	public void onCreate(CATDialog source, CATNotification event, Object extra) {
		// Runs init, then the base onCreate, then populateDialog. Any exception from them is only
		// printed and not rethrown, so fields filled before the failure keep their values.
		try {
			
			init(source, event, extra);					
			trace.traceText("***********************in create********************");
			super.onCreate(source, event, extra);
			// The "DATA" parameter must be a Hashtable; any other type throws ClassCastException,
			// which the surrounding catch only prints.
			populateDialog((Hashtable) getParameter("DATA"));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* (non-Javadoc)
	 * @see com.lanvebex.pprnblcabase.controller.LCABaseDialogController#onOK(com.lanvebex.catjdialog.CATDialog, com.lanvebex.catjdialog.CATNotification, java.lang.Object)
	 */
	public void onOK(CATDialog source, CATNotification event, Object extra) {
		try {			
			String action = null;
			// Check-in payload: the selected action and the approver's comment, passed unchanged
			// to checkinWorkItem below.
			Hashtable data = new Hashtable();
			Enumeration comps = frmApproverInfo.getChildren();
			data.put("action", lstAction.getSelection());
			data.put("comments", comments.getText());
						
			// Any selection other than "Approve" (case ignored) counts as a rejection. A null
			// selection throws NullPointerException and ends in the submission-failed message.
			action = lstAction.getSelection();
			
			if(action.equalsIgnoreCase("Approve")){
				trace.traceText("approved");
			}else{
				trace.traceText("rejected");
			}  
			
			// The execution service is kept for the check-in below. The user passed to check-in
			// comes from the logon token, not from userID().
			ExecutionService exeObj = GalWFUtil.getServiceFromHash();
			String userId = exeObj.userID();
			
			ENOVILogonToken token = LCAJDialogUtils.getLogonToken(source);
			ENOVIDataObject[] inputs = null;
			// The dialog's document string is resolved to its data object, and that object to its
			// workflow input objects.
			ENOVIDataObject object =getDataObject(CATDocumentManager.getDocument(source)); 
			inputs=GalIORelCore.getInstance().getInputObject(object,token);
			// Only the first input and its first real object are used. Empty arrays throw, and the
			// submission-failed message is then shown.
			ENOVIDataObject[] realObject =GalIORelCore.getRealIOObject(inputs[0], token);
			
			Object realInterface = realObject[0].getInterface();
			// Starts as an error so that check-in happens only when a branch below proves the
			// status change succeeded.
			boolean isError = true;
			SDMNciResultModel sdmNciModel = new SDMNciResultModel();
			// Documents are updated through the SDM web service: "Approve" maps to APPROVED and
			// any other action to UNAPPROVED.
			if(realInterface instanceof ENOVIDocument ){
				String actionName = "APPROVED";
				if(!action.equalsIgnoreCase("Approve")){
					actionName = "UNAPPROVED";
				}
				trace.traceText("instanceof  ENOVIDocument");
				ENOVIDocument document = (ENOVIDocument) realInterface;
				// The first 19 characters of the document URL are dropped before the portal UID is
				// parsed. A shorter URL throws StringIndexOutOfBoundsException and leads to the
				// submission-failed message.
				PortalUID portalUID = PortalUID.getPortalUID(document.getURL().toString().substring(19));
				String uid = portalUID.getUID();
				
				System.out.println("UUID :: " + uid);
				Hashtable portalidtbl = SDMUtil.parsePortalID(uid);

				// The "II" entry of the parsed portal id is the item id sent as ITEMID; if it is
				// missing, null is passed to the Parameter.
				String objectId = (String) portalidtbl.get("II");      				
				
    			// The call authenticates with the registered session token for "SDMAdapter" and
    			// asks the SDMNCIPage handler to run modifyInternalItemStatus on that item with
    			// the mapped action.
    			ISDMWebServices webSvc = (ISDMWebServices) CATServiceManager.getInstance().findService("urn:com:lanvebex:SDMWebServicesImpl:SDMWebServicesWS:SDMWebServicesImpl");
    			String result = webSvc.executeCommand(WSRegisterManager.getRegisterManager(_session).getSessionToken("SDMAdapter"), new Parameter[]{new Parameter("page", "SDMNCIPage"), 
    					new Parameter("EVENT", "modifyInternalItemStatus"), new Parameter("ITEMID", objectId),new Parameter("ACTION", actionName)});
    			trace.traceText("result :: " + result);
				
    			// The service response never needs a DOCTYPE; refusing it keeps external entities out
    			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    			DocumentBuilder db = dbf.newDocumentBuilder();
    			InputSource is = new InputSource(new StringReader(result));
    			Element root = db.parse(is).getDocumentElement();  				
    			// Only the first COMMITED element's first child text is read. With no such element
    			// the message stays "false", and an element with no child throws
    			// NullPointerException from getFirstChild().
    			NodeList lst = root.getElementsByTagName("COMMITED");

    			String message = "false";
    			if(lst != null){
    				System.out.println("lst length :: " + lst.getLength());
    				Node node0 = lst.item(0);
    				if(node0 != null)
	        			message = node0.getFirstChild().getNodeValue();
		    	}
    				
    			trace.traceText("message :: " + message);
    			// Exact, case-sensitive match: "true" clears the error, while "TRUE" or " true"
    			// keeps it.
    			if(message.equals("true"))
    				isError = false;

    		}else{
				// Objects that are not documents are identified by their V_ID and V_version
				// attributes and receive the raw action text, such as "Approve" or "Reject".
				String vid = (String)realObject[0].getAttrValue("V_ID");
				String vVersion = (String)realObject[0].getAttrValue("V_version");
				trace.traceText("v_id  " +vid);
				trace.traceText("v_version  " +vVersion);
				// The return value of modifyPLMItemStatus is stored as the error flag, so true
				// here means the update failed and check-in is blocked.
				isError = sdmNciModel.modifyPLMItemStatus(vid, vVersion, action);
			}
						
			// The work item id comes from the "OID" dialog parameter, and the user comes from the
			// base controller's logon token.
			if(!isError)
				workflowCheckIn = GalCommandHandler.getInstance().checkinWorkItem(exeObj, (String)this.getParameter("OID"), data, this.getLogonToken().getUserId());
			else{
				// On failure only the model's edit message is traced; the user sees the generic
				// submission-failed text.
				String message = sdmNciModel.getEditMessage();
				trace.traceText("Error Message ::" +  message);
			}
						
		    Message message = null;
			String msg = null;
			
			// The check-in flag, not isError, chooses the message, so both a failed status update
			// and a check-in that returns false report submission failure.
			if (workflowCheckIn)
			{
				trace.traceText("Workitem " + this.getParameter("OID")+ " successfully checked in");
				msg = messageCatalog.get("CESBulkNCIApproval", "WORKFLOW_COMPLETED");
				message = new Message(msg, 3);
			}
			else
			{
				msg = messageCatalog.get("CESBulkNCIApproval", "WORKFLOW_SUBMISSION_FAILED");
				message = new Message(msg, 4);
			}
			
			// The dialog is unstacked before the status message is shown; both catch blocks below
			// keep the same order.
			this.unstack();
			
			LCAJDialogUtils.showStatusMessage(source, message);
		} catch (GalException e) {
			e.printStackTrace();
			workflowCheckIn = false;
			trace.traceText("Message :"+e.getMessage());
			this.unstack();
			LCAJDialogUtils.showStatusMessage(source, new Message(messageCatalog.get("CESBulkNCIApproval", "WORKFLOW_SUBMISSION_FAILED"), 4));
		} catch (Exception e) {
			e.printStackTrace();
			workflowCheckIn = false;
			trace.traceText("Message :"+e.getMessage());
			this.unstack();
			LCAJDialogUtils.showStatusMessage(source, new Message(messageCatalog.get("CESBulkNCIApproval", "WORKFLOW_SUBMISSION_FAILED"), 4));
		}
	}
	
	public void createActionLst(CATDialog source, CATNotification event, Object extra){
		// onOK compares the selection only with "Approve", so this label must stay in step with
		// that comparison.
		lstAction.addItem("Approve");
		lstAction.addItem("Reject");
	}
	
	/******************************************************************************************
	* Function to set the title of the Dialog Frame
	 * @param source The Dialog that raises the action
	 * @param event  The event that needs to be notified
	 * @param extra  An extra parameter
	 ******************************************************************************************/    
	public void setTitle(CATDialog source, CATNotification event, Object extra)
	{
		dlgFrmApprover.setTitle(" Request for Approval ");
	}

	/* (non-Javadoc)
	 * @see com.lanvebex.pprnblcabase.controller.LCABaseDialogController#onCancel(com.lanvebex.catjdialog.CATDialog, com.lanvebex.catjdialog.CATNotification, java.lang.Object)
	 */
	public void onCancel(CATDialog source, CATNotification event, Object extra) {
		// Closes the dialog without any status change or work item check-in.
		CATDocumentManager docMgr = CATDocumentManager.getDocumentManager(source);
		docMgr.unstack();
	}

	/*******************************************************************************
	 *  Function to populate the dialog with the provided values in alist variable
	 *  @alist: List with the values to be displayed in the dialog
	 *******************************************************************************/
	private void populateDialog(Hashtable alist)
	{
			trace.traceText("alist in populate dialog::"+alist);
			// A null table leaves both fields untouched, and so does a missing key.
			if (alist != null)
			{
				// Values must be Strings. "project" and "description" are the keys
				// SdmNCIPartPromoteController.onOK puts into its check-in data.
				Object projectObj	 = alist.get("project");
				Object descriptionObj = alist.get("description");
				
				
				if (projectObj != null) {
					 // The project value goes to the PLMDomain field, and the description goes to
					 // the request-comment field.
					 PLMDomain.setText((String)projectObj);
					
				}
				if (descriptionObj != null) {
					 reqComments.setText((String)descriptionObj);
						
				}
				}
		    
	}

}
