/*
 * Holder of the string property that SimpleTextFieldModel binds.
 */
package net.cytenex.wicket;

import java.io.Serializable;

@SuppressWarnings("serial")
public class StringModelObject implements Serializable {

	private String string;

	public String getString() {
		return string;
	}

	public void setString(String string) {
		this.string = string;
	}
}
