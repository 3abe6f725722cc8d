/*
 * Tests of the CRUD panels, started through WicketUnitTest and driven with Ajax clicks where the
 * panels use Ajax.
 */
package net.cytenex.wicket.crud;

import static org.junit.Assert.*;

import java.io.Serializable;
import java.util.*;

import net.cytenex.wicket.Bean;
import net.cytenex.wicket.MarkupPage;
import net.cytenex.wicket.test.WicketUnitTest;

import org.apache.wicket.Component;
import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.ajax.markup.html.AjaxLink;
import org.apache.wicket.markup.html.WebMarkupContainer;
import org.apache.wicket.markup.html.panel.EmptyPanel;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.*;
import org.apache.wicket.util.tester.FormTester;
import org.junit.Test;

@SuppressWarnings({"serial", "rawtypes", "unchecked"})
public class CrudPanelsTest extends WicketUnitTest implements Serializable {

	// Starts with name Ann; the CompoundPropertyModel lets child components whose ids name bean
	// properties, such as name, bind without models of their own.
	private final Bean bean = new Bean("Ann", false);
	private final CompoundPropertyModel model = new CompoundPropertyModel(bean);
	// Records callbacks in the order they fire, for order-sensitive assertions.
	private final List<Object> calls = new ArrayList<Object>();

	// Only stages the value in a FormTester without submitting; the next Ajax click on a save link
	// submits it, and formContent is the id the content panel receives inside the form.
	private void type(String formPath, String name) {
		getTester().newFormTester(formPath).setValue("formContent:name", name);
	}

	// The markup holds the panel, the toggle link and one anchor per extra component, named by its
	// id; the panel has to be an AbstractInPlaceEditablePanel because the toggle link is built
	// around it.
	private void startWithLinks(Component panel, Component... others) {
		List<Component> all = new ArrayList<Component>(Arrays.asList(others));
		String markup = "<div wicket:id='panel'></div><a wicket:id='toggle'></a>";
		for (Component other : others) {
			markup += "<a wicket:id='" + other.getId() + "'></a>";
		}
		all.add(panel);
		all.add(new ToggleEditableLink("toggle", (AbstractInPlaceEditablePanel) panel));
		getTester().startPage(new MarkupPage(markup, all.toArray(new Component[0])));
	}

	@Test
	public void formPanelSubmitsOrDeletesWithoutUpdate() {
		startPanel(new FormPanel("panel", model, NameEditor.class) {
			{
				// The instance initializer runs after the FormPanel constructor, so the delete
				// button already exists here; it has to be visible for the tester to submit
				// through it.
				delete.setVisible(true);
			}

			protected void onFormSubmit() {
				calls.add("submit");
			}

			protected void onDelete() {
				calls.add("delete");
			}
		});
		FormTester formTester = getTester().newFormTester("panel:entity");
		formTester.setValue("formContent:name", "Bob");
		formTester.submit();
		assertEquals("Bob", bean.name);
		formTester = getTester().newFormTester("panel:entity");
		// Deleting with a blank required name still calls onDelete and leaves Bob in the bean, so
		// delete neither validates the form nor pushes its values into the model.
		formTester.setValue("formContent:name", "");
		formTester.submit("delete");
		assertEquals("Bob", bean.name);
		assertEquals(Arrays.asList("submit", "delete"), calls);
	}

	@Test
	public void customPanelsSupplyTheirOwnContent() {
		// The panel returned by createDetailsPanel is placed at entity:formContent, as the next
		// assertion checks.
		startPanel(new FormPanel.CustomFormPanel("panel", model) {
			protected Panel createDetailsPanel(String componentId, IModel model) {
				return new NameEditor(componentId, (CompoundPropertyModel) model);
			}
		});
		getTester().assertComponent("panel:entity:formContent", NameEditor.class);
		startPanel(new EditPanel.CustomEditPanel("panel", model) {
			protected Panel createDetailsPanel(String componentId, IModel model) {
				return new NameEditor(componentId, (CompoundPropertyModel) model);
			}
		});
		getTester().assertComponent("panel:entity:formContent", NameEditor.class);
	}

	@Test
	public void editPanelSavesOrRepaintsTheFeedback() {
		startPanel(new EditPanel("panel", model, NameEditor.class) {
			protected void onSave(AjaxRequestTarget target) {
				calls.add("save");
			}
		});
		// The rendered page must reference the save image resource.
		getTester().assertContains("EditPanel/save.gif");
		type("panel:entity", "Bob");
		// The true argument makes this an Ajax click, which runs onSave with a request target.
		getTester().clickLink("panel:entity:actionBar:save", true);
		assertEquals("Bob", bean.name);
		assertEquals(Arrays.asList("save"), calls);
		// With a blank required name the save fails: the feedback panel is repainted in the Ajax
		// response, its message is HTML-escaped, and the bean keeps Bob.
		type("panel:entity", "");
		getTester().clickLink("panel:entity:actionBar:save", true);
		getTester().assertComponentOnAjaxResponse("panel:entity:feedback");
		getTester().assertContains("Field &#039;name&#039; is required.");
		assertEquals("Bob", bean.name);
	}

	@Test
	public void viewPanelShowsTheEntity() {
		startPanel(new ViewPanel.BasicViewPanel("panel", model, NameView.class));
		assertLabel("entity:name", "Ann");
	}

	@Test
	public void inPlacePanelTogglesBetweenViewAndEditor() {
		// Only the editor is supplied; the panel creates it under the id it passes in.
		AbstractInPlaceEditablePanel panel = new AbstractInPlaceEditablePanel("panel", model) {
			protected Component createEditor(String editorId) {
				return new EmptyPanel(editorId);
			}
		};
		startWithLinks(panel);
		// Editing starts off; one Ajax toggle repaints the whole panel, hides the view and shows
		// the editor.
		assertFalse(panel.isEditing());
		getTester().clickLink("toggle", true);
		getTester().assertComponentOnAjaxResponse(panel);
		assertTrue(panel.isEditing());
		getTester().assertInvisible("panel:view");
		getTester().assertVisible("panel:editor");
	}

	@Test
	public void inPlaceEditablePanelEditsTheModelTheViewShows() {
		// After toggling to the editor, saving Bob and toggling back, the view shows Bob, so view
		// and editor work on the same model.
		startWithLinks(new InPlaceEditablePanel("panel", model, NameView.class, NameEditor.class));
		getTester().clickLink("toggle", true);
		type("panel:editor:entity", "Bob");
		getTester().clickLink("panel:editor:entity:actionBar:save", true);
		getTester().clickLink("toggle", true);
		getTester().assertLabel("panel:view:entity:name", "Bob");
	}

	@Test
	public void commondPanelSavesNewItemsOrEditsARow() {
		WebMarkupContainer list = new WebMarkupContainer("list");
		// The panel starts with an empty Model, so each toggle without a row model edits the item
		// newItem creates; the list needs an output markup id because it is added to the Ajax
		// response after each save.
		final CommondInPlaceEditablePanel panel = new CommondInPlaceEditablePanel("panel", new Model(), list.setOutputMarkupId(true), NameEditor.class) {
			protected Object newItem() {
				return new Bean("", false);
			}

			protected void addicionalOnSave(Object item, AjaxRequestTarget target) {
				calls.add(item);
			}
		};
		// This link opens the editor on an existing bean's model instead of a new item.
		startWithLinks(panel, list, new AjaxLink("edit") {
			public void onClick(AjaxRequestTarget target) {
				panel.toggle(target, new Model(bean));
			}
		});
		// Each pass toggles open a new item, saves it, and expects the list repainted and the
		// editor closed.
		for (String name : new String[] {"Bob", "Cid"}) {
			getTester().clickLink("toggle", true);
			type("panel:editor:entity", name);
			getTester().clickLink("panel:editor:entity:actionBar:save", true);
			getTester().assertComponentOnAjaxResponse(list);
			assertFalse(panel.isEditing());
		}
		// Two separate beans were saved, first Bob and then Cid, so each toggle got a new item
		// rather than reusing the previous one.
		assertEquals(2, calls.size());
		assertEquals("Cid", ((Bean) calls.get(1)).name);
		assertEquals("Bob", ((Bean) calls.get(0)).name);
		// Editing an existing row fills the editor with Ann, and saving Dan writes straight into
		// that bean.
		getTester().clickLink("edit", true);
		assertTrue(panel.isEditing());
		getTester().assertModelValue("panel:editor:entity:formContent:name", "Ann");
		type("panel:editor:entity", "Dan");
		getTester().clickLink("panel:editor:entity:actionBar:save", true);
		assertEquals("Dan", bean.name);
	}

	@Test
	public void modelDataProviderReadsTheListPropertyOnEachSize() {
		Map<String, List<Bean>> holder = new HashMap<String, List<Bean>>();
		holder.put("rows", new ArrayList<Bean>(Arrays.asList(new Bean("b", false), new Bean("a", false))));
		// The provider reads the rows property from the holder each time, so adding c after the
		// first size raises the second size from 2 to 3.
		ModelDataProvider provider = new ModelDataProvider(new Model((Serializable) holder), "rows");
		assertEquals(2, provider.size());
		holder.get("rows").add(new Bean("c", false));
		assertEquals(3, provider.size());
		// Sorting by name with false gives c, b, a; starting at index 1 with room for 5 leaves
		// only b and a.
		provider.setSort("name", false);
		Iterator<Bean> page = provider.iterator(1, 5);
		assertEquals("b", page.next().name);
		assertEquals("a", page.next().name);
		assertFalse(page.hasNext());
	}
}
