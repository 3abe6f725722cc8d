/*
 * Test of WicketUnitTest: a subclass's panel started alone and in DummyFormPage, and the table helpers.
 */
package net.cytenex.wicket.test;

import static org.junit.Assert.*;

import java.util.*;

import net.cytenex.wicket.*;
import net.cytenex.wicket.repeater.DefaultSortableDataProvider;

import org.apache.wicket.ResourceReference;
import org.apache.wicket.extensions.markup.html.repeater.data.table.*;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.markup.repeater.Item;
import org.apache.wicket.model.*;
import org.junit.Test;

@SuppressWarnings({"serial", "rawtypes", "unchecked"})
public class WicketUnitTestTest extends WicketUnitTest implements java.io.Serializable {

	// Both Bean objects are handed to the data provider as they are, so edits submitted through
	// the form land in these same objects and are read back at the end of the test.
	private final List<Bean> rows = Arrays.asList(new Bean("Ann", true), new Bean("Bob", true));
	private final ResourceReference image = new ResourceReference(IconsResources.class, "icons/24x24/001_06.png");
	// Stays null until the table test builds it; createPanel reads it to choose which panel to
	// start.
	private DataTable table;

	@Override
	protected Panel createPanel(String panelId) {
		// With no table built, startsThePanelAlone gets this EmptyModelPanel.
		if (table == null) {
			return new EmptyModelPanel(panelId, new Model());
		}
		// The inline markup's wicket:id must equal the DataTable's id "table", or the table cannot
		// be rendered.
		return new MarkupPanel(panelId, "<table wicket:id='table'></table>", table);
	}

	// Gives each anonymous column the same fixed header model, so each subclass only has to fill
	// its cell.
	private abstract class Cell extends AbstractColumn {
		Cell() {
			super(new Model("header"));
		}
	}

	@Test
	public void startsThePanelAlone() {
		startPanel();
		getTester().assertComponent("panel", EmptyModelPanel.class);
	}

	@Test
	public void readsAndFillsTableCellsInsideTheForm() {
		IColumn[] columns = {new PropertyColumn(new Model("name"), "name"), new Cell() {
			public void populateItem(Item item, String id, IModel row) {
				item.add(new EditablePanel(id, new PropertyModel(row, "name")));
			}
		}, new Cell() {
			public void populateItem(Item item, String id, IModel row) {
				item.add(new ImagePanel(id, image));
			}
		}, new Cell() {
			public void populateItem(Item item, String id, IModel row) {
				item.add(new ButtonPanel(id, new Model("Go")));
			}
		}};
		// Built before startPanelInForm, because the panel is created during the start and reads
		// this field then; a page size of 10 keeps both rows on one page.
		table = new DataTable("table", columns, new DefaultSortableDataProvider() {
			protected List readAll() {
				return rows;
			}
		}, 10);
		startPanelInForm();
		// The last two numbers are row then column, counted from 1: columns 3 and 4 hold the image
		// and the button.
		assertCellContainsText("Ann", 1, 1, table);
		assertTrue(getCellContent(table, 2, 2) instanceof EditablePanel);
		assertCellContainsImage(image, 1, 3, table);
		assertCellContainsButton("Go", 2, 4, table);
		newCrudFormTester();
		// Uses the form tester that newCrudFormTester sets up, so that call must come first.
		setCellValue(table, 1, 2, "Amy", actualFormTester);
		// The same edit made by path: row 2, cell 2, then the EditablePanel's inner field.
		setValue("table:body:rows:2:cells:2:cell:field", "Ben");
		submit("submit");
		assertEquals("Amy", rows.get(0).name);
		assertEquals("Ben", rows.get(1).name);
	}
}
