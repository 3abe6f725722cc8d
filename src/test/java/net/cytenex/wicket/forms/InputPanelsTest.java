/*
 * Tests of the input panels, started inside DummyFormPage's form through WicketUnitTest.
 */
package net.cytenex.wicket.forms;

import static org.junit.Assert.*;

import java.util.Date;
import java.util.Locale;

import net.cytenex.wicket.Bean;
import net.cytenex.wicket.MarkupPage;
import net.cytenex.wicket.crud.DayPanel;
import net.cytenex.wicket.test.WicketUnitTest;

import org.apache.wicket.behavior.SimpleAttributeModifier;
import org.apache.wicket.feedback.FeedbackMessage;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.Model;
import org.apache.wicket.model.PropertyModel;
import org.apache.wicket.util.convert.IConverter;
import org.apache.wicket.util.tester.FormTester;
import org.apache.wicket.validation.validator.StringValidator;
import org.junit.Test;

public class InputPanelsTest extends WicketUnitTest {

	/**
	 * createPanel hands back whatever the test stored here, so each test must set it before
	 * starting the panel.
	 */
	private Panel panel;

	@Override
	protected Panel createPanel(String panelId) {
		return panel;
	}

	/**
	 * Renders the panel inside the form, then fills its child field and submits through the submit
	 * button.
	 */
	private void submitField(String value) {
		startPanelInForm();
		newCrudFormTester();
		setValue("field", value);
		submit("submit");
	}

	@Test
	public void textPanelWritesItsModel() {
		Model<String> model = new Model<String>("old");
		panel = new TextPanel("panel", model);
		submitField("new");
		// The text panel renders as a text input.
		getTester().assertContains("type=\"text\"");
		assertEquals("new", model.getObject());
	}

	@Test
	public void textAreaPanelWritesItsModel() {
		Model<String> model = new Model<String>("old");
		panel = new TextAreaPanel("panel", model);
		startPanelInForm();
		// The text area shows the model's initial value as its body and is filled under the id
		// area, not field.
		getTester().assertContains(">old</textarea>");
		newCrudFormTester();
		setValue("area", "new");
		submit("submit");
		assertEquals("new", model.getObject());
	}

	@Test
	public void checkBoxPanelLabelPointsAtTheCheckBox() {
		panel = new CheckBoxPanel("panel", new Model<Boolean>(false));
		startPanelInForm();
		// The check box renders a generated id, and the label's for attribute carries that same
		// id, so clicking the label toggles the box.
		String id = getTester().getTagByWicketId("field").getAttribute("id");
		assertNotNull(id);
		assertEquals(id, getTester().getTagByWicketId("label").getAttribute("for"));
		assertEquals("Check", getTester().getTagByWicketId("label").getValue());
	}

	@Test
	public void inputPanelOperationsReachTheField() {
		Model<String> model = new Model<String>("old");
		SimpleAttributeModifier style = new SimpleAttributeModifier("class", "marked");
		// addToField returns the panel, so calls chain; the validator limits the field to 3
		// characters.
		InputPanel input = new TextPanel("panel", model).addToField(style).addToField(StringValidator.maximumLength(3));
		panel = input;
		// long has 4 characters, which exceeds the limit of 3 and gives exactly one error, while
		// the added class attribute still reaches the field tag.
		submitField("long");
		assertEquals("marked", getTester().getTagByWicketId("field").getAttribute("class"));
		assertEquals(1, getTester().getMessages(FeedbackMessage.ERROR).size());
		// The form component the panel exposes is its field child, and its markup id matches the
		// field id the panel reports.
		assertSame(getTester().getComponentFromLastRenderedPage("form:panel:field"), input.getFormComponent());
		assertEquals(input.getFormComponent().getMarkupId(), input.getFieldMarkupId());

		// Once the modifier is removed the class attribute disappears, and a blank submit now
		// fails as required; the model still reads old because the earlier long submit also
		// failed.
		input.removeFromField(style).setRequired(true);
		submitField("");
		assertNull(getTester().getTagByWicketId("field").getAttribute("class"));
		getTester().assertErrorMessages(new String[] {"Field 'field' is required."});
		assertEquals("old", model.getObject());
	}

	@Test
	public void editInPlaceModelBindsThePanelId() {
		Bean bean = new Bean("old", false);
		// The form's model binds each child panel by the panel's own id, name, so the inner field
		// name:field reads and writes bean.name.
		Form<?> form = new Form<Object>("form", new EditInPlaceCompoundPropertyModel(bean));
		form.add(new TextPanel("name"));
		getTester().startPage(new MarkupPage("<form wicket:id='form'><span wicket:id='name'></span></form>", form));
		getTester().assertContains("value=\"old\"");
		FormTester formTester = getTester().newFormTester("form");
		formTester.setValue("name:field", "new");
		formTester.submit();
		assertEquals("new", bean.name);
	}

	@Test
	public void dayPanelAttachesTheDatePickerAndReadsADate() {
		Bean bean = new Bean("day", false);
		panel = new DayPanel("panel", new PropertyModel<Date>(bean, "date"));
		// The application's Date converter produces the text, so the typed value matches whatever
		// format it expects; the date is 20000 days of 86400000 ms after the epoch.
		IConverter converter = getApplication().getConverterLocator().getConverter(Date.class);
		String text = converter.convertToString(new Date(86400000L * 20000), Locale.getDefault());
		submitField(text);
		getTester().assertContains("Wicket.DateTime.init");
		// Both sides are compared as converted text, so any detail the format drops cannot make
		// them differ.
		assertEquals(text, converter.convertToString(bean.date, Locale.getDefault()));
	}
}
