/*
 * Stub: stands in for Wicket-Security (WASP) ComponentSecurityCheck, which Maven Central does not
 * serve for Wicket 1.4: the security check over one component.
 */
package org.apache.wicket.security.checks;

import org.apache.wicket.Component;

public class ComponentSecurityCheck implements ISecurityCheck {

	private final Component component;

	public ComponentSecurityCheck(Component component) {
		this.component = component;
	}

	public Component getComponent() {
		return component;
	}
}
