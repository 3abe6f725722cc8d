/*
 * Text field with a YUI DatePicker behavior attached.
 */
package net.cytenex.wicket.crud;

import org.apache.wicket.extensions.yui.calendar.DatePicker;
import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.model.IModel;

@SuppressWarnings("serial")
public class DayField extends TextField {

    public DayField(String id) {
	// A null model lets the field take its value from an inherited compound model, using its id.
	this(id, null);
    }

    public DayField(String componentId, IModel model) {
	super(componentId, model);
	add(new DatePicker());
    }

    


}
