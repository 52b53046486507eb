/*
 * Controller for a dialog in which a user approves or rejects a workflow work item. onCreate fills
 * the PLM domain and request comment fields from the "DATA" parameter, and createActionLst offers
 * Approve and Reject. onOK collects the named text fields, the comments and the chosen action into
 * a Hashtable. It then resolves the dialog's document to its input object's real object, passes
 * that object's V_ID and V_version with the action to SDMNciResultModel, and checks the work item
 * in, closing the dialog only if check-in succeeds. onCancel closes the dialog without any of
 * these calls.
 */
package com.lanvebex.sdmnciplugin;

import ca.galaxia.GalException;
import ca.galaxia.GalWFUtil;
import ca.galaxia.epm.relation.GalIORelCore;
import ca.galaxia.workflow.GalCommandHandler;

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
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.lanvebex.pprnblcabase.controller.LCABaseDialogController;
import com.lanvebex.pprnblcabase.utils.LCAJDialogUtils;
import com.ibm.workflow.api.ExecutionService;

import java.util.Enumeration;
import java.util.Hashtable;

public class SdmPPNCICEApprovalController extends LCABaseDialogController {

	public CATTextField item;

	public CATTextField project;

	public CATTextField description;

	public CATTextField ce_comments;
	public CATTextField ItemType;
	public CATFrame frmApprover;
	public CATLabel lblTitle;
	public CATWebPartFrame webFrmPartInfo;
	public CATFrame frmPart;
	public CATLabel lblDomainName;
	public CATTextField PLMDomain;
	public CATLabel lblReqComment;
	public CATTextField reqComments;
	public CATWebPartFrame webFrmApprover;
	public CATFrame frmApproverInfo;
	// FRAME ELEMENTS
	public CATLabel lblComments;
	public CATTextField comments;
	public CATLabel lblAction;
	public CATComboBox lstAction;
	public CATButton btnSubmit;

	public CATDialogBox dlgApprover;
	public CATDialogFrame dlgFrmApprover;
	public CATFrame frmPartPromote;
	private String oid, pOID;
	ENOVIDataObject objs[] = new ENOVIDataObject[1];
	String uuid = "";

	/**
	 * Holds the result of the last check-in from onOK; any exception there resets it to false.
	 */
	boolean workflowCheckIn = false;
	String activityName = "";

	private static final String TRACE_NAME = "SdmNCIPartPromote.Workflow";
	private static final String MSG_FILE = "GalECRErrorMessages";

	public SdmPPNCICEApprovalController() {

	}

	public void onCreate(CATDialog dialog, CATNotification evtdata, Object usrdata) {
		try {

			// Any exception in these steps, including a DATA parameter that is not a Hashtable, is
			// printed and the dialog stays as far as it got.
			init(dialog, evtdata, usrdata);
			System.out.println("***********************in create********************");
			super.onCreate(dialog, evtdata, usrdata);
			populateDialog((Hashtable) getParameter("DATA"));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onOK(CATDialog dialog, CATNotification evtdata, Object usrdata) {
		try {
			Hashtable hash = new Hashtable();
			// Only CATTextField children with a non-empty name are collected, keyed by name; a
			// later field with the same name overwrites an earlier one.
			Enumeration frame = this.frmApproverInfo.getChildren();
			String name = null;
			String value = null;
			if (frame != null) {
				System.out.println("frame::" + frame);
				while (frame.hasMoreElements()) {
					Object textfldObj = frame.nextElement();
					System.out.println("textfldObj::" + textfldObj);
					if ((textfldObj != null) && (textfldObj instanceof CATTextField)) {
						CATTextField txtField = (CATTextField) textfldObj;
						name = txtField.getName();
						if ((name != null) && (!name.equals(""))) {
							System.out.println("txtName::" + name);
							value = txtField.getText();
							System.out.println("value::" + value);
							hash.put(name, value);
						}
					}
				}
			}
			// These two keys are put after the loop, so they overwrite any frame field named
			// "comments" or "action".
			hash.put("comments", comments.getText());
			hash.put("action", lstAction.getSelection());
			System.out.println("hash after populating::" + hash);
			// The action only chooses which line is printed here; the raw selection string is what
			// goes into the hash and to the model.
			String action = lstAction.getSelection();
			if (action.equalsIgnoreCase("Approve"))
				System.out.println("approved");
			else
				System.out.println("rejected");

			System.out.println("hash::" + hash);
			ExecutionService service = GalWFUtil.getServiceFromHash();
			service.userID();
			ENOVILogonToken token = LCAJDialogUtils.getLogonToken(dialog);
			System.out.println("login user ::" + token.getUserId());
			System.out.println("hash::" + hash);
			System.out.println("instance " + GalCommandHandler.getInstance());

			// The dialog's document is resolved to its data object, then to its input objects, and
			// the first of these to its real object. An empty array at either step throws and is
			// handled by the catch, leaving workflowCheckIn false.
			String _document = CATDocumentManager.getDocument(dialog);

			System.out.println("_document " + _document);
			ENOVIDataObject dataObj = this.getDataObject(_document);

			ENOVIDataObject dataObjs[] = GalIORelCore.getInstance().getInputObject(dataObj, token);

			ENOVIDataObject realObject[] = GalIORelCore.getRealIOObject(dataObjs[0], token);

			String v_id = (String) realObject[0].getAttrValue("V_ID");
			String v_version = (String) realObject[0].getAttrValue("V_version");

			System.out.println("v_id  " + v_id);
			System.out.println("v_version  " + v_version);

			SDMNciResultModel sdmNciModel = new SDMNciResultModel();
			// The model call comes before check-in, so it has already run even if check-in later
			// fails.
			sdmNciModel.modifyPLMItemProjectsStatus(v_id, v_version, action);

			// The work item is identified by the "OID" parameter, and the user ID comes from the
			// base class's logon token, not the token read from the dialog above.
			workflowCheckIn = GalCommandHandler.getInstance().checkinWorkItem(service,
					(String) this.getParameter("OID"), hash, getLogonToken().getUserId());
			if (workflowCheckIn) {
				System.out.println("Workitem " + this.getParameter("OID") + " successfully checked in");
				// The dialog is closed only after a successful check-in; on failure it stays open.
				unstack();
			}
		} catch (GalException ex) {
			ex.printStackTrace();
			workflowCheckIn = false;
			System.out.println("Message :" + ex.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			workflowCheckIn = false;
			System.out.println("Message :" + ex.getMessage());
		}
	}

	public void onCancel(CATDialog dialog, CATNotification evtdata, Object usrdata) {
		// Cancel closes the dialog through its document manager without checking in the work item
		// or calling the model.
		CATDocumentManager.getDocumentManager(dialog).unstack();
	}

	/**
	 * *******************************************************************************
	 * FUNCTION NAME createActionLst() DESCRIPTION Populate the Action List
	 * *******************************************************************************
	 */
	public void createActionLst(CATDialog dialog, CATNotification evtdata, Object usrdata) {
		// Create the Approve and Reject list
		this.lstAction.addItem("Approve");
		this.lstAction.addItem("Reject");
	}

	/**
	 * *******************************************************************************
	 * FUNCTION NAME setTitle() DESCRIPTION To set the title of dialog box
	 * *******************************************************************************
	 */
	public void setTitle(CATDialog dialog, CATNotification evtdata, Object usrdata) {
		this.dlgFrmApprover.setTitle(" Request for Approval ");
	}

	/**
	 * *******************************************************************************
	 * FUNCTION NAME populateDialog() DESCRIPTION Populate attribute information on
	 * dialog boxes
	 * 
	 * *******************************************************************************
	 */
	private void populateDialog(Hashtable aList) {
		System.out.println("alist in populate dialog::" + aList);
		if (aList != null ) {
			// The "project" value fills the PLMDomain field and "description" fills reqComments. A
			// missing key leaves its field untouched, and a non-String value throws
			// ClassCastException, which onCreate catches.
			Object PLMDomainObj = aList.get("project");
			Object descriptionObj = aList.get("description");
			if(PLMDomainObj != null )
			{
				this.PLMDomain.setText((String) PLMDomainObj);

			}
		
			if(descriptionObj != null ) {
				this.reqComments.setText((String) descriptionObj);
			}
			
		}
	}

}
