/*
 * Tests of the simple components, converters and models, used in pages the way a caller uses them.
 */
package net.cytenex.wicket;

import static org.junit.Assert.*;

import java.util.Date;
import java.util.Locale;

import net.cytenex.commons.values.Ora;
import net.cytenex.commons.values.Percentuale;
import net.cytenex.commons.values.Time;
import net.cytenex.wicket.ajax.BusyLoadingBehavior;
import net.cytenex.wicket.converters.PercentualeConverter;
import net.cytenex.wicket.converters.TimePropertyModel;
import net.cytenex.wicket.demo.DemoHomePage;
import net.cytenex.wicket.forms.TextPanel;
import net.cytenex.wicket.test.WicketUnitTest;

import org.apache.wicket.Component;
import org.apache.wicket.Page;
import org.apache.wicket.RequestCycle;
import org.apache.wicket.ResourceReference;
import org.apache.wicket.WicketRuntimeException;
import org.apache.wicket.markup.html.WebMarkupContainer;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.model.*;
import org.apache.wicket.protocol.http.WebApplication;
import org.apache.wicket.security.actions.WaspAction;
import org.apache.wicket.security.checks.ComponentSecurityCheck;
import org.apache.wicket.util.convert.IConverter;
import org.apache.wicket.util.tester.FormTester;
import org.junit.Test;

/**
 * Anonymous components built in instance methods here hold a reference to the test instance, so
 * the instance goes into the pages Wicket serializes and must itself be Serializable.
 */
@SuppressWarnings({"serial", "rawtypes", "unchecked"})
public class ComponentsTest extends WicketUnitTest implements java.io.Serializable {

	// Starts as name Ann and active true; JUnit creates a fresh test instance for each test
	// method, so changes one test makes to the bean never reach another.
	private final Bean bean = new Bean("Ann", true);

	@Override
	protected WebApplication createTestApplication() {
		// TestApplication mounts the demo page at /mounted and adds its own resources, which the
		// mount test and the resource-key lookups expecting texts such as Hello rely on.
		return new TestApplication();
	}

	private Page start(String markup, Component... components) {
		// Every component must match a wicket:id in the markup, or rendering the page fails.
		return getTester().startPage(new MarkupPage(markup, components));
	}

	private FormTester startForm(String markup, Component... components) {
		// The components go inside a Form with id form, so their paths and FormTester names are
		// relative to form.
		start("<form wicket:id='form'>" + markup + "</form>", new Form("form").add(components));
		return getTester().newFormTester("form");
	}

	private String attribute(String wicketId, String name) {
		// Reads the attribute from the tag carrying that wicket:id in the last rendered page.
		return getTester().getTagByWicketId(wicketId).getAttribute(name);
	}

	// Binds the bean property that has the same name as the id and forces the given converter for
	// every type, so the tests exercise that converter instead of whatever the application's
	// converter locator would choose.
	private TextField field(String id, final IConverter converter) {
		return new TextField(id, new PropertyModel(bean, id)) {
			@Override
			public IConverter getConverter(Class<?> type) {
				return converter;
			}
		};
	}

	@Test
	public void propertyLabelAndTextFieldBindTheirIdAsProperty() {
		// The same id name serves as the label's id, the field's id and the bean property, which
		// is what PropertyLabel and PropertyTextField are given.
		start("<span wicket:id='name'></span><form wicket:id='form'><input wicket:id='name'/></form>",
				new PropertyLabel(bean, "name"), new Form("form").add(new PropertyTextField(bean, "name")));
		getTester().assertLabel("name", "Ann");
		FormTester formTester = getTester().newFormTester("form");
		formTester.setValue("name", "Bob");
		// Submitting writes the typed value through the property model back to the public field.
		formTester.submit();
		assertEquals("Bob", bean.name);
	}

	@Test
	public void modifiersNameEveryComponentById() {
		WebMarkupContainer first = new WebMarkupContainer("first");
		WebMarkupContainer second = new WebMarkupContainer("second");
		// Named before rendering; the first tag's own name='other' is expected to be replaced by
		// the component id.
		Modifiers.name(first, second);
		start("<input wicket:id='first' name='other'/><span wicket:id='second'></span>", first, second);
		assertEquals("first", attribute("first", "name"));
		assertEquals("second", attribute("second", "name"));
	}

	@Test
	public void readOnlyCheckPanelShowsTheIconOfTheProperty() {
		// The rendered icon ends in 001_06.png when the property is true and in 001_05.png when it
		// is false.
		startPanel(new ReadOnlyCheckPanel("panel", new Model(bean), "active"));
		assertTrue(attribute("boolean", "src").endsWith("001_06.png"));
		startPanel(new ReadOnlyCheckPanel("panel", new Model(new Bean("off", false)), "active"));
		assertTrue(attribute("boolean", "src").endsWith("001_05.png"));
	}

	@Test
	public void switchableImageFollowsThePropertyNamedById() {
		// Both references are resolved relative to IconsResources, so only the file names differ.
		ResourceReference on = new ResourceReference(IconsResources.class, "on.png");
		ResourceReference off = new ResourceReference(IconsResources.class, "off.png");
		Page page = start("<img wicket:id='active'/>", new SwitchableImage("active", on, off, new Model(bean)));
		assertTrue(attribute("active", "src").endsWith("on.png"));
		// A non-null id attribute shows the image writes its markup id.
		assertNotNull(attribute("active", "id"));
		// The same page instance is rendered again after the property changes, so the new src
		// shows the image reads the property at render time rather than when it was built.
		bean.active = false;
		getTester().startPage(page);
		assertTrue(attribute("active", "src").endsWith("off.png"));
	}

	@Test
	public void secureButtonChecksItselfAndAuthorizesNothing() {
		SecureButton button = new SecureButton("button");
		startForm("<input type='submit' wicket:id='button'/>", button);
		// The security check is built around the button itself; after it is set to null, both the
		// string and WaspAction forms of the authorization call are expected to return false.
		assertSame(button, ((ComponentSecurityCheck) button.getSecurityCheck()).getComponent());
		button.setSecurityCheck(null);
		assertNull(button.getSecurityCheck());
		assertFalse(button.isActionAuthorized("render"));
		assertFalse(button.isActionAuthorized(new WaspAction() {
			public String getName() {
				return "enable";
			}
		}));
		assertFalse(button.isAuthenticated());
	}

	@Test
	public void busyLoadingBehaviorReferencesItsScript() {
		start("<div wicket:id='busy'></div>", new WebMarkupContainer("busy").add(new BusyLoadingBehavior()));
		// The rendered page must contain the path of the behavior's script resource.
		getTester().assertContains("BusyLoadingBehavior/loading.js");
	}

	@Test
	public void nonVersionedStrategyAnswersAtItsMountWithoutPageInfo() {
		Page page = getTester().startPage(DemoHomePage.class);
		// The page's URL is the bare mount path with no version or page-map information, and a new
		// request to that path renders the page class again.
		assertEquals("mounted", RequestCycle.get().urlFor(page).toString());
		getTester().setupRequestAndResponse();
		getTester().getServletRequest().setURL("mounted");
		getTester().processRequestCycle();
		getTester().assertRenderedPage(DemoHomePage.class);
	}

	@Test
	public void convertersRenderAndReadTheirValues() {
		// Rendered through the forced converters as 08:30 and 15%.
		bean.ora = new Ora("08:30");
		bean.percent = new Percentuale(15);
		start("<form wicket:id='form'><input wicket:id='ora'/><input wicket:id='percent'/></form>", new Form("form").add(
				field("ora", new OraConverter()), field("percent", new PercentualeConverter())));
		assertEquals("08:30", attribute("ora", "value"));
		assertEquals("15%", attribute("percent", "value"));
		FormTester formTester = getTester().newFormTester("form");
		formTester.setValue("ora", "17:05");
		// A value without the percent sign is accepted; asString then gives 20.
		formTester.setValue("percent", "20");
		formTester.submit();
		assertEquals("17:05", bean.ora.toString());
		assertEquals("20", bean.percent.asString());
		try {
			// Called directly, outside form processing, an unparseable time raises
			// IllegalArgumentException from the converter.
			new OraConverter().convertToObject("8 and a half", Locale.ITALY);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		// A new FormTester submits the values now rendered in the form; exactly one error is
		// expected, and because Wicket updates no model when any field fails, percent keeps 20.
		formTester = getTester().newFormTester("form");
		formTester.submit();
		countErrorMessages(1);
		assertEquals("20", bean.percent.asString());
	}

	@Test
	public void timePropertyModelFormatsWithDefaultOrGivenPattern() {
		// The Date constructor takes years since 1900 and a zero-based month, so 2020 - 1900 = 120
		// and month 0 give 31 January 2020 at 13:45:10; a null pattern yields the dd/MM/yyyy
		// HH:mm:ss text shown.
		bean.time = new Time(new Date(2020 - 1900, 0, 31, 13, 45, 10));
		assertEquals("31/01/2020 13:45:10", new TimePropertyModel(bean, "time", null).getObject());
		assertEquals("2020-01-31", new TimePropertyModel(bean, "time", "yyyy-MM-dd").getObject());
	}

	@Test
	public void upperCasePropertyModelStoresAndReadsUpperCase() {
		UpperCasePropertyModel model = new UpperCasePropertyModel(bean, "name");
		// The stored Ann is read back as ANN, a set value is stored upper-cased, and null passes
		// through as null.
		assertEquals("ANN", model.getObject());
		model.setObject("abc");
		assertEquals("ABC", bean.name);
		model.setObject(null);
		assertNull(model.getObject());
	}

	@Test
	public void resourceModelWrapperLooksUpTheKeyOrGivesEmptyText() {
		Model key = new Model("greeting");
		// The key model is read on each getObject, and a key with no resource gives the empty
		// string rather than an exception.
		assertEquals("Hello", new ResourceModelWrapper(key).getObject());
		key.setObject("unknown.key");
		assertEquals("", new ResourceModelWrapper(key).getObject());
	}

	@Test
	public void simpleTextFieldModelBindsTheString() {
		StringModelObject object = new StringModelObject();
		SimpleTextFieldModel model = new SimpleTextFieldModel(object);
		FormTester formTester = startForm("<input wicket:id='text'/>", new TextField("text", model));
		formTester.setValue("text", "typed");
		formTester.submit();
		assertEquals("typed", object.getString());
		// After reset the bound string reads as empty text, not null.
		model.reset();
		assertEquals("", model.getObject());
	}

	@Test
	public void panelsBuildThroughTheModelClassConstructorOrFail() {
		CompoundPropertyModel model = new CompoundPropertyModel(bean);
		// With a CompoundPropertyModel the panel is built and receives that very model instance.
		assertSame(model, Panels.newComponent(TextPanel.class, "name", model).getDefaultModel());
		try {
			// A plain Model matches no constructor, so a WicketRuntimeException is expected whose
			// message names the panel class, the component id and the model.
			Panels.newComponent(TextPanel.class, "name", new Model("x"));
			fail();
		} catch (WicketRuntimeException e) {
			assertTrue(e.getMessage().contains(TextPanel.class.getName() + ". componentId=name, model=Model:"));
		}
	}
}
