/*
 * Attaches a name attribute equal to each component's id to every component given.
 */
package net.cytenex.wicket;

import org.apache.wicket.Component;

public class Modifiers {


	public static void name(Component... components) {
		for (int i = 0; i < components.length; i++) {
			new NameModifier(components[i]);
		}
	}
	
}
