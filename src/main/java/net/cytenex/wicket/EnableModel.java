/*
 * Read-only model whose object is the enabled reference while the bound boolean property of the
 * wrapped model's object is true, and the disabled reference otherwise.
 */
package net.cytenex.wicket;

import org.apache.wicket.ResourceReference;
import org.apache.wicket.model.AbstractReadOnlyModel;
import org.apache.wicket.model.IModel;
import org.apache.wicket.util.lang.PropertyResolver;

@SuppressWarnings({"serial", "rawtypes"})
public class EnableModel extends AbstractReadOnlyModel {

	private final ResourceReference enabled;

	private final ResourceReference disabled;

	private final IModel model;

	private String property;

	public EnableModel(ResourceReference enabled, ResourceReference disabled, IModel model) {
		this.enabled = enabled;
		this.disabled = disabled;
		this.model = model;
	}

	public void bindEnabled(String property) {
		this.property = property;
	}

	@Override
	public Object getObject() {
		Object value = PropertyResolver.getValue(property, model.getObject());
		return Boolean.TRUE.equals(value) ? enabled : disabled;
	}

	@Override
	public void detach() {
		model.detach();
	}
}
