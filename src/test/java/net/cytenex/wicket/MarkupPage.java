/*
 * Test helper: a page whose markup is given as text, holding the components given.
 */
package net.cytenex.wicket;

import org.apache.wicket.Component;
import org.apache.wicket.MarkupContainer;
import org.apache.wicket.markup.IMarkupCacheKeyProvider;
import org.apache.wicket.markup.IMarkupResourceStreamProvider;
import org.apache.wicket.markup.html.WebPage;
import org.apache.wicket.util.resource.IResourceStream;
import org.apache.wicket.util.resource.StringResourceStream;

/**
 * Providing the markup as a stream lets a test render a page without an HTML file beside the
 * class.
 */
public class MarkupPage extends WebPage implements IMarkupResourceStreamProvider, IMarkupCacheKeyProvider {

	private final String markup;

	public MarkupPage(String body, Component... components) {
		// The head element gives header contributions such as scripts a place in the rendered
		// page.
		this.markup = "<html><head></head><body>" + body + "</body></html>";
		// Each component's id must appear as a wicket:id in the body.
		add(components);
	}

	public IResourceStream getMarkupResourceStream(MarkupContainer container, Class<?> containerClass) {
		return new StringResourceStream(markup);
	}

	public String getCacheKey(MarkupContainer container, Class<?> containerClass) {
		// A null cache key keeps Wicket from caching the markup, so every instance renders its own
		// text instead of sharing the first one built for this class.
		return null;
	}
}
