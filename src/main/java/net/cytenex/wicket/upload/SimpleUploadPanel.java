package net.cytenex.wicket.upload;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.apache.wicket.markup.html.form.upload.FileUpload;
import org.apache.wicket.markup.html.form.upload.FileUploadField;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.Model;
import org.apache.wicket.model.PropertyModel;
import org.apache.wicket.util.file.Files;
import org.apache.wicket.util.file.Folder;

public class SimpleUploadPanel extends Panel {

    /** The file upload field. */
    private FileUploadField fileUploadField;

    /** The file input. */
    private FileUpload fileInput;

    /** The upload directory. */
    private final String path;

    /** The accepted mime types. */
    private final Set<String> acceptedMimeTypes;

    /**
     * Constructor.
     * 
     * @param id
     *            The component id
     * @param path
     *            The path of where to upload files
     */
    protected SimpleUploadPanel(final String id, final IModel<String> path) {
        super(id);

        this.path = path.getObject();
        this.acceptedMimeTypes = new HashSet<String>();

        // Add the file upload field
        add(fileUploadField = new FileUploadField("fileInput", new PropertyModel(this, "fileInput")));
    }

    /**
     * Constructor.
     * 
     * @param id
     *            The component id
     * @param path
     *            The path of where to upload files
     */
    public SimpleUploadPanel(final String id, final String path) {
        this(id, new Model<String>(path));
    }

    /**
     * Persist file upload to disk. {@link #postUploadProcessing(File)} will be called after the file is persisted.
     */
    public void upload() {

        // Retrieve file upload
        final FileUpload upload = fileUploadField.getFileUpload();

        if (upload != null && checkMimeType(upload)) {

            // Create target folder
            final Folder targetFolder = new Folder(path);
            targetFolder.mkdir();

            // Create new target file
            final File newFile = new File(targetFolder, upload.getClientFileName());

            if (!isInsideFolder(targetFolder, newFile)) {
                throw new IllegalStateException("Invalid file name: " + upload.getClientFileName());
            }

            // Check new target file
            checkFileExists(newFile);

            try {
                // Lets write it to disk
                newFile.createNewFile();
                upload.writeTo(newFile);

                // Show info message
                info("saved file: " + upload.getClientFileName());

                // Call post-processing handle
                postUploadProcessing(newFile);
            } catch (final Exception e) {
                throw new IllegalStateException("Unable to write file: " + newFile, e);
            }
        }
    }

    /**
     * Check if the mime type is accepted.
     * 
     * @param upload
     *            The upload file
     * @return true if the file has an accepted mime type, false otherwise
     */
    private boolean checkMimeType(final FileUpload upload) {
        return acceptedMimeTypes.isEmpty() ? true : acceptedMimeTypes.contains(upload.getContentType());
    }

    private static boolean isInsideFolder(final File folder, final File file) {
        try {
            final String base = folder.getCanonicalPath();
            final String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (final IOException e) {
            return false;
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

    /**
     * Post processing hook
     * 
     * @param file
     *            The uploaded file
     */
    public void postUploadProcessing(final File file) {
        // By default nothing is done
    }

    public FileUpload getFileInput() {
        return fileInput;
    }

    public void setFileInput(FileUpload fileInput) {
        this.fileInput = fileInput;
    }

    protected void addUploadFilter(final String... mimeTypes) {
        for (int i = 0; i < mimeTypes.length; i++) {
            acceptedMimeTypes.add(mimeTypes[i]);
        }
    }
}
