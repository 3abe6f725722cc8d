package net.cytenex.wicket.upload;

import java.io.File;
import java.io.IOException;

import org.apache.wicket.extensions.ajax.markup.html.form.upload.UploadProgressBar;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.form.SubmitLink;
import org.apache.wicket.markup.html.form.upload.FileUpload;
import org.apache.wicket.markup.html.form.upload.FileUploadField;
import org.apache.wicket.markup.html.link.Link;
import org.apache.wicket.markup.html.list.ListItem;
import org.apache.wicket.markup.html.list.ListView;
import org.apache.wicket.markup.html.panel.FeedbackPanel;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.PropertyModel;
import org.apache.wicket.util.file.Files;
import org.apache.wicket.util.file.Folder;
import org.apache.wicket.util.lang.Bytes;

/**
 * Panel for showing an ajax interactive file upload.
 * 
 */
public class UploadPanel extends Panel {
	private FileListView fileListView;
	private final String relativePath;

	public UploadPanel(String id, String relativePath) {
		super(id);
		
		this.relativePath = relativePath;

		// Create & add form for uploading
		Form ajaxSimpleUploadForm = new FileUploadForm("uploadForm");
		ajaxSimpleUploadForm.add(new UploadProgressBar("progress", ajaxSimpleUploadForm));
		add(ajaxSimpleUploadForm);
		
		add(new FeedbackPanel("feedback"));
	}

	private class FileListView extends ListView {

		public FileListView(String name, IModel files) {
			super(name, files);
		}

		protected void populateItem(final ListItem listItem) {
			final File file = (File) listItem.getModelObject();

			listItem.add(new Label("file", file.getName()));

			listItem.add(new Link("delete") {
				public void onClick() {
					Files.remove(file);
					UploadPanel.this.info("Deleted " + file.getAbsolutePath());
				}
			});
		}
	}

	private class FileUploadForm extends Form {
		
		/** Field for upload. */
		private FileUploadField fileUploadField;
		
		/** File upload. */
		private FileUpload fileInput;


		/**
		 * Construct.
		 * 
		 * @param name
		 *            Component name
		 */
		public FileUploadForm(final String name) {
			super(name);
			setMultiPart(false);

			// Set maxsize in bytes
			setMaxSize(Bytes.megabytes(10));

			// Add file upload field
			add(fileUploadField = new FileUploadField("fileInput", new PropertyModel(this, "fileInput")));

			add(new SubmitLink("upload", this) {
			});

		}

		/**
		 * @see org.apache.wicket.markup.html.form.Form#onSubmit()
		 */
		@Override
		protected void onSubmit() {
			// Get the uploaded file
			final FileUpload upload = fileUploadField.getFileUpload();

			// Nothing uploaded?
			if (upload != null) {
				// Resolve the upload folder
				Folder targetFolder = getUserUploadFolder();

				// Create directory

				targetFolder.mkdir();

				// Create the new file
				final File newFile = new File(targetFolder, upload.getClientFileName());

				if (!isInsideFolder(targetFolder, newFile)) {
					throw new IllegalStateException("Invalid file name: " + upload.getClientFileName());
				}

				checkFileExists(newFile);
				try {
					// Save to new file
					newFile.createNewFile();
					upload.writeTo(newFile);

					UploadPanel.this.info("saved file: " + upload.getClientFileName());

					// Process the newly uploaded file
					postUploadProcessing(newFile);
				} catch (Exception e) {
					throw new IllegalStateException("Unable to write file: " + newFile, e);
				}
			}

		}
		
        public void setFileInput(final FileUpload fileInput) {
            this.fileInput = fileInput;
        }
        
        public FileUpload getFileInput() {
            return fileInput;
        }
	}

	/**
	 * Check whether the file already exists
	 * 
	 * @param newFile
	 *            The file to be checked
	 * @throws IllegalStateException
	 *             Whenever a file with the same name exists, and it cannot be removed
	 */
	private void checkFileExists(final File newFile) {
		if (newFile.exists()) {
			// Try to delete file

			if (!Files.remove(newFile)) {
				throw new IllegalStateException("Unable to overwrite " + newFile.getAbsolutePath());
			}
		}
	}

	private static boolean isInsideFolder(final File folder, final File file) {
		try {
			final String base = folder.getCanonicalPath();
			final String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return file.getCanonicalPath().startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Retrieves the user's upload folder, by default the default upload folder.
	 * 
	 * @return The user's upload folder
	 */
	protected Folder getUserUploadFolder() {
		return getDefaultUploadFolder();
	}

	/**
	 * Retrieves the default upload folder at the panel's relative path.
	 * 
	 * @return The default upload folder
	 */
	protected Folder getDefaultUploadFolder() {
		return new Folder(relativePath);
	}

	/**
	 * @param newFile
	 *            the newly uploaded file
	 */
	public void postUploadProcessing(File newFile) {

	}
}
