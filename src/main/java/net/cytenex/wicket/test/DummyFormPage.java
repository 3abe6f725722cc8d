/*
 * Test page that puts the panel from a TestPanelSource into a form named "form" under id "panel",
 * followed by a submit button "submit". Submitting the form calls onFormSubmit, which does nothing
 * unless a subclass overrides it.
 */
package net.cytenex.wicket.test;

import org.apache.wicket.markup.html.WebPage;
import org.apache.wicket.markup.html.form.Button;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.form.FormComponent;
import org.apache.wicket.util.tester.TestPanelSource;

public class DummyFormPage extends WebPage {

	public DummyFormPage(TestPanelSource testPanelSource) {

		Form form = new Form("form") {
			protected void onSubmit() {
				DummyFormPage.this.onFormSubmit();
			}
		};

		form.add(testPanelSource.getTestPanel("panel"));
		form.add(createSubmitButton("submit"));

		add(form);
	}

	/**
	 * Subclasses can override this to supply another submit component; whatever it returns is
	 * added to the form under buttonId.
	 */
	protected FormComponent createSubmitButton(String buttonId) {
		return new Button(buttonId);
	}

	protected void onFormSubmit() {}

}
