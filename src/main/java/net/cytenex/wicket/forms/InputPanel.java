/*
 * Base panel wrapping a single form field, which subclasses create and assign to field in their
 * constructors. Its fluent methods forward behaviors, validators and the required flag to that
 * field and return the panel, so calls can be chained.
 */
package net.cytenex.wicket.forms;

import org.apache.wicket.behavior.IBehavior;
import org.apache.wicket.markup.html.form.FormComponent;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.IModel;
import org.apache.wicket.validation.IValidator;

/**
 * Questo InputPanel deve essere usato quando si usa un compound property model.<br> 
 * incapsula un singolo campo di form, creato dalle sottoclassi. 
 *
 */
public class InputPanel extends Panel {
    /**
     * Stays null until a subclass constructor assigns it. Every method here dereferences it, so
     * calling one before that throws a NullPointerException.
     */
    protected FormComponent field;

    public InputPanel(String id, IModel<?> object) {
        super(id, object);
    }

    public InputPanel(String id) {
        this(id, null);
    }

    public InputPanel addToField(IBehavior... behaviors) {
        field.add(behaviors);
        return this;
    }

    public InputPanel addToField(IValidator... validators) {
        field.add(validators);
        return this;
    }

    public InputPanel removeFromField(IBehavior behavior) {
        field.remove(behavior);
        return this;
    }

    public String getFieldMarkupId() {
        return field.getMarkupId();
    }

    public InputPanel setRequired(boolean required) {
        field.setRequired(required);
        return this;
    }

    public FormComponent getFormComponent() {
        return field;
    }
}
