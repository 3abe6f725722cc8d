/*
 * Stub: stands in for Wicket-Security (WASP) WaspAction, which Maven Central does not serve for
 * Wicket 1.4: an action named by getName().
 */
package org.apache.wicket.security.actions;

import java.io.Serializable;

public interface WaspAction extends Serializable {

	String getName();
}
