/*
 * Empty Wicket page that the demo application serves as its home page.
 */
package net.cytenex.wicket.demo;

import org.apache.wicket.markup.html.WebPage;

public class DemoHomePage extends WebPage {
}
