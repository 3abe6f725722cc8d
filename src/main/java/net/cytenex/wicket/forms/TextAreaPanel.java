package net.cytenex.wicket.forms;

import org.apache.wicket.Component;
import org.apache.wicket.markup.html.form.TextArea;
import org.apache.wicket.model.IModel;

/**
 * Questo InputPanel deve essere usato quando si usa un compound property model.
 */
public class TextAreaPanel extends InputPanel {

	public TextAreaPanel(String id, IModel<?> object) {
        super(id, object);
        field = new TextArea("area", object);
        add(field);
    }

	public TextAreaPanel(String id) {
        this(id,null);
    }
}
