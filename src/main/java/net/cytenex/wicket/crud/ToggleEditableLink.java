/*
 * Ajax link that switches an in-place editable panel between view and editor on each click.
 */
package net.cytenex.wicket.crud;

import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.ajax.markup.html.AjaxLink;

/**
 * Link utilizzato per switchare il componente a cui e' associato da stato
 * visualizzabile a stato editabile. Se ipotizziamo che ogni classe Wicket sia
 * come una classe Facade tendiamo a riconoscere qui cio' il suo ruolo. Qui ha il
 * compito di switchare un componente da un formato in un altro in base
 * all'interazione da parte dell'utente.
 * 
 * 
 */
@SuppressWarnings("serial")
public final class ToggleEditableLink extends AjaxLink {

	/**
	 * The panel is referenced directly rather than found by id, so the link can be placed anywhere
	 * on the page.
	 */
	private final AbstractInPlaceEditablePanel editablePanel;

	public ToggleEditableLink(String id, AbstractInPlaceEditablePanel editablePanel) {
		super(id);
		this.editablePanel = editablePanel;
	}

	public void onClick(AjaxRequestTarget target) {
		// The one-argument toggle keeps the editor's current model, even for
		// CommondInPlaceEditablePanel.
		editablePanel.toggle(target);
	}

}
