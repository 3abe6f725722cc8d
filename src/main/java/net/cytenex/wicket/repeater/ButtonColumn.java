/*
 * Non-sortable table column whose header comes from a resource key. Each cell holds a
 * FormButtonPanel built from the row model, the shared operation and the resource reference.
 */
package net.cytenex.wicket.repeater;

import net.cytenex.wicket.FormButtonPanel;
import net.cytenex.wicket.Operation;

import org.apache.wicket.Component;
import org.apache.wicket.ResourceReference;
import org.apache.wicket.markup.repeater.Item;
import org.apache.wicket.model.IModel;

public class ButtonColumn extends AbstractI18nColumn {

	private final Operation operation;
	private ResourceReference resource;
	
	public ButtonColumn(String resourceKey, ResourceReference resource, Operation operation) {
		super(resourceKey);		
		this.operation = operation;
		this.resource = resource;
	}
	
	@Override
	public void populateItem(Item cellItem, String componentId, IModel rowModel) {
		cellItem.add(
				new FormButtonPanel(componentId,rowModel,operation,resource));		
	}
	

}
