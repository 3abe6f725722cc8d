/*
 * Attribute modifier that writes the name attribute and adds it even when the markup tag does not
 * have one.
 */
package net.cytenex.wicket;

import org.apache.wicket.AttributeModifier;
import org.apache.wicket.Component;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.Model;

@SuppressWarnings("serial")
class NameModifier extends AttributeModifier {

	public NameModifier(final IModel replaceModel) {
		super("name", true, replaceModel);
	}

	public NameModifier(Component component) {
		super("name", true, new Model(component.getId()));
		// The modifier registers itself on the component, so callers such as Modifiers.name can
		// discard the new instance.
		component.add(this);
	}
	
}
