/*
 * Callback that PageController runs on each notification, passing it the current Ajax request
 * target.
 */
package net.cytenex.wicket.events;

import java.io.Serializable;

import org.apache.wicket.ajax.AjaxRequestTarget;

public interface AjaxEventListener extends Serializable {

	void onEvent(AjaxRequestTarget target);
}
