/*
 * Runs two work item files through the portal runner and checks only the printed output. The
 * configured one must print a data slot count of 3 and two key/value lines. The unconfigured one
 * must print exactly one notice line and no line starting with dataslot.
 */
package com.lanvebex.nciepmcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvebex.portal.WorkItemRun;

import org.junit.Test;

public class NCIEPMControllerTest {
	@Test
	public void okRunsTheAdapterOfTheProcessWithTheDataSlots() throws Exception {
		WorkItemRun run = new WorkItemRun("epm-configured");
		assertTrue(run.output.contains("dataslot count 3"));
		assertTrue(run.output.contains("key: partId  value: PRT-1001"));
		assertTrue(run.output.contains("key: project  value: ENGINE-X"));
	}

	@Test
	public void okWithoutACatalogEntryForTheProcessRunsNoAdapter() throws Exception {
		WorkItemRun run = new WorkItemRun("epm-unconfigured");
		assertEquals(1, run.lines("No adpater class for this workitem").size());
		assertTrue(run.lines("dataslot").isEmpty());
	}
}
