/*
 * Test helper: a panel whose markup is given as text, holding the components given.
 */
package net.cytenex.wicket;

import org.apache.wicket.Component;
import org.apache.wicket.MarkupContainer;
import org.apache.wicket.markup.IMarkupCacheKeyProvider;
import org.apache.wicket.markup.IMarkupResourceStreamProvider;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.util.resource.IResourceStream;
import org.apache.wicket.util.resource.StringResourceStream;

/**
 * Providing the markup as a stream lets a test render a panel without an HTML file beside the
 * class.
 */
public class MarkupPanel extends Panel implements IMarkupResourceStreamProvider, IMarkupCacheKeyProvider {

	private final String markup;

	public MarkupPanel(String id, String body, Component... components) {
		super(id);
		// Panel markup must sit inside wicket:panel tags; anything outside them is ignored.
		this.markup = "<wicket:panel>" + body + "</wicket:panel>";
		// The components become direct children of the panel, so their ids must appear as
		// wicket:id values in the body.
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
