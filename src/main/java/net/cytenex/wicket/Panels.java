/*
 * Creates a component by reflection from a class, an id and a model. Any failure is printed and
 * rethrown as a WicketRuntimeException that names the class, id and model.
 */
package net.cytenex.wicket;

import java.lang.reflect.Constructor;

import org.apache.wicket.Component;
import org.apache.wicket.WicketRuntimeException;
import org.apache.wicket.model.IModel;

@SuppressWarnings("rawtypes")
public class Panels {

	
	public static Component newComponent(Class<? extends Component> panelClass, String componentId, IModel model) {
		try {
			// getConstructor matches parameter types exactly, so panelClass needs a public
			// constructor taking String and exactly the model's runtime class. A null model fails
			// here and is wrapped as well.
			Constructor<? extends Component> constructor = panelClass.getConstructor(String.class, model.getClass());
			return constructor.newInstance(componentId, model);
		} catch (Exception e) {
			e.printStackTrace();
			throw new WicketRuntimeException("unable to create new instance of " 
					+ panelClass.getName() 
					+ ". componentId=" + componentId + ", model=" + model
					, e);
		}
	}
	
}
