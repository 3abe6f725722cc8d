/*
 * Table-cell panel holding a text field "field" bound to its model.
 */
package net.cytenex.wicket;

import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.IModel;

@SuppressWarnings({"serial", "rawtypes"})
public class EditablePanel extends Panel {

	private final TextField textField;

	public EditablePanel(String id, IModel model) {
		super(id);
		add(textField = new TextField("field", model));
	}

	public TextField getTextField() {
		return textField;
	}
}
