/*
 * Base class for JUnit 4 Wicket tests. Before each test it builds a fresh application from
 * createTestApplication and a WicketTester over that application. Most helpers look up components
 * by colon-separated paths in the last rendered page, built from the "panel:" prefix, data-table
 * coordinates ("body:rows:r:cells:c:cell") and the details and enable-edit form paths. Form editing
 * goes through shared state: newCrudFormTester stores a FormTester in actualFormTester, and
 * setValue, select and submit then address fields relative to that tester's form. Panels are
 * started either alone or inside DummyFormPage, and subclasses supply them through createPanel.
 */
package net.cytenex.wicket.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.Serializable;
import java.util.List;

import junit.framework.AssertionFailedError;

import net.cytenex.wicket.ButtonPanel;
import net.cytenex.wicket.EditablePanel;
import net.cytenex.wicket.ImagePanel;
import net.cytenex.wicket.demo.WicketApplication;

import org.apache.wicket.Component;
import org.apache.wicket.Page;
import org.apache.wicket.PageParameters;
import org.apache.wicket.ResourceReference;
import org.apache.wicket.ajax.markup.html.form.AjaxCheckBox;
import org.apache.wicket.extensions.markup.html.repeater.data.table.DataTable;
import org.apache.wicket.feedback.FeedbackMessage;
import org.apache.wicket.markup.html.form.Button;
import org.apache.wicket.markup.html.form.CheckBox;
import org.apache.wicket.markup.html.form.FormComponent;
import org.apache.wicket.markup.html.form.ListMultipleChoice;
import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.protocol.http.WebApplication;
import org.apache.wicket.util.tester.FormTester;
import org.apache.wicket.util.tester.ITestPageSource;
import org.apache.wicket.util.tester.TestPanelSource;
import org.apache.wicket.util.tester.WicketTester;
import org.junit.Assert;
import org.junit.Before;

public abstract class WicketUnitTest {

	/**
	 * Rebuilt before each test by setUpTestDataAndLogin; every helper reaches it through
	 * getTester(), so overriding getTester redirects all of them.
	 */
	private WicketTester tester;
	protected String panelPrefix;
	protected String contentPrefix= "content:";
	/**
	 * Set by newCrudFormTester. setValue, select, submit and submitAjax call getForm() on it, so
	 * they throw NullPointerException until it has been set.
	 */
	protected FormTester actualFormTester;
	protected String detailsFormPath;
	protected String enableEditFormPath;
	/**
	 * Put in front of field ids by setValue: empty by default, and "panel:" after
	 * startPanelInForm, where the fields sit inside the panel inside the form.
	 */
	private String panelInForm;
	/**
	 * Holds the last panel built through SimpleTestPanelSource, so a test can reach the started
	 * panel instance.
	 */
	protected Panel actualPanel;
	private WebApplication application;

	/**
	 * Override to test against another application; it is called once per test, before the tester
	 * is built.
	 */
	protected WebApplication createTestApplication() {
		return new WicketApplication();
	}

	@Before
	public void initWicketPaths() throws Exception {
		panelPrefix = "panel:";
		detailsFormPath = getPanelPrefix() + "detailsForm";
		panelInForm = "";
		enableEditFormPath = getPanelPrefix() + "enableEditForm";
	}

	@Before
	public void setUpTestDataAndLogin() throws Exception {
		// The application must exist before initWicketTester, which hands it to the WicketTester
		// constructor.
		application = createTestApplication();
		initWicketTester();
	}

	protected void initWicketTester() {
		tester = new WicketTester(getApplication());
	}

	protected WebApplication getApplication() {
		return application;
	}

	protected String getPanelPrefix() {
		return panelPrefix ;
	}

	protected DataTable getTable(String id) {
		return (DataTable) getTester().getComponentFromLastRenderedPage(id);
	}


	/**
	 * Asserts that the component exists before clicking, so a wrong id fails with its full path;
	 * for example, "save" becomes "panel:save".
	 */
	protected void clickLink(String wicketId) {
		String panelRelativeId = getPanelPrefix() + wicketId;
		getTester().assertComponent(panelRelativeId, Component.class);
		getTester().clickLink(panelRelativeId);
	}

	/**
	 * The panelId argument is ignored, and the tester gets the given instance whatever id that
	 * instance was built with.
	 */
	protected Panel startPanel(final Panel panel) {
		return getTester().startPanel(new TestPanelSource() {
			@Override
			public Panel getTestPanel(String panelId) {
				return panel;
			}
		});
	}

	protected String getComponentText(String path) {
		return getTester().getComponentFromLastRenderedPage(path).getDefaultModelObjectAsString();
	}

	/**
	 * Looks up the cell relative to the table; row 1, column 2 gives "body:rows:1:cells:2:cell". Fails
	 * with a message naming the row and column when the lookup returns null.
	 */
	protected Component getCellContent(DataTable table, int row, int column) {
		Component cellContent = table.get("body:rows:" + row + ":cells:" + column + ":cell");
		assertNotNull("La cella " + row + ", " + column + " non esiste", cellContent);
		return cellContent;
	}

	/**
	 * Builds the cell's full path and drops its first colon-separated segment; getTableLinkPath,
	 * executeAjaxEvent and setCellValue pass this result on to the tester.
	 */
	protected String getCellPath(DataTable table, int row, int column) {
		String completePath = table.getPath() + ":body:rows:" + row + ":cells:" + column + ":cell";
		return fixComponentPathFromTable(completePath);
	}

	/**
	 * Keeps everything after the first colon, so "a:b:c" gives "b:c"; with no colon, indexOf
	 * returns -1 and the whole path comes back.
	 */
	private String fixComponentPathFromTable(String completePath) {
		return completePath.substring(completePath.indexOf(":") + 1);
	}

	/**
	 * Keeps everything after the second colon, so "a:b:c:d" gives "c:d"; with only one colon the
	 * second indexOf is -1 and the whole path comes back.
	 */
	private String fixComponentPathFromTableInForm(String completePath) {
		int firstColonIndex = completePath.indexOf(":");
		int secondColonIndex = completePath.indexOf(":", firstColonIndex + 1);
		return completePath.substring(secondColonIndex + 1);
	}

	/**
	 * Compares the checkbox's value string with Boolean.toString, so the expected text is "true"
	 * or "false"; passing a null value throws NullPointerException.
	 */
	protected void assertCheckBoxValue(String path, Boolean value) {
		assertEquals(value.toString(), getCheckBox(path).getValue());
	}

	protected CheckBox getCheckBox(String path) {
		return (CheckBox) getTester().getComponentFromLastRenderedPage(path);
	}

	/**
	 * Reads the cell's EditablePanel, takes its text field's full path, drops the first two
	 * segments and hands the rest to formTester.setValue. It returns the cell path, not the field
	 * path.
	 */
	protected String setCellValue(DataTable table, int row, int column, String value, FormTester formTester) {
		String cellPath = getCellPath(table, row, column);
		EditablePanel editPanel = (EditablePanel) getTester().getComponentFromLastRenderedPage(cellPath);
		TextField textField = editPanel.getTextField();
		String path = textField.getPath();
		String fixedPath = fixComponentPathFromTableInForm(path);
		formTester.setValue(fixedPath, value);
		return cellPath;
	}

	/**
	 * Unlike assertEnabled, these helpers use the path exactly as given, without adding "panel:".
	 */
	protected void assertEnabledInPage(String path) {
		assertTrue("component: " + path + " should be enabled, but it is not", getTester().getComponentFromLastRenderedPage(path).isEnabled());
	}

	protected void assertDisabledInPage(String path) {
		assertFalse("component: " + path + " should be disabled, but it is not", getTester().getComponentFromLastRenderedPage(path).isEnabled());
	}

	protected void assertDisabled(String path) {
		assertFalse(getTester().getComponentFromLastRenderedPage(path).isEnabled());
	}

	/**
	 * Passes only when assertContains throws AssertionFailedError; if the pattern is found, fail()
	 * raises an error that this catch does not handle, so the test fails.
	 */
	protected void assertNotContains(String pattern) {
		try {
			getTester().assertContains(pattern);
			fail();
		} catch (AssertionFailedError e) {
			assertTrue(true);
		}
	}

	protected void assertErrorMessage(String expected) {
		getTester().assertErrorMessages(new String[] { expected });
	}
	protected void assertInfoMessage(String expected) {
		getTester().assertInfoMessages(new String[] { expected });
	}


	protected void printMarkup(String wicketId) {
		System.out.println(getTester().getTagByWicketId(wicketId).getMarkup());
	}

	/**
	 * Starts the page with empty parameters, then checks that the last rendered page has exactly
	 * that class.
	 */
	protected void startAndCheckPage(Class pageClass) {
		getTester().startPage(pageClass, new PageParameters());
		getTester().assertRenderedPage(pageClass);
	}

	protected DataTable getEntitiesTable() {
		return getTable(getPanelPrefix() + "entitiesTable");
	}

	protected Page openPage(Class page) {
		return getTester().startPage(page);
	}

	/**
	 * Always prefixes "panel:" whatever panelPrefix holds, so these helpers stay panel-relative
	 * even after configureForPages.
	 */
	protected void assertNotEnabled(String path) {
		assertFalse(getTester().getComponentFromLastRenderedPage("panel:" + path).isEnabled());
	}
	protected void assertEnabled(String path) {
		assertTrue(getTester().getComponentFromLastRenderedPage("panel:" + path).isEnabled());
	}
	/**
	 * Checks that form:button is a Button, then submits the form through a fresh FormTester with
	 * that button as the submitter.
	 */
	protected void pressButton(String form, String button) {
		getTester().assertComponent(form + ":" + button, Button.class);
		FormTester formTester = getTester().newFormTester(form);
		formTester.submit(button);
	}

	/**
	 * Fails before submitting if the form has no child with that id, and after submitting if any
	 * error feedback message was recorded, listing those messages.
	 */
	protected void pressButton(FormTester form, String button) {
		assertNotNull("il componente '" + form.getForm().getClassRelativePath() + ":" + button + "' non esiste", form.getForm().get(button));
		form.submit(button);
		List errors = getTester().getMessages(FeedbackMessage.ERROR);
		assertTrue("Error messages when submit: " + errors, errors.isEmpty());
	}

	public Page openPage(Class page, PageParameters pageParameters) {
		return getTester().startPage(page, pageParameters);
	}

	/**
	 * Checks the label at "<cell path>:link:linkLabel", then detaches the cell panel.
	 */
	protected void assertCellContainsLink(String expected, int row, int column, DataTable table) {
		Panel linkPanel = (Panel) getCellContent(table, row, column);
		getTester().assertLabel(linkPanel.getPageRelativePath() + ":link:" + "linkLabel", expected);
		linkPanel.detach();
	}

	protected void assertCellContainsEnabledLink(String expectedString, int row, int column, DataTable table) {
		assertCellContainsLinkWithStatus(expectedString, true, row, column, table);

	}

	protected void assertCellContainsDisabledLink(String expectedString, int row, int column, DataTable table) {
		assertCellContainsLinkWithStatus(expectedString, false, row, column, table);

	}

	/**
	 * Reads the label text and the enabled flag directly from the cell panel's "link" child,
	 * without going through the tester.
	 */
	private void assertCellContainsLinkWithStatus(String expected, boolean enabled, int row, int column, DataTable table) {
		Panel component = (Panel) getCellContent(table, row, column);
		assertEquals(expected, component.get("link:linkLabel").getDefaultModelObjectAsString());
		assertEquals(enabled, component.get("link").isEnabled());
	}

	/**
	 * Compares only the names of the two resource references, not the reference objects
	 * themselves.
	 */
	protected void assertCellContainsImage(ResourceReference resourceReference, int row, int column, DataTable table) {
		ImagePanel component = (ImagePanel) getCellContent(table, row, column);
		ResourceReference actualReference = component.getImageResourceReference();
		assertEquals(resourceReference.getName(), actualReference.getName());
	}

	protected void assertCellContainsText(String expected, int row, int column, DataTable table) {
		Component component = getCellContent(table, row, column);
		assertComponentContainsText(component, expected, row, column);
	}

	protected void assertCellContainsText(String expected, int row, int column) {
		assertCellContainsText(expected, row, column, getEntitiesTable());
	}

	protected void weAreInPage(Class clazz) {
		getTester().assertRenderedPage(clazz);
	}

	/**
	 * A substring check, not equality: expected "12" passes for cell text "2012". On failure the
	 * message gives the cell coordinates and both strings.
	 */
	private void assertComponentContainsText(Component component, String expected, int row, int column) {
		String cellValue = component.getDefaultModelObjectAsString();
		String failureMsg = "cell(" + row + ", " + column + "): expected '" + expected + "' but was '" + cellValue + "'";
		assertTrue(failureMsg, cellValue.contains(expected));
	}

	protected void assertCellContainsButton(String expectedLabel, int row, int column, DataTable table) {
		ButtonPanel buttonPanel = (ButtonPanel) getCellContent(table, row, column);
		Assert.assertEquals(expectedLabel, buttonPanel.getButtonLabel());
	}

	protected void assertLabelContains(String expected, String componentPath) {
		Component label = getTester().getComponentFromLastRenderedPage(componentPath);
		String actual = label.getDefaultModelObjectAsString();
		assertTrue(actual, actual.contains(expected));
	}

	protected void assertModelValue(String wicketId, Object expectedObject) {
		getTester().assertModelValue("panel:" + wicketId, expectedObject);
	}

	protected void assertLabel(String wicketId, String expectedText) {
		getTester().assertLabel("panel:" + wicketId, expectedText);
	}

	protected void clickTableLink(int row, int column, DataTable table) {
		getTester().clickLink(getTableLinkPath(row, column, table));
	}

	protected void clickTableLink(int row, int column) {
		getTester().clickLink(getTableLinkPath(row, column));
	}

	/**
	 * Works on the entities table; the overload below takes any table. In both, the link is
	 * expected as a child named "link" of the cell component.
	 */
	protected String getTableLinkPath(int row, int column) {
		return getCellPath(row, column) + ":link";
	}

	protected String getTableLinkPath(int row, int column, DataTable table) {
		return getCellPath(table, row, column) + ":link";
	}

	protected String getCellPath(int row, int column) {
		return getCellPath(getEntitiesTable(), row, column);
	}

	protected void assertComponent(String wicketId, Class type) {
		getTester().assertComponent("panel:" + wicketId, type);
	}

	@Deprecated
	protected DataTable getTableInsidePanel() {
		return getTable("panel:entitiesTable");
	}

	protected void assertNotVisible(String wicketId) {
		getTester().assertInvisible("panel:" + wicketId);

	}
	protected void assertVisible(String path) {
		getTester().assertVisible("panel:" + path);
	}

	protected Component getComponent(String id) {
		return getTester().getComponentFromLastRenderedPage("panel:" + id);
	}


	// table helpers
	protected Component getCellContent(int row, int column) {
		return getCellContent(getEntitiesTable(), row, column);
	}


	/**
	 * Fires the onclick Ajax event first and then sets the model to true directly, so the model
	 * ends up true whatever the handler did; the component must be an AjaxCheckBox.
	 */
	protected CheckBox selectCheckbox(String checkboxPath) {
		getTester().executeAjaxEvent(checkboxPath, "onclick");
		AjaxCheckBox checkBox = (AjaxCheckBox) getTester().getComponentFromLastRenderedPage(checkboxPath);
		checkBox.getModel().setObject(true);
		return checkBox;
	}

	/**
	 * Only queues the value under the full path for the next request, such as the one
	 * clickAjaxSubmitLink makes; nothing is sent yet.
	 */
	protected void setValueForAjaxSubmitLink(String completePath, String value) {
		getTester().assertComponent(completePath, FormComponent.class);
		getTester().setParameterForNextRequest(completePath, value);
	}

	protected void clickAjaxSubmitLink(String linkCompletePath) {
		// The second argument makes clickLink treat the link as an Ajax link.
		getTester().clickLink(linkCompletePath, true);
	}

	/**
	 * Clears only the two prefixes. detailsFormPath and enableEditFormPath were already built with
	 * "panel:" in initWicketPaths and keep it, as do the helpers that hard-code "panel:".
	 */
	protected void configureForPages() {
		panelPrefix = "";
		contentPrefix = "";
	}

	/**
	 * Builds a one-entry parameter set from key and value and delegates to the PageParameters
	 * overload.
	 */
	protected void startAndCheckPage(Class classPage, String key, String value){
		PageParameters parameters = new PageParameters();
		parameters.put(key, value);
		startAndCheckPage(classPage, parameters);
	}

	protected void startAndCheckPage(Class page,PageParameters pageParameters) {
		getTester().startPage(page, new PageParameters(pageParameters));
		getTester().assertRenderedPage(page);
	}

	/**
	 * Checks isEnableAllowed, the authorization side of enabling, rather than isEnabled.
	 */
	protected void assertDontHavePermission(String path) {
		Component component = getTester().getComponentFromLastRenderedPage(path);
		assertFalse(component.isEnableAllowed());
	}

	protected void assertHavePermission(String path) {
		Component component = getTester().getComponentFromLastRenderedPage(path);
		assertTrue(component.isEnableAllowed());
	}

	// combo multiple
	protected void assertChoicesSize(String id, int expected) {
		// Resolves to "panel:detailsForm:<id>" through getComponent; the component must be a
		// ListMultipleChoice or the cast throws.
		ListMultipleChoice multipleChoice = (ListMultipleChoice) getComponent("detailsForm:" + id);
		assertEquals(expected, multipleChoice.getChoices().size());
	}

	/**crud abstract helper*/
	protected void newCrudFormTester() {
		// Targets detailsFormPath, which is "panel:detailsForm" by default or "form" after
		// startPanelInForm; the resulting tester backs setValue, select and submit.
		actualFormTester = getTester().newFormTester(detailsFormPath);
	}

	protected void newCrudFormTester(String formId) {
		// Uses a form id under the current panel prefix, so "searchForm" becomes
		// "panel:searchForm".
		actualFormTester = getTester().newFormTester(getPanelPrefix() + formId);
	}

	public void enableEdit() {
		// Uses its own FormTester, so actualFormTester is left unchanged; the "enableEdit" field
		// is set to "true" and the form is submitted.
		FormTester enableEditFormTester = getTester().newFormTester(enableEditFormPath);
		enableEditFormTester.setValue("enableEdit", "true");
		enableEditFormTester.submit();
	}

	protected void assertEditEnabled() {
		assertCheckBoxValue(enableEditFormPath + ":enableEdit", true);
	}

	protected void assertEditNotEnabled() {
		assertCheckBoxValue(enableEditFormPath + ":enableEdit", false);
	}

	/**
	 * Uses getPanelPrefix, so unlike assertLabel it follows configureForPages; it compares the
	 * whole model string for equality.
	 */
	protected void assertText(String path,String expected) {
		Component component = getTester().getComponentFromLastRenderedPage(getPanelPrefix() + path);
		Assert.assertEquals(expected, component.getDefaultModelObjectAsString());
	}



	/**
	 * The page path is the form's path minus its first two characters, plus panelInForm and the
	 * id; form path "0:panel:detailsForm" and id "name" give "panel:detailsForm:name". The field
	 * must exist as a FormComponent and be enabled, and an IllegalArgumentException from the
	 * lookup is rethrown with that path as its message.
	 */
	protected void setValue(String formComponentId, String value){
		String formComponentPath = panelInForm + formComponentId;
		String path = actualFormTester.getForm().getPath().substring(2) + ":" + formComponentPath;
		try {
			getTester().assertComponent(path, FormComponent.class);
		} catch (IllegalArgumentException e) {
			throw new IllegalArgumentException(path, e);
		}
		assertEnabledInPage(path);
		actualFormTester.setValue(formComponentPath, value);
	}

	/**
	 * Same checks as setValue, but the id is not prefixed with panelInForm; index picks the option
	 * by its position.
	 */
	protected void select(String formComponentId, int index){
		String path = actualFormTester.getForm().getPath().substring(2)  + ":" + formComponentId;
		getTester().assertComponent(path, FormComponent.class);
		assertEnabledInPage(path);
		actualFormTester.select(formComponentId, index);
	}

	/**
	 * Asserts that the submitting component is enabled, then submits through actualFormTester with
	 * that component as the submitter.
	 */
	protected void submit(String id) {
		String submitPath = actualFormTester.getForm().getPath().substring(2) + ":" + id;
		assertEnabledInPage(submitPath);
		actualFormTester.submit(id);
	}

	/**
	 * Runs the normal form submit first, then fires onclick as an Ajax event on the same
	 * component.
	 */
	protected void submitAjax(String id) {
		submit(id);
		getTester().executeAjaxEvent(actualFormTester.getForm().getPath().substring(2) + ":" + id, "onclick");
	}


	protected void saveDetailsForm() {
		submit("save");
	}

	/**
	 * Prints the page-relative path of every descendant of the last rendered page; returning
	 * CONTINUE_TRAVERSAL keeps the visit going into all children.
	 */
	protected void printPageGraph() {
		getTester().getLastRenderedPage().visitChildren(new Component.IVisitor<Component>() {
			public Object component(Component component) {
				System.out.println(component.getPageRelativePath());
				return CONTINUE_TRAVERSAL;
			}
		});
	}

	/**
	 * A list panel is checked through its "elements" list view, so "tags" becomes
	 * "panel:tags:elements".
	 */
	protected void assertListPanel(String listPanelPath, List expected) {
		assertListView(listPanelPath + ":elements", expected);
	}

	private void assertListView(String relativePath, List expected) {
		getTester().assertListView("panel:" + relativePath, expected);
	}

	protected void executeAjaxEvent(String componentPath, String event) {
		getTester().executeAjaxEvent("panel:" + componentPath, event);
	}

	/**
	 * Prints the error messages before asserting, so a wrong count shows which messages were
	 * recorded.
	 */
	protected void countErrorMessages(int quantity) {
		List<Serializable> errors = getTester().getMessages(FeedbackMessage.ERROR);
		System.out.println("errors: " + errors);
		assertEquals(quantity, errors.size());
	}

	protected void countWarningMessages(int quantity) {
		assertEquals(quantity, getTester().getMessages(FeedbackMessage.WARNING).size());
	}

	/**
	 * Subclasses that call startPanel() or startPanelInForm() must override this, because the
	 * default throws IllegalStateException.
	 */
	protected Panel createPanel(String panelId) {
		throw new  IllegalStateException("implement this method");
	}

	protected Panel startPanelInForm() {
		// DummyFormPage puts the panel inside "form", so the form path becomes "form" and field
		// ids get "panel:"; the method returns the panel started inside that form.
		detailsFormPath = "form";
		panelInForm = "panel:";
		return startFormPage(new SimpleTestPanelSource());
	}

	protected void startPanel() {
		this.getTester().startPanel(new SimpleTestPanelSource());
	}

	/**
	 * Builds the panel through createPanel with the id the tester asks for and keeps it in
	 * actualPanel.
	 */
	private final class SimpleTestPanelSource implements TestPanelSource {
		@Override
		public Panel getTestPanel(String panelId) {
			actualPanel = createPanel(panelId);
			return actualPanel;
		}
	}

	private Panel startFormPage(final TestPanelSource testPanelSource) {
		return (Panel)getTester().startPage(new ITestPageSource()
			{
				private static final long serialVersionUID = 1L;

				public Page getTestPage() {
					return createFormPage(testPanelSource);
				}

			}).get("form:panel");
	}

	/**
	 * Override to use a DummyFormPage subclass, for example one with another submit button or its
	 * own onFormSubmit.
	 */
	protected DummyFormPage createFormPage(final TestPanelSource testPanelSource) {
		return new DummyFormPage(testPanelSource);
	}


	protected void assertCellContainsLink(String path, int row, int column) {
		assertCellContainsEnabledLink(path, row, column, getEntitiesTable());
	}

	protected WicketTester getTester() {
		return tester;
	}


	// table helpers
	protected void setCellValue(int row, int column, String value) {
		// Goes through setValue, so it needs actualFormTester and gets its enabled check; row 1,
		// column 2 gives "entitiesTable:body:rows:1:cells:2:cell:field".
		setValue("entitiesTable:body:rows:" + row + ":cells:" + column + ":cell:field", value);
	}


	protected void executeAjaxEvent(int row, int column, String event) {
		// Fires the event on the "field" child of an entities table cell, at the path getCellPath
		// builds.
		getTester().executeAjaxEvent(getCellPath(row, column) + ":field", event);
	}

}
