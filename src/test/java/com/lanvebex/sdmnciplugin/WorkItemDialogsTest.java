/*
 * Runs the part promote and approval work items, and checks what their dialogs showed and what was
 * checked in. It also checks that cancelling any of four work items closes the window with no
 * check-in, no SDM change and no data slot output.
 */
package com.lanvebex.sdmnciplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.portal.WorkItemRun;

import java.util.Hashtable;

import org.junit.Test;

public class WorkItemDialogsTest {
	/**
	 * Path of the project text field that the QueryBuilder window is activated for during the part
	 * promote run.
	 */
	private static final String QUERY_PATH = "dlgPartPromote/dlgFrmPartPromote/webFrmProj/frmProjSpecs/txtProject";

	@Test
	public void partPromoteQueriesTheProjectAndChecksInTheTypedFields() throws Exception {
		WorkItemRun run = new WorkItemRun("part-promote");
		assertTrue(run.output.contains("title 'New Component Introduction 1/1'"));
		assertTrue(run.output.contains("lnkProject image popup.gif tooltip 'Select a value' title null"));
		assertEquals("SDM_ENG_PROJECT", CATSession.getCurrentSession().getProperty("queryXDClass"));
		// The QueryBuilder window is created once but activated twice, so the second activation
		// reuses the same window.
		assertEquals(1, run.lines("new command window QueryBuilder").size());
		assertEquals(2, run.lines("window QueryBuilder activated for " + QUERY_PATH).size());
		Hashtable data = run.checkedIn("WI-1001");
		assertEquals("ENGINE-X", data.get("project"));
		assertEquals("New bracket for the engine mount", data.get("description"));
		assertEquals("yes", data.get("isCEApproval"));
		assertEquals("PRT-1001", data.get("PLMItemId"));
		assertFalse(run.window.open);
	}

	@Test
	public void approvalDialogsOpenWithTheWorkItemsProjectAndDescription() throws Exception {
		for (String workItem : new String[] { "ce-cancel", "pp-reject-part" }) {
			// A CE and a PP work item must show the same approval dialog contents.
			String shown = new WorkItemRun(workItem).output;
			assertTrue(shown.contains("title ' Request for Approval '"));
			assertTrue(shown.contains("lstAction items [Approve, Reject]"));
			assertTrue(shown.contains("PLMDomain = 'ENGINE-X'"));
			assertTrue(shown.contains("reqComments = 'New bracket for the engine mount'"));
		}
	}

	@Test
	public void cancelClosesEachWorkItemWindowWithoutCheckIn() throws Exception {
		// Each pair is a work item file and the OID that must stay unchecked.
		String[][] cancels = { { "ce-cancel", "WI-2005" }, { "part-promote-cancel", "WI-1002" },
				{ "pp-cancel", "WI-2102" }, { "epm-cancel", "WI-3003" } };
		for (String[] cancel : cancels) {
			WorkItemRun run = new WorkItemRun(cancel[0]);
			assertFalse(run.window.open);
			assertNull(run.checkedIn(cancel[1]));
			assertTrue(run.lines("SDM ").isEmpty());
			assertFalse(run.output.contains("dataslot count"));
		}
	}
}
