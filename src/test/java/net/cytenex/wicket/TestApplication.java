/*
 * Test helper: the demo application with a page mounted through NonVersionedHybridUrlCodingStrategy
 * and its own resources (TestApplication.properties).
 */
package net.cytenex.wicket;

import net.cytenex.wicket.demo.DemoHomePage;
import net.cytenex.wicket.demo.WicketApplication;

public class TestApplication extends WicketApplication {

	@Override
	protected void init() {
		super.init();
		mount(new NonVersionedHybridUrlCodingStrategy("/mounted", DemoHomePage.class));
	}
}
