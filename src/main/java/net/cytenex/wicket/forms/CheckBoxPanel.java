package net.cytenex.wicket.forms;

import org.apache.wicket.AttributeModifier;
import org.apache.wicket.Component;
import org.apache.wicket.behavior.IBehavior;
import org.apache.wicket.behavior.SimpleAttributeModifier;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.form.CheckBox;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.Model;
import org.apache.wicket.model.ResourceModel;

/**
 * Questo InputPanel deve essere usato quando si usa un compound property model.<br> 
 * aggiunge un campo check e un componente "label" che ha come for il markup id del campo.
 * 
 */
public class CheckBoxPanel extends InputPanel {

	/**
     * Costruttore che si appoggia ad un ResourceModel per recuperare la label 
     * con chiave "check". 
     */
	public CheckBoxPanel(String id, IModel<Boolean> model) {
        this(id, model,"check");
    }

    public CheckBoxPanel(String id, IModel<Boolean> model, String labelResourceKey) {
        super(id, model);
        field = new CheckBox("field", model);
        add(field);
        field.setOutputMarkupId(true);
        field.add(new AttributeModifier("type",true,new Model("checkbox")));
        add(new Label("label",new ResourceModel(labelResourceKey)).add(new SimpleAttributeModifier("for",field.getMarkupId())));
    }    
}
