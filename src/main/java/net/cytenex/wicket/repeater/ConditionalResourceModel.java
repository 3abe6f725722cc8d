/*
 * Resource model that behaves exactly like ResourceModel; getObject only delegates to the
 * superclass lookup of the key.
 */
package net.cytenex.wicket.repeater;

import org.apache.wicket.model.ResourceModel;

public class ConditionalResourceModel extends ResourceModel {
    public ConditionalResourceModel(String resourceKey) {
        super(resourceKey);
    }

    public ConditionalResourceModel(String resourceKey,String defaultValue) {
        super(resourceKey,defaultValue);
    }

    @Override
    public String getObject() {

        return super.getObject();
    }
}
