/*
 * Data provider whose list is read from a property of a model's object.
 */
package net.cytenex.wicket.crud;

import java.util.List;

import net.cytenex.wicket.repeater.BasicSortableDataProvider;

import org.apache.wicket.model.IModel;
import org.apache.wicket.util.lang.PropertyResolver;

@SuppressWarnings({"serial", "rawtypes", "unchecked"})
public class ModelDataProvider extends BasicSortableDataProvider {

	private final IModel model;

	private final String property;

	public ModelDataProvider(IModel model, String property) {
		this.model = model;
		this.property = property;
	}

	@Override
	protected List load() {
		// The property expression is evaluated against the model's current object on each load,
		// and the result must be a List or the cast fails.
		return (List) PropertyResolver.getValue(property, model.getObject());
	}

}
