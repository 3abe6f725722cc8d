/*
 * Builds a panel holding an Ajax-enabled data table of Bean rows, three per page, whose "string"
 * and "bool" cells each render a link that overwrites the row bean's string property. Both columns
 * are configured on the builder before createTable runs. The resulting table is stored in a field
 * and set to output its markup id, so the Ajax link's click handler can re-render it.
 */
package net.cytenex.wicket.test.util;

import net.cytenex.commons.Bean;
import net.cytenex.wicket.DynamicLinkPanel;
import net.cytenex.wicket.repeater.AbstractI18nColumn;
import net.cytenex.wicket.repeater.DataTableBuilder;

import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.ajax.markup.html.AjaxLink;
import org.apache.wicket.extensions.markup.html.repeater.data.table.DataTable;
import org.apache.wicket.extensions.markup.html.repeater.data.table.ISortableDataProvider;
import org.apache.wicket.markup.html.link.AbstractLink;
import org.apache.wicket.markup.html.link.Link;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.markup.repeater.Item;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.PropertyModel;

public class TableTestPanel extends Panel {
	/**
	 * Read only inside the Ajax click handler, which runs after the constructor has assigned it.
	 */
	private DataTable table;
	
	public TableTestPanel(String panelId,ISortableDataProvider dataProvider) {
		super(panelId);
		
		DataTableBuilder tableBuilder = new DataTableBuilder(Bean.class,dataProvider,"string", "bool");
		tableBuilder.setAjax(true).setRowsPerPage(3);
		
		
		tableBuilder.configureColumn("string",new AbstractI18nColumn("string",true) {
			
			@Override
			public void populateItem(Item cellItem, String componentId, final IModel rowModel) {
				AbstractLink link =new AjaxLink("link") {
					
					public void onClick(AjaxRequestTarget target) {
						final Bean object = (Bean)rowModel.getObject();
						object.setString("BBB");
						// Repaints the whole table through Ajax so the changed value appears
						// without a full page reload.
						target.addComponent(table);
					}
				};
				cellItem.add(new DynamicLinkPanel(componentId, link, new PropertyModel(rowModel,"string")));
				
			}
		});
		
		tableBuilder.configureColumn("bool",new AbstractI18nColumn("bool",true) {
			
			@Override
			public void populateItem(Item cellItem, String componentId, final IModel rowModel) {
				AbstractLink link = new Link("link") {
					
					// A plain Link triggers a full page request, so the new value shows without
					// adding any component to a target.
					public void onClick() {
						final Bean object = (Bean)rowModel.getObject();
						object.setString("CCC");
						
					}
				};
				cellItem.add(new DynamicLinkPanel(componentId, link, new PropertyModel(rowModel,"string")));
				
			}
		});	
		
		table = tableBuilder.createTable();
		// Needed so Ajax responses can find the table's element in the page and replace it.
		table.setOutputMarkupId(true);
		
		add(table);
	}

	
}
