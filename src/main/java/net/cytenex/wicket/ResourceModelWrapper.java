/*
 * Read-only model that treats its wrapped model's object as a resource key and resolves it through
 * the application localizer on every read.
 */
package net.cytenex.wicket;

import org.apache.wicket.Application;
import org.apache.wicket.Component;
import org.apache.wicket.model.AbstractReadOnlyModel;
import org.apache.wicket.model.IModel;

/**
 * Permette di utilizzare il localizer con un modelobject che internamente
 * rappresenta una chiave di properties
 * 
 * 
 */
@SuppressWarnings("serial")
public class ResourceModelWrapper extends AbstractReadOnlyModel {

	private final IModel wrappedModel;

	/**
	 * Context component for the localizer lookup. It is null when the one-argument constructor is
	 * used.
	 */
	private final Component component;

	public ResourceModelWrapper(final IModel wrappedModel) {
		this(wrappedModel, null);
	}

	public ResourceModelWrapper(final IModel wrappedModel,
			final Component component) {
		this.wrappedModel = wrappedModel;
		this.component = component;
	}

	@Override
	public Object getObject() {
		final String resourceKey = (String) wrappedModel.getObject();
		// A key the localizer cannot find yields the empty-string default. A wrapped object that
		// is not a String fails the cast above.
		return Application.get().getResourceSettings().getLocalizer()
				.getString(resourceKey, component, "");
	}

}
