/*
 * Text field whose wicket id is the property expression and whose value is read and written
 * through a PropertyModel on the object.
 */
package net.cytenex.wicket;

import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.model.PropertyModel;

public class PropertyTextField extends TextField {

	/**
	 * Costruisce il componente TextField
	 * 
	 * @param object
	 * @param expression
	 *            espressione property
	 */
	public PropertyTextField(Object object, String expression) {
		super(expression, new PropertyModel(object, expression));
	}
}
