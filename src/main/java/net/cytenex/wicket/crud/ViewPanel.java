/*
 * Panel that shows an entity through a details panel with the id "entity". The details panel comes
 * from the abstract factory createDetailsPanel.
 */
package net.cytenex.wicket.crud;

import net.cytenex.wicket.Panels;

import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.IModel;

@SuppressWarnings("serial")
public abstract class ViewPanel extends Panel {

	public ViewPanel(String id, IModel model) {
		super(id, model);
		// The abstract factory is called inside the constructor, so an override cannot use fields
		// of its own subclass.
		add(createDetailsPanel("entity", model));
	}

	public ViewPanel(String id) {
		// Adds nothing, so that subclasses can set their fields first and then add the details
		// panel themselves.
		super(id);
	}

	/**
	 * Override di questo metodo per ritornare il tuo pannello.
	 * 
	 * @param componentId
	 * @param model
	 * @return
	 */
	protected abstract Panel createDetailsPanel(String componentId, IModel model);

	/**
	 * Creates the details panel by reflection from a class given at construction.
	 */
	public static class BasicViewPanel extends ViewPanel {

		private final Class<? extends Panel> contentPanel;

		public BasicViewPanel(String id, IModel model, Class<? extends Panel> contentPanel) {
			super(id);
			setDefaultModel(model);
			// The content class is stored before the factory call below, which is why the id-only
			// super constructor is used.
			this.contentPanel = contentPanel;
			add(createDetailsPanel("entity", model));
		}

		@Override
		protected final Panel createDetailsPanel(String componentId, IModel model) {
			// Panels.newComponent requires a constructor taking String and exactly the model's
			// runtime class.
			return (Panel) Panels.newComponent(contentPanel, componentId, model);
		}

	}

}
