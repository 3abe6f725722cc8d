/*
 * Base class for table columns whose header text comes from a resource key; a sortable column also
 * uses that key as its sort property.
 */
package net.cytenex.wicket.repeater;

import org.apache.wicket.extensions.markup.html.repeater.data.table.AbstractColumn;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.Model;
import org.apache.wicket.model.StringResourceModel;

public abstract class AbstractI18nColumn<T> extends AbstractColumn<T> {
    public AbstractI18nColumn(String resourceKey) {
        this(resourceKey,false);
    }

    public AbstractI18nColumn(String resourceKey, Boolean sortable) {
        // Passing a null sortable fails when it is unboxed.
        super(new StringResourceModel(resourceKey,new Model()), sortable ? resourceKey : null);
    }
}
