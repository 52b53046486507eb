/*
 * Collects the inputs of a component introduction from a dialog and checks in the matching
 * workflow work item. onOK builds a Hashtable from every named text field and combo box in
 * frmProjSpecs and every named text field in frmComments. It then sets "project", "description"
 * and "isCEApproval" and checks in the work item whose id it parses from the dialog's document
 * string, closing the dialog only when check-in succeeds. For the project value,
 * displayValidValues prepares session properties for an SDM_ENG_PROJECT query and activates a
 * QueryBuilder command window against txtProject; createValidValuesPopUp sets up the link that
 * offers it.
 */
package com.lanvebex.sdmnciplugin;

import ca.galaxia.GalWFUtil;
import ca.galaxia.epm.relation.GalIORelCore;
import ca.galaxia.workflow.GalCommandHandler;

import com.lanvebex.PPRNBbase.query.PPRCriteria;
import com.lanvebex.catjdialog.CATButton;
import com.lanvebex.catjdialog.CATComboBox;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDialogBox;
import com.lanvebex.catjdialog.CATDialogFrame;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATLabel;
import com.lanvebex.catjdialog.CATLink;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATSessionManager;
import com.lanvebex.catjdialog.CATTextField;
import com.lanvebex.catjdialog.CATWebPartFrame;
import com.lanvebex.catjsystem.CATMessageCatalog;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.lanvebex.pprnblcabase.controller.LCABaseDialogController;
import com.lanvebex.pprnblcabase.utils.LCAJDialogUtils;
import com.ibm.workflow.api.ExecutionService;

import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class SdmNCIPartPromoteController extends LCABaseDialogController {
	public CATTextField 							item;
	public CATTextField 						project;
	public CATTextField 						description;
	public CATTextField 						ce_comments;
	public CATFrame								frmPartPromote;
	public CATLabel 								lblTitle;
	public CATButton								btnSumbit;
	public CATButton								btnCancel;
	public CATDialogBox 							NCIPartPromote;
	public CATWebPartFrame 						webFrmProj;
	public CATFrame 								frmProjSpecs;
	private CATSession 					_session;
	private String								dbNameItmCls = "CDM_LINK";
	private String 						configItem = "DETAIL";
	private HashMap								itmAttrVal;
	public CATDialogBox					dlgPartPromote;
	public CATDialogFrame 				dlgFrmPartPromote;
	public CATLabel								lblItemId;
	public CATTextField							ItemId;
	public CATLabel								lblItemType;
	public CATTextField							ItemType;
	public CATLabel								lblRevision;
	public CATTextField							Revision;
	public CATLabel							lblPLMDomain;
 	public CATLabel 							lblPLMItemId;
	public CATTextField 						PLMItemId;
	public CATLabel								lblPLMRevision;
	public CATTextField 						PLMRevision;
	public CATLabel 							lblProject;
	public CATTextField 						Project;
	public CATFrame 							frmComments;
	public CATTextField 						Comments;
	public CATLabel 							lblComments;
	public CATWebPartFrame 					webfrmComments;
	private String								oid;
	private String 								pOID;
	ENOVIDataObject								objs[] = new ENOVIDataObject[1];
	String										uuid = "";
	boolean										workflowCheckIn = false;
	String										activityName = "";
	private static final String					TRACE_NAME = "SdmNCIPartPromote.Workflow";
	private static final String 				MSG_FILE = "GalECRErrorMessages";
	/**
	 * Same "SDMLog" monitor name as the approval controller; the methods here print to standard
	 * output instead.
	 */
	public static CATIMonitor 	_trace = CATMonitorManager.get("SDMLog");
	/**
	 * Catalog of the session that is current at construction; it supplies the project link
	 * tooltip.
	 */
	CATMessageCatalog msgCatalog = CATSession.getCurrentSession().getMessageCatalog();

	
	
	public void createPorjAttrr(CATDialog source, CATNotification event, Object extra){
		
	}
	/* (non-Javadoc)
	 * @see com.lanvebex.pprnblcabase.controller.LCABaseDialogController#onCreate(com.lanvebex.catjdialog.CATDialog, com.lanvebex.catjdialog.CATNotification, java.lang.Object)
	 */
	public void onCreate(CATDialog source, CATNotification event, Object extra) {
		// Exceptions from init or the base onCreate only have their message printed, and the oid
		// field is then left unset.
		try {
			
			init(source, event, extra);
			super.onCreate(source, event, extra);

			
			// onOK does not read this field: it declares a local oid parsed from the document
			// string, which shadows it.
			oid = (String)this.getParameter("OID");
						
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}

	/* (non-Javadoc)
	 * @see com.lanvebex.pprnblcabase.controller.LCABaseDialogController#onOK(com.lanvebex.catjdialog.CATDialog, com.lanvebex.catjdialog.CATNotification, java.lang.Object)
	 */
	public void onOK(CATDialog source, CATNotification event, Object extra) {
		try {
			Hashtable data = new Hashtable();
			Class obj = this.getClass();
			Field[] fields = obj.getDeclaredFields();
			System.out.println("clas1::"+obj);	
			System.out.println("fields::"+fields);
			System.out.println("fields.length::"+fields.length);
			
			// Each CATTextField or CATComboBox child with a non-empty name adds its name mapped to
			// its text or selection. Unnamed children and other component types are skipped, and a
			// later child with the same name overwrites an earlier one.
			Enumeration frame = frmProjSpecs.getChildren();
			if (frame != null) {
				Object textfldObj = null;
				CATComboBox comboboxObj=null;
				System.out.println("frame::"+frame);
				String txtName =null;
				while (frame.hasMoreElements()) 
				{
					textfldObj = frame.nextElement();
					System.out.println("textfldObj::"+textfldObj);
					if(textfldObj!=null){
						if(textfldObj instanceof CATTextField){
							CATTextField txtfield =(CATTextField)textfldObj;
							txtName = txtfield.getName();
							if(txtName==null || txtName.equals("")){
								continue;
							}
							System.out.println("txtName::"+txtName);
							String value = txtfield.getText();
							System.out.println("value::"+value);
							// Hashtable rejects null values, so a field whose text is null throws
							// NullPointerException here and the whole check-in is abandoned.
							data.put(txtName,value);
						}
						else if(textfldObj instanceof CATComboBox){
							comboboxObj=(CATComboBox)textfldObj;
							txtName = comboboxObj.getName();
							if(txtName==null || txtName.equals("")){
								continue;
							}
							System.out.println("txtName::"+txtName);
							// If getSelection() returns null, the put below throws
							// NullPointerException, just as a null text does.
							String value = comboboxObj.getSelection();
							System.out.println("value::"+value);
							data.put(txtName,value);
						}
					}
				}
			}
			// Only text fields are read from frmComments; combo boxes there are ignored.
			Enumeration frameProm = frmComments.getChildren();
			if (frameProm != null) {
				Object textfldObj = null;
				
				System.out.println("frame::"+frameProm);
				String txtName =null;
				while (frameProm .hasMoreElements()) 
				{
					textfldObj = frameProm .nextElement();
					System.out.println("textfldObj::"+textfldObj);
					if(textfldObj!=null){
						if(textfldObj instanceof CATTextField){
							CATTextField txtfield =(CATTextField)textfldObj;
							txtName = txtfield.getName();
							if(txtName==null || txtName.equals("")){
								continue;
							}
							System.out.println("txtName::"+txtName);
							String value = txtfield.getText();
							System.out.println("value::"+value);
							data.put(txtName,value);
						}
						
					}
				}
			}
			// These puts come after both loops, so they replace any entry added by a child named
			// "project" or "description". For example, a frmProjSpecs field named "project"
			// holding "A" ends up with txtProject's text.
			data.put("project", txtProject.getText());
			data.put("description", Comments.getText());
			// Constant flag added to every check-in made from this dialog.
			data.put("isCEApproval", "yes");
			System.out.println("hash::"+data);
			ExecutionService exeObj = GalWFUtil.getServiceFromHash();
			System.out.println("service::"+exeObj);
			// Unlike the approval controller, this check-in uses the execution service's userID(),
			// not the logon token's user.
			String userId = exeObj.userID();
			
			ENOVILogonToken token = LCAJDialogUtils.getLogonToken(source);
			System.out.println("login user ::" +token.getUserId());
			System.out.println("hash::"+data);
			System.out.println("instance "+GalCommandHandler.getInstance());
			String _document=CATDocumentManager.getDocument(source);
			System.out.println("_document "+_document);
			ENOVIDataObject enoObj =null;
			enoObj=getDataObject(_document);
			ENOVIDataObject inputObjects[] =GalIORelCore.getInstance().getInputObject(enoObj,token);
			System.out.println("enoObj.length  "+inputObjects.length);
			// The document string is split on ";", and each token containing "OID" sets oid to
			// that token minus its first four characters; for example, "OID=W42" gives "W42". The
			// last such token wins, no match leaves oid null, and a matching token shorter than
			// four characters, such as "OID", throws.
			StringTokenizer tokenizer = new StringTokenizer(_document, ";");
			String oid =null;
			String temp="";
			if(tokenizer != null){
				while(tokenizer.hasMoreTokens()){
					temp = tokenizer.nextToken();
					if(temp.indexOf("OID")!=-1){
						oid=temp.substring(4);
						System.out.println("oid::"+oid);
					}
					
				}
			}
			System.out.println("oid out side::"+oid);
			// Check-in sends the collected data under the parsed work item id.
			workflowCheckIn = GalCommandHandler.getInstance().checkinWorkItem(exeObj, oid, data, userId);
			// The dialog closes only on a successful check-in; a false result leaves it open with
			// no message.
			if (workflowCheckIn)
				unstack();
			
		} catch (Exception e) {
			// Any failure is printed and clears workflowCheckIn, and the dialog stays open.
			e.printStackTrace();
			workflowCheckIn = false;
		} 
	}
	
	
	/* (non-Javadoc)
	 * @see com.lanvebex.pprnblcabase.controller.LCABaseDialogController#onCancel(com.lanvebex.catjdialog.CATDialog, com.lanvebex.catjdialog.CATNotification, java.lang.Object)
	 */
	public void onCancel(CATDialog source, CATNotification event, Object extra) {
		// Closes the dialog without checking in the work item.
		CATDocumentManager.getDocumentManager(source).unstack();
	}

	private void populateDialog(Hashtable alist)
	{
	    
	}
	public void setTitle(CATDialog source, CATNotification event, Object extra)
	{
		System.out.println("in set title");
		// Guarded because the frame field can be null, in which case no title is set.
		if (dlgFrmPartPromote != null)
			dlgFrmPartPromote.setTitle("New Component Introduction 1/1");
	}
	
	
	public CATTextField txtProject;
	public CATLink lnkProject;

	/**
	 * Prepares the session for a project query. A fresh PPRCriteria replaces any earlier one and
	 * selectedConfig is cleared. Both the query class and the owning class are SDM_ENG_PROJECT,
	 * and the column id and the String data type are set as volatile properties.
	 */
	public void displayValidValues(CATDialog source, CATNotification event, Object extra) {
		PPRCriteria testObj=new PPRCriteria();
		source.getSession().setProperty("CURRENT_PPR_CRITERIA",testObj);
		source.getSession().setProperty("selectedConfig",null);
		source.getSession().setProperty("queryXDClass","SDM_ENG_PROJECT");
		source.getSession().setProperty("owningXDClass","SDM_ENG_PROJECT");
		source.getSession().setVolatileProperty("COLUMN_OBJ_ID","P210443");
		source.getSession().setVolatileProperty("DATA_TYPE", "String");
		// An existing QueryBuilder window is reused after being unstacked; otherwise a new one is
		// created. Either way it is then activated with txtProject's path.
		CATSessionManager cmdMgr=CATSessionManager.getSessionManager(txtProject.getSession());
		CATDocumentManager pQueryBuilderWindow =null;
		pQueryBuilderWindow=cmdMgr.getCommandWindow("QueryBuilder");
		if(pQueryBuilderWindow==null){
			pQueryBuilderWindow=cmdMgr.newCommandWindow("QueryBuilder",true);
		}else{
			pQueryBuilderWindow.unstack();
		}
		
	
		pQueryBuilderWindow.activate("QueryBuilder",txtProject.getPath());
	}

	public void createValidValuesPopUp(CATDialog source, CATNotification event,
			Object extra)
	{
		// Gives the project link an icon, a tooltip from the "SDMLink" catalog set, and a null
		// title.
		lnkProject.setImage("popup.gif");
		lnkProject.setTooltip(msgCatalog.get("SDMLink", "Link.ToolTip"));
		lnkProject.setTitle(null);
	}
	
}
