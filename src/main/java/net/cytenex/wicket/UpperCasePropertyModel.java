/*
 * Property model that upper-cases strings both when storing and when reading. For example, "abc"
 * is stored and returned as "ABC".
 */
package net.cytenex.wicket;

import org.apache.wicket.model.PropertyModel;

@SuppressWarnings("serial")
public final class UpperCasePropertyModel extends PropertyModel {

	public UpperCasePropertyModel(Object modelObject, String expression) {
		super(modelObject, expression);
	}

	@Override
	public void setObject(Object object) {
		// The value must be a String; null is stored and read back as null.
		String value = (String) object;
		super.setObject(value == null ? null : value.toUpperCase());
	}

	@Override
	public Object getObject() {
		String value = (String) super.getObject();
		return value == null ? null : value.toUpperCase();
	}

}
