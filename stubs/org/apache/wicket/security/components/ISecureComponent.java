/*
 * Stub: stands in for Wicket-Security (WASP) ISecureComponent, which Maven Central does not serve
 * for Wicket 1.4: a component that carries a security check and answers authorization queries.
 */
package org.apache.wicket.security.components;

import org.apache.wicket.security.actions.WaspAction;
import org.apache.wicket.security.checks.ISecurityCheck;

public interface ISecureComponent {

	ISecurityCheck getSecurityCheck();

	void setSecurityCheck(ISecurityCheck check);

	boolean isActionAuthorized(String action);

	boolean isActionAuthorized(WaspAction action);

	boolean isAuthenticated();
}
