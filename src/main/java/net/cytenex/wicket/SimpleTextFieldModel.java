/*
 * Property model bound to the string property of a StringModelObject. reset clears that property
 * to the empty string.
 */
package net.cytenex.wicket;

import org.apache.wicket.model.PropertyModel;

public class SimpleTextFieldModel extends PropertyModel {

	private final StringModelObject modelObject;
	
	public SimpleTextFieldModel(StringModelObject modelObject) {
		super(modelObject, "string");
		this.modelObject = modelObject;
	}

	public void reset() {
		modelObject.setString("");
	}
	
}
