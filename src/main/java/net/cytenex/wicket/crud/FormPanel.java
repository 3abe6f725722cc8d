/*
 * Panel that wraps a form named "entity" over the model. The form holds a content panel, a
 * feedback panel and a hidden delete button. The content panel comes from createDetailsPanel,
 * which by default instantiates the given class by reflection. Form submission is routed to
 * onFormSubmit and the delete button to onDelete; both hooks only print by default.
 */
package net.cytenex.wicket.crud;

import net.cytenex.wicket.Panels;

import org.apache.wicket.markup.html.form.Button;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.panel.FeedbackPanel;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.IModel;

@SuppressWarnings("serial")
public class FormPanel extends Panel {

	protected final Form form;

	protected final FeedbackPanel feedback;

	private final Class<? extends Panel> contentPanelClass;

	protected final Button delete;

	@SuppressWarnings("serial")
	public static abstract class CustomFormPanel extends FormPanel {

		/**
		 * A null class means the default createDetailsPanel cannot be used, so subclasses must
		 * override it.
		 */
		public CustomFormPanel(String id, IModel model) {
			super(id, model, null);
		}

		/**
		 * Override di questo metodo per ritornare il proprio pannello
		 * personalizzato
		 * 
		 * @param componentId
		 * @param model
		 * @return
		 */
		@Override
		protected abstract Panel createDetailsPanel(String componentId, IModel model);

	}

	public FormPanel(String id, IModel<?> model, Class<? extends Panel> contentPanel) {
		super(id, model);
		// The class is stored before createDetailsPanel is called below, which the default
		// implementation relies on.
		this.contentPanelClass = contentPanel;

		setOutputMarkupId(true);

		form = new Form("entity", model) {

			@Override
			protected void onSubmit() {
				onFormSubmit();
			}

		};
		// This call happens inside the constructor, so an override cannot rely on fields of its
		// own subclass.
		form.add(createDetailsPanel("formContent", model));

		feedback = new FeedbackPanel("feedback");
		form.add(feedback.setOutputMarkupId(true));

		delete = new Button("delete") {

			@Override
			public void onSubmit() {
				onDelete();
			}
		};
		// DOMANDA:
		// setDefaultFormProcessing(false) fa si che nei componenti su cui
		// definito non deve processare il form.
		delete.setDefaultFormProcessing(false);
		// Delete stays hidden until a subclass makes it visible. Because default form processing
		// is off, onDelete runs without validating or updating the model.
		delete.setVisible(false);
		form.add(delete);

		add(form);
	}

	protected void onDelete() {
		System.out.println("onDelete");
	}

	protected void onFormSubmit() {
		System.out.println("onFormSubmit");
	}

	/**
	 * Invocato automaticamente dalla classe stessa col model recuperato durante
	 * l'invocazione del costruttore.
	 * 
	 * @param componentId
	 * @param model
	 * @return
	 */
	protected Panel createDetailsPanel(String componentId, IModel model) {
		// Panels.newComponent requires a constructor taking String and exactly the model's runtime
		// class.
		return (Panel) Panels.newComponent(contentPanelClass, componentId, model);
	}

	protected Panel getFormContent() {
		// Looks up the content panel by the id it was given at construction.
		return (Panel) form.get("formContent");
	}

}
