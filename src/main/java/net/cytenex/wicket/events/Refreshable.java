/*
 * Contract for components that add or withdraw their inner components in a PageController group.
 */
package net.cytenex.wicket.events;

public interface Refreshable {

	void registerComponentsForUpdate(String groupId, PageController pageController);
	
	void unregisterComponentsForUpdate(String groupId, PageController pageController);
}
