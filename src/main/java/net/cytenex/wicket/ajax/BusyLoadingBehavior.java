/*
 * Behavior that adds the loading.js script reference to the page head of every component it is
 * attached to.
 */
package net.cytenex.wicket.ajax;

import org.apache.wicket.ResourceReference;
import org.apache.wicket.behavior.AbstractBehavior;
import org.apache.wicket.markup.html.IHeaderResponse;
import org.apache.wicket.markup.html.resources.CompressedResourceReference;

@SuppressWarnings("serial")
public class BusyLoadingBehavior extends AbstractBehavior {

	/**
	 * The reference is static, so all instances point to the same compressed resource, which is
	 * located next to this class.
	 */
	public static final ResourceReference REFERENCE = new CompressedResourceReference(BusyLoadingBehavior.class, "loading.js");
	
	@Override
	public void renderHead(IHeaderResponse response) {
		response.renderJavascriptReference(REFERENCE);
	}	
	
	
}
