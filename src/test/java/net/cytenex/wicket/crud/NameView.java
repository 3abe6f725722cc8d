/*
 * Test helper: content panel showing a bean's name, with the (String, model class) constructor
 * that Panels.newComponent looks up.
 */
package net.cytenex.wicket.crud;

import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.CompoundPropertyModel;

@SuppressWarnings("serial")
public class NameView extends Panel {

	public NameView(String id, CompoundPropertyModel<?> model) {
		super(id, model);
		add(new Label("name"));
	}
}
