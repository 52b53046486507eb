/*
 * Exercises SDM approval end to end through work item runs. Lines starting with "SDM " are read as
 * the status changes made. The check-in data kept per work item and the numbered status messages
 * (3 on completion, 4 on a failed submission) are checked as well. Two tests call
 * SDMNciResultModel directly: one looks up an alias in a parsed form, the other swaps the service
 * registered under PortalRunner.SDM_URN.
 */
package com.lanvebex.sdmnciplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dassault_systems.ENOVSDMWebClient.adapter.util.SDMWebServiceUtil;
import com.lanvebex.catjwsinfra.CATServiceManager;
import com.lanvebex.portal.PortalRunner;
import com.lanvebex.portal.WorkItemRun;
import com.lanvebex.sdmwebservices.ISDMWebServices;
import com.lanvebex.sdmwebservices.SDMWebServicesImpl;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.w3c.dom.Document;

public class SdmApprovalTest {
	@Test
	public void ceApprovalOfAPartSetsTheLinkStatusAndChecksIn() throws Exception {
		WorkItemRun run = new WorkItemRun("ce-approve-part");
		// A CE approval of a part changes two values of link L-1001, first the approval domain
		// name and then the approval status.
		assertEquals(Arrays.asList("SDM L-1001 SDM_APPR_PROJ_DOMAIN/SDM_DOMAIN_NAME: 'PWR-TRAIN' -> '@'",
				"SDM L-1001 SDM_APPROVAL_STATUS: 'PENDING' -> 'APPROVED'"), run.lines("SDM "));
		assertEquals("Approve", run.checkedIn("WI-2001").get("action"));
		assertEquals("Fits the engine program", run.checkedIn("WI-2001").get("comments"));
		// The expected text comes from the same message catalog, so the check follows the catalog,
		// not a fixed wording.
		assertTrue(run.output.contains("status message (3): " + WorkItemRun.message("WORKFLOW_COMPLETED")));
		assertFalse(run.window.open);

		run = new WorkItemRun("ce-reject-part");
		assertTrue(run.lines("SDM ").contains("SDM L-1001 SDM_APPROVAL_STATUS: 'PENDING' -> 'UNAPPROVED'"));
		assertEquals("Reject", run.checkedIn("WI-2002").get("action"));
	}

	@Test
	public void ceApprovalOfADocumentSetsTheInternalItemStatus() throws Exception {
		WorkItemRun run = new WorkItemRun("ce-approve-document");
		// A document changes the status of its internal item instead of a link.
		assertEquals(Collections.singletonList("SDM INT-3001 status: 'PENDING' -> 'APPROVED'"), run.lines("SDM "));
		assertEquals("Drawing checked", run.checkedIn("WI-2003").get("comments"));
	}

	@Test
	public void ceApprovalOfAPartUnknownToSdmChecksNothingIn() throws Exception {
		WorkItemRun run = new WorkItemRun("ce-approve-unknown-part");
		// Null here means no check-in reached the workflow service for that work item.
		assertNull(run.checkedIn("WI-2004"));
		assertTrue(run.lines("SDM ").isEmpty());
		assertTrue(run.output.contains("status message (4): " + WorkItemRun.message("WORKFLOW_SUBMISSION_FAILED")));

		run = new WorkItemRun("ce-approve-no-input");
		assertNull(run.checkedIn("WI-2006"));
		assertTrue(run.output.contains("status message (4): " + WorkItemRun.message("WORKFLOW_SUBMISSION_FAILED")));
		assertFalse(run.window.open);
	}

	@Test
	public void ppApprovalApprovesEveryLinkOfTheRevisionAndRejectChangesNothing() throws Exception {
		WorkItemRun run = new WorkItemRun("pp-approve-part");
		assertEquals(Arrays.asList("SDM L-2001 SDM_APPROVAL_STATUS: 'PENDING' -> 'APPROVED'",
				"SDM L-2002 SDM_APPROVAL_STATUS: 'PENDING' -> 'APPROVED'"), run.lines("SDM "));
		assertEquals("Approved for both programs", run.checkedIn("WI-2101").get("comments"));
		assertFalse(run.window.open);

		run = new WorkItemRun("pp-reject-part");
		// Rejecting on the PP path prints no SDM change, yet it still checks in with action
		// Reject.
		assertTrue(run.lines("SDM ").isEmpty());
		assertEquals("Reject", run.checkedIn("WI-2102").get("action"));
	}

	@Test
	public void aliasIsTakenFromTheChildOfTheNamedParentProperty() throws Exception {
		Document form = SDMWebServiceUtil.parseXml("<F><XDProperty dbname=\"SDM_PLM_PROJ_DOMAIN\" alias=\"p\">"
				+ "<XDProperty dbname=\"SDM_DOMAIN_NAME\" alias=\"plm\"/></XDProperty>"
				+ "<XDProperty dbname=\"SDM_APPR_PROJ_DOMAIN\" alias=\"q\">\n  <XDProperty dbname=\"SDM_DOMAIN_NAME\" alias=\"appr\"/>\n"
				+ "</XDProperty><XDProperty dbname=\"SDM_DOMAIN_NAME\" alias=\"top\"/></F>");
		SDMNciResultModel model = new SDMNciResultModel();
		// Only an XDProperty nested under the parent with the matching dbname counts. The same
		// child dbname therefore yields appr, plm, or an empty string when no parent matches. The
		// top-level alias top is never picked, and whitespace around the appr element does not
		// hide it.
		assertEquals("appr", model.getAliasForADBLabel(form, "SDM_DOMAIN_NAME", "SDM_APPR_PROJ_DOMAIN", "XDProperty"));
		assertEquals("plm", model.getAliasForADBLabel(form, "SDM_DOMAIN_NAME", "SDM_PLM_PROJ_DOMAIN", "XDProperty"));
		assertEquals("", model.getAliasForADBLabel(form, "SDM_DOMAIN_NAME", "SDM_OTHER", "XDProperty"));
	}

	@Test
	public void editStatusIsAnErrorUnlessTheAlertSaysOtherwise() throws Exception {
		CATServiceManager.getInstance().services.put(PortalRunner.SDM_URN, new SDMWebServicesImpl("stubs/data/sdm.xml"));
		SDMNciResultModel model = new SDMNciResultModel();
		assertFalse(model.modifyPLMItemStatus("PRT-2001", "B", "approve"));
		assertTrue(model.modifyPLMItemStatus("PRT-0000", "A", "Approve"));
		assertTrue(model.getEditMessage().contains("PRT-0000"));

		// With a service that throws on every call, modifyPLMItemStatus is expected to return
		// true, the same result as for PRT-0000.
		CATServiceManager.getInstance().services.put(PortalRunner.SDM_URN, (ISDMWebServices) (token, parameters) -> {
			throw new IllegalStateException("SDM is down");
		});
		assertTrue(new SDMNciResultModel().modifyPLMItemStatus("PRT-2001", "B", "Approve"));
	}
}
