/*
 * Bare Panel whose constructor passes its id and model straight to Panel.
 */
package net.cytenex.wicket.test;

import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.IModel;

public class EmptyModelPanel extends Panel {

	public EmptyModelPanel(String id,IModel<?> model) {
		super(id, model);
	}

}
