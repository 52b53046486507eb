/*
 * Builds an XML request that asks a workflow engine to create and start an instance of a named
 * process template, linked to one or more related objects, and puts it as one message on a fixed
 * IBM MQ queue. Each createAndStartWorkflow overload picks a builder for its kind of input, passes
 * "Yes" and keepName false, and hands the resulting string to instantiateWF. The builders return
 * null when building throws. No state is kept between calls: each put opens and closes its own
 * queue manager connection.
 */
package com.lanvebex.sdmnciplugin;

import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.ibm.mq.MQC;
import com.ibm.mq.MQException;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import java.io.IOException;

public class SdmNciPlugin {


	// This method will create Input Workflow Message and submit it to the Queue.
	public boolean createAndStartWorkflow(ENOVIDataObject dataObject, String userContext, String procTemplName,
			String procInstName) {
		// The result is whether instantiateWF put the message; it prints its own failures.
		String uuid = dataObject.getObjectUUID();
		// createMessage builds the portal UID from the UUID and writes the fixed type
		// ENOVIA_VPMPartVersion; the objType argument does not appear in the text.
		String procInputData = createMessage("Yes", userContext, procTemplName, procInstName, false, uuid,
				dataObject.getObjectType());
		return instantiateWF(procInputData);
	}

	public boolean createAndStartWorkflow(ENOVIDataObject dataObjs[], String userContext, String procTemplName,
			String procInstName) {
		// All objects go into one message, one RelatedObj entry per array element, in array order.
		String procInputData = createMessage("Yes", userContext, procTemplName, procInstName, false, dataObjs);
		return instantiateWF(procInputData);
	}

	public boolean createAndStartWorkflow(String dataObjects, String userContext, String procTemplName,
			String procInstName, String objectType) {

		// Here dataObjects is a single portal UID that is written as given, without the prefix or
		// suffix, and objectType is written as the object type.
		String procInputData = createMessageForII("Yes", userContext, procTemplName, procInstName, false, dataObjects,
				objectType);
		return instantiateWF(procInputData);
	}

	// This method will create Input Workflow message for one Part Version.
	public String createMessage(String responseRequired, String userContext, String procTemplName, String procInstName,
			boolean keepName, String uuid, String objType) {
		String inputMsg = null;
		try {

			// For example, uuid "A1" gives ObjectPortalUID "UID/ENOVIA/default/A1.Part".
			// responseRequired and keepName are inserted unescaped; keepName prints as "true" or
			// "false".
			inputMsg = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?> "
					+ "<WfMessage><WfMessageHeader>" + "<ResponseRequired>" + responseRequired + "</ResponseRequired>"
					+ "<UserContext>" + escape(userContext) + "</UserContext>" + "</WfMessageHeader>"
					+ "<ProcessTemplateCreateAndStartInstance>" + "<ProcTemplName>"
					+ escape(procTemplName) + "</ProcTemplName>" + "<ProcInstName>" + escape(procInstName) + "</ProcInstName>"
					+ "<KeepName>" + keepName + "</KeepName>" + "<ProcInstInputData>" + "<LCAMessage>" + "</LCAMessage>"
					+ "</ProcInstInputData>" + "</ProcessTemplateCreateAndStartInstance>" + "<RelatedObjects>"
					+ "<RelatedObj>" + "<Relation>InputObject</Relation>" + "<ObjectPortalUID>" + "UID/ENOVIA/default/"
					+ escape(uuid) + ".Part" + "</ObjectPortalUID>" + "<ObjectType>ENOVIA_VPMPartVersion</ObjectType>"
					+ "</RelatedObj>" + "</RelatedObjects>" + "</WfMessage>";

			// The complete message is printed to standard output on every successful build.
			System.out.println("inputMsg::" + inputMsg);
		} catch (Exception e) {
			e.printStackTrace();
			// On any exception the caller gets null rather than a partial message.
			inputMsg = null;
		}
		return inputMsg;

	}

	// This method will create Input Workflow Message multiple objects.
	public String createMessage(String responseRequired, String userContext, String procTemplName, String procInstName,
			boolean keepName, ENOVIDataObject dataObjs[]) {
		String inputMsg = null;
		try {
			// A null array throws here and ends in the catch with null; an empty array gives an
			// empty RelatedObjects element.
			int length = dataObjs.length;
			inputMsg = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?> "
					+ "<WfMessage><WfMessageHeader>" + "<ResponseRequired>" + responseRequired + "</ResponseRequired>"
					+ "<UserContext>" + escape(userContext) + "</UserContext>" + "</WfMessageHeader>"
					+ "<ProcessTemplateCreateAndStartInstance>" + "<ProcTemplName>"
					+ escape(procTemplName) + "</ProcTemplName>" + "<ProcInstName>" + escape(procInstName) + "</ProcInstName>"
					+ "<KeepName>" + keepName + "</KeepName>" + "<ProcInstInputData>" + "<LCAMessage>" + "</LCAMessage>"
					+ "</ProcInstInputData>" + "</ProcessTemplateCreateAndStartInstance>" + "<RelatedObjects>";
			String uuid = null;
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < length; i++) {

				uuid = dataObjs[i].getObjectUUID();

				buffer.append("<RelatedObj>" + "<Relation>InputObject</Relation>" + "<ObjectPortalUID>"
						+ "UID/ENOVIA/default/" + escape(uuid) + ".Part" + "</ObjectPortalUID>"
						+ "<ObjectType>ENOVIA_VPMPartVersion</ObjectType>" + "</RelatedObj>");
			}

			// The entries are appended after the template block and before the closing tags, so
			// the element order matches the single-object message.
			inputMsg += buffer.toString();
			inputMsg += "</RelatedObjects>" + "</WfMessage>";
			System.out.println("inputMsg::" + inputMsg);
		} catch (Exception e) {
			e.printStackTrace();
			inputMsg = null;
		}
		return inputMsg;

	}

	// This method will create Input Workflow Message for an object given by its
	// portal UID and type.
	public String createMessageForII(String responseRequired, String userContext, String procTemplName,
			String procInstName, boolean keepName, String uuid, String objectType) {
		String inputMsg = null;
		try {

			inputMsg = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?> "
					+ "<WfMessage><WfMessageHeader>" + "<ResponseRequired>" + responseRequired + "</ResponseRequired>"
					+ "<UserContext>" + escape(userContext) + "</UserContext>" + "</WfMessageHeader>"
					+ "<ProcessTemplateCreateAndStartInstance>" + "<ProcTemplName>"
					+ escape(procTemplName) + "</ProcTemplName>" + "<ProcInstName>" + escape(procInstName) + "</ProcInstName>"
					+ "<KeepName>" + keepName + "</KeepName>" + "<ProcInstInputData>" + "<LCAMessage>" + "</LCAMessage>"
					+ "</ProcInstInputData>" + "</ProcessTemplateCreateAndStartInstance>" + "<RelatedObjects>"
					+ "<RelatedObj>" + "<Relation>InputObject</Relation>" + "<ObjectPortalUID>" + escape(uuid)
					+ "</ObjectPortalUID>" + "<ObjectType>" + escape(objectType) + "</ObjectType>" + "</RelatedObj>"
					+ "</RelatedObjects>" + "</WfMessage>";

			System.out.println("inputMsg::" + inputMsg);
		} catch (Exception e) {
			e.printStackTrace();
			inputMsg = null;
		}
		return inputMsg;

	}

	// Element text of the message, with the characters that XML reserves escaped.
	private static String escape(String text) {
		// "&" is replaced first so the ampersands that later replacements introduce are not
		// escaped twice: "a<b&c" becomes "a&lt;b&amp;c". String.valueOf turns a null argument into
		// the text "null" instead of throwing.
		return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// This method will submit message to the queue, and returns whether it was put.
	public boolean instantiateWF(String wfInputMsg) {
		String qmgrName = "EPMQM";
		String qName = "EPM.INSTANTIATEQ";
		MQQueueManager qMgr = null;
		MQQueue q = null;
		try {
			System.out.println("before calling QM  ");

			// A new connection is opened for each message, in this call alone.
			qMgr = new MQQueueManager(qmgrName);

			System.out.println("qMgr  " + qMgr);

			// MQOO_OUTPUT opens the queue for putting messages only.
			q = qMgr.accessQueue(qName, MQC.MQOO_OUTPUT, null, null, null);

			System.out.println("q  " + q);

			MQMessage mBuf = new MQMessage();

			System.out.println("mBuf  " + mBuf);

			MQPutMessageOptions pmo = new MQPutMessageOptions();

			// The message ID is set to none so the queue manager assigns a new ID on the put, and
			// the correlation ID is left empty.
			mBuf.clearMessage();
			mBuf.correlationId = MQC.MQCI_NONE;
			mBuf.messageId = MQC.MQMI_NONE;
			mBuf.writeString(wfInputMsg);
			pmo.options = MQC.MQPMO_NONE;
			q.put(mBuf, pmo);
			System.out.println("mESSAGE SUBMITTED  ");
			// The finally block still closes the queue and disconnects before this true is
			// returned.
			return true;
		} catch (MQException mqe) {
			// Every failure is printed and falls through to return false.
			mqe.printStackTrace();
		}

		catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The queue is closed before the connection is disconnected, whether or not the put
			// went through.
			try {
				if (q != null)
					q.close();
				if (qMgr != null)
					qMgr.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

}
