/*
 * Button that takes part in Wasp security by exposing a replaceable security check. The default
 * check is a ComponentSecurityCheck on the button itself. Its own authorization and authentication
 * queries log the request at debug level and then answer false for every action.
 */
package net.cytenex.wicket;

import org.apache.wicket.markup.html.form.Button;
import org.apache.wicket.security.actions.WaspAction;
import org.apache.wicket.security.checks.ComponentSecurityCheck;
import org.apache.wicket.security.checks.ISecurityCheck;
import org.apache.wicket.security.components.ISecureComponent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("serial")
public class SecureButton extends Button implements ISecureComponent {

    private Logger logger = LoggerFactory.getLogger(getClass());
		
    /**
     * Returned by getSecurityCheck. The setter replaces it without any null test.
     */
    private ISecurityCheck check;
	
	public SecureButton(String id) {
		super(id);
		// The default check refers to this button; callers can swap it later through
		// setSecurityCheck.
		setSecurityCheck(new ComponentSecurityCheck(this));
	}

	public ISecurityCheck getSecurityCheck() {
		return check;
	}

	public void setSecurityCheck(ISecurityCheck check) {
		this.check = check;
	}

	/**
	 * The String and WaspAction overloads behave alike: they log the action name and return false.
	 */
	public boolean isActionAuthorized(String action) {
		logger.debug("richiesta auth per action: " + action);
		return false;
	}

	public boolean isActionAuthorized(WaspAction action) {
		logger.debug("richiesta auth per action: " + action.getName());
		return false;
	}

	public boolean isAuthenticated() {
		logger.debug("Secure Button not authenticated");
		return false;
	}
	
}
