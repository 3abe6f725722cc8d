/*
 * List view panel that renders each row by creating a panel of the given class through
 * Panels.newComponent, passing it the row's component id and model.
 */
package net.cytenex.wicket.repeater;

import java.util.List;

import net.cytenex.wicket.Panels;

import org.apache.wicket.Component;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.IModel;

public class BasicListViewPanel extends ListViewPanel {
    private final Class<? extends Panel> panelClass;
    public BasicListViewPanel(String id, IModel<? extends List> model, Class<? extends Panel> panelClass) {
        super(id, model);
        this.panelClass = panelClass;
    }

    @Override
    protected Component createPanel(String componentId, IModel rowModel) {
        // A fresh panel instance is built for every row.
        return Panels.newComponent(panelClass,componentId,rowModel);
    }
}
