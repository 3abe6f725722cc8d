/*
 * Compound property model that resolves a component by its parent's id. A field inside an
 * InputPanel therefore binds to the property named by the panel's id.
 */
package net.cytenex.wicket.forms;

import org.apache.wicket.Component;
import org.apache.wicket.model.CompoundPropertyModel;

public final class EditInPlaceCompoundPropertyModel<T> extends CompoundPropertyModel {
    public EditInPlaceCompoundPropertyModel(Object object) {
        super(object);
    }

    @Override
    protected String propertyExpression(Component component) {
        return super.propertyExpression(component.getParent());
    }
}
