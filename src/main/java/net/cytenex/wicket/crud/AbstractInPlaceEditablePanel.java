/*
 * Panel that holds a view component and an editor component, with exactly one of them visible. The
 * editor starts hidden, and toggle swaps both visibilities and repaints the panel through Ajax.
 * Subclasses supply the editor and may replace the default empty view.
 */
package net.cytenex.wicket.crud;

import org.apache.wicket.Component;
import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.markup.html.panel.EmptyPanel;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.IModel;

@SuppressWarnings({"serial"})
public abstract class AbstractInPlaceEditablePanel<T> extends Panel {

	protected Component view;

	protected Component editor;

	// Leaves init to the subclass, so that it can assign its own fields before the factories run.
	protected AbstractInPlaceEditablePanel(String id) {
		super(id);
		// An Ajax target can only repaint this panel if its markup id is rendered.
		setOutputMarkupId(true);
	}

	public AbstractInPlaceEditablePanel(String id, IModel<T> model) {
		this(id);
		init(model);
	}

	protected final void init(IModel model) {
		// The model is set before the factories run, so createView and createEditor can read it
		// through getDefaultModel.
		setDefaultModel(model);
		view = createView("view");
		editor = createEditor("editor");

		// visibilita'
		editor.setVisible(false);

		add(view);
		add(editor);
	}

	protected abstract Component createEditor(String editorId);

	protected Component createView(String viewId) {
		return new EmptyPanel(viewId);
	}

	public final void toggle(AjaxRequestTarget target) {
		// Flipping both flags keeps the rule that exactly one of the two components is visible,
		// because the editor starts hidden.
		view.setVisible(!view.isVisible());
		editor.setVisible(!editor.isVisible());
		target.addComponent(this);
	}

	public boolean isEditing() {
		return editor.isVisible();
	}
	

}
