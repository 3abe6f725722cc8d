/*
 * Test of the demo application's start: it renders its home page.
 */
package net.cytenex.wicket.demo;

import org.apache.wicket.util.tester.WicketTester;
import org.junit.Test;

public class WicketApplicationTest {

	@Test
	public void rendersTheHomePage() {
		WicketTester tester = new WicketTester(new WicketApplication());
		tester.startPage(tester.getApplication().getHomePage());
		tester.assertRenderedPage(DemoHomePage.class);
		tester.assertContains("cytenex-wicket demo");
	}
}
