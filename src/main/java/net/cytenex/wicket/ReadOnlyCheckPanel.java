/*
 * Panel that shows one of two icons according to a boolean property of its model object.
 */
package net.cytenex.wicket;

import org.apache.wicket.ResourceReference;
import org.apache.wicket.markup.html.image.Image;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.IModel;
import org.apache.wicket.util.lang.PropertyResolver;

@SuppressWarnings("serial")
public class ReadOnlyCheckPanel extends Panel {

	public ReadOnlyCheckPanel(String id, IModel model, String property) {
		super(id, model);
		// The property is read only once, at construction, so later changes to the model object do
		// not switch the icon. A null value fails when it is unboxed two lines below.
		Boolean value = (Boolean) PropertyResolver.getValue(property, getDefaultModelObject());
		ResourceReference trueRef = new ResourceReference(IconsResources.class, "icons/24x24/001_06.png");
		ResourceReference falseRef = new ResourceReference(IconsResources.class, "icons/24x24/001_05.png");
		ResourceReference imageRef = value ? trueRef : falseRef;
		add(new Image("boolean", imageRef));
	}
	
}
