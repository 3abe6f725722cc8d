/*
 * In-place editable panel built from two panel classes. The view is a BasicViewPanel and the
 * editor an EditPanel, both over the same model.
 */
package net.cytenex.wicket.crud;

import org.apache.wicket.Component;
import org.apache.wicket.model.IModel;

@SuppressWarnings("serial")
public class InPlaceEditablePanel extends AbstractInPlaceEditablePanel {

	protected Class viewClass;

	protected Class editClass;

	public InPlaceEditablePanel(String id, IModel model, Class viewClass, Class editClass) {
		super(id);
		// The model and both classes are assigned before the factories run, because createView and
		// createEditor read all three.
		setDefaultModel(model);
		this.viewClass = viewClass;
		this.editClass = editClass;

		view = createView("view");
		editor = createEditor("editor");

		// visibilita'
		editor.setVisible(false);

		add(view);
		add(editor);
	}

	@Override
	protected Component createEditor(String editorId) {
		// Because the editor shares the view's model, data saved by the editor shows in the view
		// after a toggle.
		return new EditPanel(editorId, getDefaultModel(), editClass);
	}

	@Override
	protected Component createView(String viewId) {
		return new ViewPanel.BasicViewPanel(viewId, getDefaultModel(), viewClass);
	}

}
