/*
 * Table-cell panel holding an image button; submitting it runs the operation on the row's object.
 */
package net.cytenex.wicket;

import org.apache.wicket.ResourceReference;
import org.apache.wicket.markup.html.form.ImageButton;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.IModel;

@SuppressWarnings({"serial", "rawtypes"})
public class FormButtonPanel extends Panel {

	public FormButtonPanel(String id, final IModel rowModel, final Operation operation, ResourceReference image) {
		super(id, rowModel);
		add(new ImageButton("button", image) {
			@Override
			public void onSubmit() {
				operation.run(rowModel.getObject());
			}
		});
	}
}
