/*
 * Input panel holding a TextField with id "field", bound to the panel's model, whose markup type
 * attribute is forced to "text".
 */
package net.cytenex.wicket.forms;

import org.apache.wicket.AttributeModifier;
import org.apache.wicket.Component;
import org.apache.wicket.behavior.IBehavior;
import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.model.CompoundPropertyModel;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.Model;

/**
 * Questo InputPanel deve essere usato quando si usa un compound property model.
 */
public class TextPanel extends InputPanel {

	public TextPanel(String id, CompoundPropertyModel<?> object) {
        // The cast routes the call to the IModel constructor; without it the call would resolve to
        // this same constructor.
        this(id,(IModel)object);
    }

	public TextPanel(String id, IModel<?> object) {
        super(id, object);
        field = new TextField("field", object);
        add(field);
        field.add(new AttributeModifier("type",true,new Model("text")));
    }

	public TextPanel(String id) {
        // The cast makes the null select the IModel constructor directly.
        this(id,(IModel)null);
    }


}
