/*
 * Panel over a list model whose list view "elements" holds, for each row, the component that
 * createPanel builds under the id "panel".
 */
package net.cytenex.wicket.repeater;

import java.util.List;

import org.apache.wicket.Component;
import org.apache.wicket.markup.html.list.ListItem;
import org.apache.wicket.markup.html.list.ListView;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.IModel;

@SuppressWarnings({"serial", "rawtypes", "unchecked"})
public abstract class ListViewPanel extends Panel {

	public ListViewPanel(String id, IModel<? extends List> model) {
		super(id, model);
		add(new ListView("elements", model) {
			@Override
			protected void populateItem(ListItem item) {
				item.add(createPanel("panel", item.getModel()));
			}
		});
	}

	protected abstract Component createPanel(String componentId, IModel rowModel);
}
