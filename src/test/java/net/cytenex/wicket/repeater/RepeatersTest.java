/*
 * Tests of the data providers, columns, list panel and resource model, as a caller uses them.
 */
package net.cytenex.wicket.repeater;

import static org.junit.Assert.*;

import java.io.Serializable;
import java.util.*;

import net.cytenex.wicket.*;
import net.cytenex.wicket.test.WicketUnitTest;

import org.apache.wicket.ResourceReference;
import org.apache.wicket.extensions.markup.html.repeater.data.table.*;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.list.ListItemModel;
import org.apache.wicket.markup.repeater.Item;
import org.apache.wicket.model.*;
import org.apache.wicket.protocol.http.WebApplication;
import org.apache.wicket.util.tester.FormTester;
import org.junit.Test;

@SuppressWarnings({"serial", "rawtypes", "unchecked"})
public class RepeatersTest extends WicketUnitTest implements Serializable {

	// Kept out of alphabetical order so that sorting visibly changes the order.
	private final List<Bean> rows = new ArrayList<Bean>(Arrays.asList(new Bean("b", false), new Bean("a", false), new Bean("c", false)));
	private final List<Object> calls = new ArrayList<Object>();

	@Override
	protected WebApplication createTestApplication() {
		return new TestApplication();
	}

	private BasicSortableDataProvider provider() {
		return new BasicSortableDataProvider() {
			// Records each load and returns a copy, so sorting inside the provider never reorders
			// the shared rows list.
			protected List load() {
				calls.add("load");
				return new ArrayList(rows);
			}
		};
	}

	private static List<String> names(Iterator<Bean> beans) {
		List<String> names = new ArrayList<String>();
		while (beans.hasNext()) {
			names.add(beans.next().name);
		}
		return names;
	}

	private static AbstractI18nColumn nameColumn(boolean sortable) {
		// The key name serves as the header resource key and, when sortable, as the sort property;
		// each cell shows the row's name.
		return new AbstractI18nColumn("name", sortable) {
			public void populateItem(Item cellItem, String componentId, IModel rowModel) {
				cellItem.add(new Label(componentId, new PropertyModel(rowModel, "name")));
			}
		};
	}

	@Test
	public void basicSortableProviderCachesPagesAndSorts() {
		BasicSortableDataProvider provider = provider();
		// The first size loads once and sees 3 rows.
		assertEquals(3, provider.size());
		// With the next load skipped, removing b still leaves the size at 3 and the load count at
		// 1; the size after that reloads and sees 2.
		provider.skipNextLoad();
		rows.remove(0);
		assertEquals(3, provider.size());
		assertEquals(1, calls.size());
		assertEquals(2, provider.size());
		// The remaining rows a and c sort by name with false to c, a, so index 1 gives only a.
		provider.setSort("name", false);
		assertEquals(Arrays.asList("a"), names(provider.iterator(1, 5)));
	}

	@Test
	public void sortableHeaderReordersTheTableRows() {
		DataTable table = new DataTable("table", new IColumn[] {nameColumn(true)}, provider(), 10);
		// The headers toolbar needs the provider as a sortable provider to build its order links.
		table.addTopToolbar(new HeadersToolbar(table, (ISortableDataProvider) table.getDataProvider()));
		startPanel(new MarkupPanel("panel", "<table wicket:id='table'></table>", table));
		// The first click on the name header sorts ascending, so a, b and c must appear in that
		// order; (?s) lets the regex's dots span line breaks.
		getTester().clickLink("panel:table:topToolbars:1:toolbar:headers:1:header:orderByLink");
		getTester().assertContains("(?s)>a<.*>b<.*>c<");
	}

	@Test
	public void defaultSortableProviderReadsAllOnEveryCall() {
		DefaultSortableDataProvider provider = new DefaultSortableDataProvider() {
			// readAll runs on every call: one for size and one for each of the two iterators,
			// which gives 3.
			protected List readAll() {
				calls.add("read");
				return new ArrayList(rows);
			}
		};
		assertEquals(3, provider.size());
		// Ascending by name gives a, b, c, so index 0 with count 2 gives a and b, and index 1 with
		// count 2 gives b and c.
		provider.setSort("name", true);
		assertEquals(Arrays.asList("a", "b"), names(provider.iterator(0, 2)));
		assertEquals(Arrays.asList("b", "c"), names(provider.iterator(1, 2)));
		assertEquals(3, calls.size());
	}

	@Test
	public void i18nColumnTakesItsHeaderAndSortFromTheKey() {
		// The header text is looked up from the name key, the sort property is the key itself, and
		// false makes the column unsortable.
		assertEquals("Name", nameColumn(true).getDisplayModel().getObject());
		assertEquals("name", nameColumn(true).getSortProperty());
		assertFalse(nameColumn(false).isSortable());
	}

	@Test
	public void buttonColumnRunsTheOperationOnItsRow() {
		// The column keeps the operation inside components of the page, so the test gives it a
		// type that is also Serializable.
		Operation operation = new SerializableOperation() {
			public void run(Object target) {
				calls.add(target);
			}
		};
		IColumn[] columns = {new ButtonColumn("name", new ResourceReference(IconsResources.class, "go.png"), operation)};
		Form form = new Form("form");
		form.add(new DataTable("table", columns, provider(), 10));
		getTester().startPage(new MarkupPage("<form wicket:id='form'><table wicket:id='table'></table></form>", form));
		FormTester formTester = getTester().newFormTester("form");
		// The rows are unsorted, b, a, c, and the test expects the row at item 2 to be a, the
		// second row.
		formTester.submit("table:body:rows:2:cells:1:cell:button");
		// Only the operation's targets are left to compare once the provider's load markers are
		// removed.
		calls.removeAll(Collections.singleton("load"));
		assertEquals(Arrays.asList(rows.get(1)), calls);
	}

	interface SerializableOperation extends Operation, Serializable {
	}

	public static class RowPanel extends MarkupPanel {
		/**
		 * Takes the ListItemModel that a list view hands each row, and shows that row's name.
		 */
		public RowPanel(String id, ListItemModel model) {
			super(id, "<span wicket:id='name'></span>", new Label("name", new PropertyModel(model, "name")));
		}
	}

	@Test
	public void basicListViewPanelShowsAPanelPerElement() {
		startPanel(new MarkupPanel("panel", "<div wicket:id='list'></div>",
				new BasicListViewPanel("list", new Model((Serializable) rows), RowPanel.class)));
		assertListPanel("list", rows);
		// List view items are indexed from 0, so element 2 is the third row, c.
		getTester().assertLabel("panel:list:elements:2:panel:name", "c");
	}

	@Test
	public void conditionalResourceModelGivesTheTextOrTheDefault() {
		// A known key gives its text, and an unknown key gives the default instead of failing.
		assertEquals("Hello", new ConditionalResourceModel("greeting", "none").getObject());
		assertEquals("none", new ConditionalResourceModel("unknown.key", "none").getObject());
	}
}
