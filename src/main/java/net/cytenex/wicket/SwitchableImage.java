/*
 * Image whose default model is an EnableModel built from the enabled and disabled references and
 * the given model. It renders its markup id so that Ajax responses can repaint it.
 */
package net.cytenex.wicket;

import net.cytenex.commons.utils.Validations;

import org.apache.wicket.ResourceReference;
import org.apache.wicket.markup.html.image.Image;
import org.apache.wicket.model.IModel;

@SuppressWarnings("serial")
public class SwitchableImage extends Image {

	public SwitchableImage(String id, ResourceReference enabledReference, ResourceReference disabledReference, IModel model) {
		super(id);
		Validations.expectNotNull(enabledReference, "");
		Validations.expectNotNull(disabledReference, ""); 
		setOutputMarkupId(true);
		setDefaultModel(new EnableModel(enabledReference, disabledReference, model));
		// The component id doubles as the property name bound for enabling.
		bindEnabled(id);
	}	
	
	public void bindEnabled(String property) {
		getEnableModel().bindEnabled(property);
	}

	private EnableModel getEnableModel() {
		// This cast assumes the default model is still an EnableModel. Replacing the model with
		// another type makes bindEnabled throw ClassCastException.
		return (EnableModel) getDefaultModel();
	}
	
}
