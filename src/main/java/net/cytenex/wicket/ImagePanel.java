/*
 * Table-cell panel holding an image "image" of a resource reference.
 */
package net.cytenex.wicket;

import org.apache.wicket.ResourceReference;
import org.apache.wicket.markup.html.image.Image;
import org.apache.wicket.markup.html.panel.Panel;

@SuppressWarnings("serial")
public class ImagePanel extends Panel {

	/**
	 * Kept only so callers can read back which image the cell shows; the Image child is built from
	 * the same reference and needs an element with wicket:id image in the panel's markup.
	 */
	private final ResourceReference imageResourceReference;

	public ImagePanel(String id, ResourceReference imageResourceReference) {
		super(id);
		this.imageResourceReference = imageResourceReference;
		add(new Image("image", imageResourceReference));
	}

	public ResourceReference getImageResourceReference() {
		return imageResourceReference;
	}
}
