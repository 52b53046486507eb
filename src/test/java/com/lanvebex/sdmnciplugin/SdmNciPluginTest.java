/*
 * Checks that SdmNciPlugin starts workflows by putting XML messages on the EPM.INSTANTIATEQ queue
 * of the EPMQM queue manager. The MQ classes used here store each put as a numbered file under the
 * folder named by mq.root. Before each test, mq.root is pointed at a fresh temporary folder.
 * messages() reads the queue folder back in put order.
 */
package com.lanvebex.sdmnciplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SdmNciPluginTest {
	@Rule
	public TemporaryFolder root = new TemporaryFolder();
	private final SdmNciPlugin plugin = new SdmNciPlugin();

	@Before
	public void pointTheQueueManagerAtATemporaryFolder() {
		// mq.root is read when a queue manager is constructed, so setting it here redirects every
		// later connection in the test.
		System.setProperty("mq.root", root.getRoot().getPath());
	}

	private String[] messages() throws Exception {
		File[] files = new File(root.getRoot(), "EPMQM/EPM.INSTANTIATEQ").listFiles();
		// No queue folder yet means nothing was ever put.
		if (files == null)
			return new String[0];
		// File names are zero-padded six-digit numbers, so sorting them by name restores put
		// order.
		Arrays.sort(files);
		String[] messages = new String[files.length];
		for (int i = 0; i < files.length; i++)
			messages[i] = new String(Files.readAllBytes(files[i].toPath()), "UTF-8");
		return messages;
	}

	private static ENOVIDataObject part(String uuid) {
		return new ENOVIDataObject(uuid, "PartVersion", new Hashtable());
	}

	@Test
	public void oneObjectStartsAWorkflowOnTheQueue() throws Exception {
		assertTrue(plugin.createAndStartWorkflow(part("PV-1"), "engineer1", "NCIProcess", "NCI-1"));
		String[] messages = messages();
		assertEquals(1, messages.length);
		assertTrue(messages[0].contains("<UserContext>engineer1</UserContext>"));
		assertTrue(messages[0].contains("<ProcTemplName>NCIProcess</ProcTemplName><ProcInstName>NCI-1</ProcInstName>"));
		assertTrue(messages[0].contains("/PV-1.Part</ObjectPortalUID>"));
	}

	@Test
	public void severalObjectsGoInOneMessageAndMessagesKeepTheirOrder() throws Exception {
		plugin.createAndStartWorkflow(new ENOVIDataObject[] { part("PV-1"), part("PV-2") }, "user", "NCIProcess", "NCI-2");
		plugin.createAndStartWorkflow(new ENOVIDataObject[] { part("PV-3") }, "user", "NCIProcess", "NCI-3");
		String[] messages = messages();
		assertEquals(2, messages.length);
		// Splitting on <RelatedObj> yields one more piece than the tag occurs, so 2 means two
		// related objects in the first message.
		assertEquals(2, messages[0].split("<RelatedObj>").length - 1);
		assertTrue(messages[0].contains("/PV-1.Part<") && messages[0].contains("/PV-2.Part<"));
		assertTrue(messages[1].contains("<ProcInstName>NCI-3</ProcInstName>"));
	}

	@Test
	public void aPortalUidIsPutAsGivenWithItsType() throws Exception {
		plugin.createAndStartWorkflow("UID/SDM/default/II=INT-3001", "user", "NCIProcess", "NCI-4", "SDM_INTERNAL_ITEM");
		assertTrue(messages()[0].contains("<ObjectPortalUID>UID/SDM/default/II=INT-3001</ObjectPortalUID>"
				+ "<ObjectType>SDM_INTERNAL_ITEM</ObjectType>"));
	}

	@Test
	public void aQueueManagerThatCannotBeOpenedPutsNothingAndThrowsNothing() throws Exception {
		// A plain file as the root makes the queue manager folder impossible to create, so opening
		// fails. The plugin must answer false without throwing.
		System.setProperty("mq.root", root.newFile("not-a-folder").getPath());
		assertFalse(plugin.createAndStartWorkflow(part("PV-1"), "user", "NCIProcess", "NCI-5"));
		assertEquals(0, messages().length);
	}

	@Test
	public void theMessageCarriesTheGivenResponseAndKeepNameFlags() {
		String message = plugin.createMessageForII("No", "user", "NCIProcess", "NCI-6", true, "UID/SDM/default/II=INT-1", "SDM_INTERNAL_ITEM");
		assertTrue(message.contains("<ResponseRequired>No</ResponseRequired>") && message.contains("<KeepName>true</KeepName>"));
	}

	@Test
	public void workflowsStartedAtOnceEachPutTheirMessage() throws Exception {
		Thread[] threads = new Thread[4];
		for (int t = 0; t < threads.length; t++) {
			threads[t] = new Thread(() -> {
				for (int i = 0; i < 50; i++)
					new SdmNciPlugin().createAndStartWorkflow(part("PV-" + i), "user", "NCIProcess", "NCI");
			});
			threads[t].start();
		}
		for (Thread thread : threads)
			thread.join();
		// Four threads each put 50 messages through separate plugin instances. Files are numbered
		// under a class-wide lock, so all 200 must land as distinct files.
		assertEquals(200, messages().length);
	}
}
