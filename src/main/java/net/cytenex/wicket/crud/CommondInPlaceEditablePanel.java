/*
 * In-place editor whose edit side is an EditPanel built from a content class over a fresh item
 * from newItem. Saving passes the edited object to addicionalOnSave, resets the editor to a new
 * item, switches back to the view and repaints defaultRepaintTarget. The two-argument toggle loads
 * an existing row into the editor instead.
 */
package net.cytenex.wicket.crud;

import org.apache.wicket.Component;
import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.CompoundPropertyModel;
import org.apache.wicket.model.IModel;

@SuppressWarnings("serial")
public abstract class CommondInPlaceEditablePanel<T> extends AbstractInPlaceEditablePanel<T> {

	private final Component defaultRepaintTarget;
	private final Class<? extends Panel> editPanelClass;

	public CommondInPlaceEditablePanel(String id, IModel<T> model, Component defaultRepaintTarget,
			Class<? extends Panel> editPanelClass) {
		super(id);
		this.defaultRepaintTarget = defaultRepaintTarget;
		this.editPanelClass = editPanelClass;
		// init runs only after both fields are set, because createEditor reads editPanelClass and
		// calls newItem.
		super.init(model);
	}

	/**
	 * Deve definire come creare un nuovo oggetto su cui l'editor copiera' i nuovi dati.
	 * 
	 * @return
	 */
	protected abstract Object newItem();

	protected void addicionalOnSave(Object listItemModelObject, AjaxRequestTarget target) {

	}

	protected void additionalOnFormSubmit() {

	}

	@Override
	protected Component createEditor(String editorId) {
		return new EditPanel(editorId, new CompoundPropertyModel(newItem()), editPanelClass) {

			@Override
			protected void onFormSubmit() {
				CommondInPlaceEditablePanel.this.additionalOnFormSubmit();
			}

			@Override
			protected void onSave(AjaxRequestTarget target) {
				// Inside the anonymous EditPanel, getDefaultModelObject and setDefaultModel act on
				// the editor itself, not on this outer panel.
				CommondInPlaceEditablePanel.this.addicionalOnSave(getDefaultModelObject(), target);
				setDefaultModel(new CompoundPropertyModel(CommondInPlaceEditablePanel.this.newItem()));
				CommondInPlaceEditablePanel.this.toggle(target); // richiamo il metodo per nascondermi
				// ma e' su stesso che devo scatenare il repainting
				target.addComponent(CommondInPlaceEditablePanel.this.defaultRepaintTarget);
			}

		};
	}

	@SuppressWarnings("rawtypes")
	public void toggle(AjaxRequestTarget target, IModel rowModel) {
		// The row model, wrapped like a new item, replaces the editor's model before the switch, so
		// the editor shows that row instead of a new item.
		editor.setDefaultModel(new CompoundPropertyModel(rowModel));
		super.toggle(target);
	}

}
