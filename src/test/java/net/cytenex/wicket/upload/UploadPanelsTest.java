/*
 * Tests of the upload panels: files submitted through a multipart form land in the panel's folder.
 */
package net.cytenex.wicket.upload;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import net.cytenex.wicket.MarkupPage;
import net.cytenex.wicket.test.WicketUnitTest;

import org.apache.wicket.RequestCycle;
import org.apache.wicket.extensions.ajax.markup.html.form.upload.*;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.panel.FeedbackPanel;
import org.apache.wicket.util.tester.FormTester;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The anonymous panel and form below hold a reference to this test and are kept with the page;
 * temp is transient so the rule is not stored with it.
 */
public class UploadPanelsTest extends WicketUnitTest implements java.io.Serializable {

	@Rule
	public transient TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Records, in order, each file passed to postUploadProcessing and each rejection message, so
	 * the indices asserted below depend on the order of the uploads.
	 */
	private final List<Object> calls = new ArrayList<Object>();

	private org.apache.wicket.util.file.File file(String name, String content) throws Exception {
		// Each call gets a new folder, so two sources both named a.txt can coexist.
		org.apache.wicket.util.file.File file = new org.apache.wicket.util.file.File(temp.newFolder(), name);
		Files.writeString(file.toPath(), content);
		return file;
	}

	/**
	 * Submits the test's outer form, putting the file in the panel's fileInput field.
	 */
	private void upload(org.apache.wicket.util.file.File file, String contentType) {
		FormTester formTester = getTester().newFormTester("form");
		formTester.setFile("panel:fileInput", file, contentType);
		formTester.submit();
	}

	@Test
	public void simpleUploadPanelWritesAcceptedFilesIntoItsFolder() throws Exception {
		final File folder = new File(temp.getRoot(), "uploads");
		final SimpleUploadPanel panel = new SimpleUploadPanel("panel", folder.getPath()) {
			{
				// Only text/plain passes the filter, so the later image/png upload must leave no
				// file.
				addUploadFilter("text/plain");
			}

			public void postUploadProcessing(File file) {
				calls.add(file);
			}
		};
		Form form = new Form("form") {
			protected void onSubmit() {
				try {
					// Rejections surface as IllegalStateException; catching them here keeps the
					// request alive and records the message.
					panel.upload();
				} catch (IllegalStateException e) {
					calls.add(e.getMessage());
				}
			}
		};
		getTester().startPage(new MarkupPage("<form wicket:id='form'><div wicket:id='panel'></div><div wicket:id='feedback'></div></form>",
				form.add(panel, new FeedbackPanel("feedback"))));
		// Trace of calls: this upload adds a.txt as entry 0, the second adds it again as entry 1,
		// the png adds nothing, and the ".." name adds its message as entry 2.
		upload(file("a.txt", "first"), "text/plain");
		getTester().assertInfoMessages(new String[] {"saved file: a.txt"});
		upload(file("a.txt", "second"), "text/plain");
		// Same name again: the saved file now holds the new content.
		assertEquals("second", Files.readString(new File(folder, "a.txt").toPath()));
		assertEquals(new File(folder, "a.txt"), calls.get(1));
		upload(file("b.png", "png"), "image/png");
		assertFalse(new File(folder, "b.png").exists());
		// The file's content is fine but its reported name is "..", so the panel must refuse the
		// name rather than write it.
		upload(new org.apache.wicket.util.file.File(file("c.txt", "x").getPath()) {
			public String getName() {
				return "..";
			}
		}, "text/plain");
		assertEquals("Invalid file name: ..", calls.get(2));
	}

	@Test
	public void uploadPanelSavesTheFileWithItsProgressBar() throws Exception {
		File folder = new File(temp.getRoot(), "uploads");
		// UploadPanel brings its own form, named uploadForm, and its own progress bar.
		startPanel(new UploadPanel("panel", folder.getPath()));
		assertTrue(RequestCycle.get().getRequest() instanceof UploadWebRequest);
		getTester().assertComponent("panel:uploadForm:progress", UploadProgressBar.class);
		FormTester formTester = getTester().newFormTester("panel:uploadForm");
		formTester.setFile("fileInput", file("a.txt", "content"), "text/plain");
		// Submits through the panel's own upload button instead of the outer form.
		formTester.submit("upload");
		assertEquals("content", Files.readString(new File(folder, "a.txt").toPath()));
		getTester().assertInfoMessages(new String[] {"saved file: a.txt"});
	}
}
