/*
 * Label whose wicket id is the property expression and whose text is read through a PropertyModel
 * on the entity.
 */
package net.cytenex.wicket;

import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.model.PropertyModel;

public class PropertyLabel extends Label {

	/**
	 * Constructs a <code>Label</code> object with content taking from the given model.
	 * 
	 * @param entity
	 * @param property
	 */
	public PropertyLabel(Object entity, String property) {
		super(property, new PropertyModel(entity, property));
	}

}
