/*
 * Form panel with a save action bar. A markup fragment holding an Ajax submit link with an icon is
 * placed inside the form. A valid submission reaches onSave, and a failed validation reaches
 * onSubmitError, which repaints the feedback panel. Subclasses override these hooks or
 * getSaveResourceReference.
 */
package net.cytenex.wicket.crud;

import org.apache.wicket.ResourceReference;
import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.ajax.markup.html.form.AjaxSubmitLink;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.image.Image;
import org.apache.wicket.markup.html.link.AbstractLink;
import org.apache.wicket.markup.html.panel.Fragment;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.IModel;

@SuppressWarnings("serial")
public class EditPanel extends FormPanel {

    protected final AbstractLink save;

    public EditPanel(String id, IModel model, Class<? extends Panel> contentPanel) {
	super(id, model, contentPanel);

	// The fragment content "actionBarContent" must be defined in this panel's markup.
	Fragment actionbar = new Fragment("actionBar", "actionBarContent", this);

	// Without an explicit form, the link submits the enclosing form, which it finds through the
	// fragment that is added to it.
	save = new AjaxSubmitLink("save") {
	    @Override
	    protected void onError(AjaxRequestTarget target, Form<?> form) {
		EditPanel.this.onSubmitError(target);
	    }

	    @Override
	    protected void onSubmit(AjaxRequestTarget target, Form<?> form) {
		EditPanel.this.onSave(target);
	    }

	};
	actionbar.add(save);
	save.add(new Image("icon", getSaveResourceReference()));
	form.add(actionbar);
    }

    protected void onSubmitError(AjaxRequestTarget target) {
	System.out.println("onError");
	// The feedback panel renders its markup id, so it can be repainted with the validation
	// messages.
	target.addComponent(feedback);
    }

    protected void onSave(AjaxRequestTarget target) {
	System.out.println("onSave");
    }

    protected ResourceReference getSaveResourceReference() {
	// The icon resource is resolved relative to EditPanel, so subclasses inherit save.gif unless
	// they override this method.
	return new ResourceReference(EditPanel.class,
		"save.gif");
    }

    @SuppressWarnings("serial")
    public static abstract class CustomEditPanel extends EditPanel {

        public CustomEditPanel(String id, IModel model) {
    	// A null content class means the subclass must provide createDetailsPanel. That override
    	// runs inside the superclass constructor, before the subclass's own fields are set.
    	super(id, model, null);
        }


        @Override
        protected abstract Panel createDetailsPanel(String componentId, IModel model);

    }
}
