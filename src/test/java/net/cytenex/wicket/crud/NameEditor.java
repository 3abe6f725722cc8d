/*
 * Test helper: content panel editing a bean's required name, with the (String, model class)
 * constructor that Panels.newComponent looks up.
 */
package net.cytenex.wicket.crud;

import org.apache.wicket.markup.html.form.RequiredTextField;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.CompoundPropertyModel;

@SuppressWarnings("serial")
public class NameEditor extends Panel {

	public NameEditor(String id, CompoundPropertyModel<?> model) {
		super(id, model);
		add(new RequiredTextField<String>("name"));
	}
}
