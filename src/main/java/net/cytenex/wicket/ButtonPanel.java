/*
 * Table-cell panel holding a button "button" labelled by its model.
 */
package net.cytenex.wicket;

import org.apache.wicket.markup.html.form.Button;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.IModel;

@SuppressWarnings("serial")
public class ButtonPanel extends Panel {

	private final Button button;

	public ButtonPanel(String id, IModel<String> label) {
		super(id);
		add(button = new Button("button", label));
	}

	public String getButtonLabel() {
		return button.getModelObject();
	}
}
