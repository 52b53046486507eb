/*
 * Dialog controller that, when the user confirms, finds a handler class by name in a message
 * catalog and passes it the dialog's data slots. onOK keeps the inherited _dataSlots reference,
 * runs the base OK handling, then looks up a class name for the current process and activity, with
 * a process-wide key as fallback. If that class loads and implements NCIEPMAdapter, it gets the
 * map through getDatastructure and then its onOK. Cancel unstacks the dialog from its document
 * manager.
 */
package com.lanvebex.nciepmcontroller;

import ca.galaxia.controller.EPMBaseDialogController;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDialogFrame;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATWebPartFrame;
import com.lanvebex.catjsystem.CATMessageCatalog;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

import java.util.HashMap;
import java.util.Hashtable;

public class NCIEPMController extends EPMBaseDialogController
{

  public CATWebPartFrame webFrmItemAttr;
  public CATFrame frmItemProjAttr, frmItemAttr, NCIItemProjAttr;
  public CATDialogFrame CESBulkNCIFrm;
  public CATSession _session;
  /**
   * Field initializers run before either constructor body, so a current session must exist when
   * this controller is created.
   */
  private CATMessageCatalog messageCatalog = CATSession.getCurrentSession().getMessageCatalog();
  public static CATIMonitor trace = CATMonitorManager.get("SDMLog");
  
  public String itemIdDispName = "";
  
  //Data objects
  private ENOVIDataObject[] _plmObjects = null;
  private CATDialog _iDialog;
  private boolean isFirst = true;
  
  /**
   * iDialog must be non-null; iName is not used.
   */
  public NCIEPMController(CATDialog iDialog, String iName)
  {
    _session = iDialog.getSession();
  }
  
  public NCIEPMController()
  {
    _session = CATSession.getCurrentSession();
  }
  
  public void onCancel(CATDialog iDialog, CATNotification iEvt, Object iObj)
  {
    CATDocumentManager.getDocumentManager(iDialog).unstack();
  }
  
  /**
 * Method onCreate.
 * @param iDialog
 * @param iEvt
 * @param iObj
 */
public void onCreate(CATDialog iDialog, CATNotification iEvt, Object iObj)
  {
    super.onCreate(iDialog, iEvt, iObj);
   }
  
  /**
 * Method onOK.
 * @param iDialog
 * @param iEvt
 * @param iObj
 */
public void onOK(CATDialog iDialog, CATNotification iEvt, Object iObj)
  {
	  HashMap datastructure = _dataSlots;
	  super.onOK(iDialog, iEvt, iObj);
	  System.out.println("processName "+this._processName);
	  System.out.println("_activityName "+this._activityName);
	  // For process P and activity A the SDMNCI catalog is asked for "P.A" first, then for "P.*".
	  String key = this._processName+"."+this._activityName;
	 
	  String adapterClassName = messageCatalog.get("SDMNCI",key);
	  
	  if(adapterClassName ==null){
		 String  processKey = this._processName+".*";
		 adapterClassName =  messageCatalog.get("SDMNCI",processKey);
		 
		 if(adapterClassName ==null){
			 System.out.println("No adpater class for this workitem");
		 }
	  }
	  
	  NCIEPMAdapter adapter = null;
	  
	  if(adapterClassName!=null){
		  
		  try {
			// The class needs a public no-argument constructor. If it is not an NCIEPMAdapter, or
			// reflection fails, adapter stays null and OK finishes without calling any handler.
			Object obj = Class.forName(adapterClassName).newInstance();
			
			if(obj instanceof NCIEPMAdapter){
				adapter = (NCIEPMAdapter)obj;
			}
			
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	  }
	  
	  if(adapter!=null)
	  {    
		  adapter.getDatastructure(datastructure);
		  adapter.onOK();
	  }
  }

  public Hashtable updateContainer(Hashtable containerData){
	  return null;
  }

}
