/*
 * Test of PageController: what it hands to an Ajax response, and what it refuses.
 */
package net.cytenex.wicket.events;

import static org.junit.Assert.*;

import java.util.*;

import net.cytenex.wicket.demo.DemoHomePage;
import net.cytenex.wicket.test.WicketUnitTest;

import org.apache.wicket.Component;
import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.markup.html.WebMarkupContainer;
import org.junit.Test;

public class PageControllerTest extends WicketUnitTest {

	/**
	 * JUnit creates a fresh test instance for each test method, so every test starts with an empty
	 * controller.
	 */
	private final PageController controller = new PageController();

	private static Component container(String id) {
		// Components need an output markup id to be repainted over Ajax; the controller refuses
		// one without it, as the hidden case below shows.
		return new WebMarkupContainer(id).setOutputMarkupId(true);
	}

	private Collection<? extends Component> notifyListeners() {
		// A fresh target on a new page collects whatever the controller adds to it, and its
		// components are returned for comparison.
		AjaxRequestTarget target = new AjaxRequestTarget(new DemoHomePage());
		controller.notifyListeners(target);
		return target.getComponents();
	}

	private void assertRefused(String groupId, Component component) {
		try {
			controller.addToUpdate(groupId, component);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void notifiesGroupsSingleComponentsAndListeners() {
		Component first = container("first"), second = container("second"), single = container("single");
		final List<AjaxRequestTarget> events = new ArrayList<AjaxRequestTarget>();
		controller.addToUpdate("group", first);
		controller.addToUpdate("other", second);
		controller.addToUpdate(single);
		controller.register(new AjaxEventListener() {
			public void onEvent(AjaxRequestTarget target) {
				events.add(target);
			}
		});
		// Components from every group and the single component all reach the target, and the
		// listener runs once per notification.
		assertEquals(new HashSet<Component>(Arrays.asList(first, second, single)), new HashSet<Component>(notifyListeners()));
		assertEquals(1, events.size());
		// After the group and the single component are removed, only the component in the other
		// group is still repainted.
		controller.removeGroupFromUpdate("group");
		controller.removeFromUpdate(single);
		assertEquals(Arrays.asList(second), new ArrayList<Component>(notifyListeners()));
	}

	@Test
	public void refusesWhatCannotBeRepainted() {
		Component first = container("first");
		controller.addToUpdate("group", first);
		// Refused: the same component twice in one group, a null group id, a null component, and a
		// component without an output markup id.
		assertRefused("group", first);
		assertRefused(null, container("other"));
		assertRefused("group", null);
		assertRefused("group", new WebMarkupContainer("hidden"));
		// The same component is still accepted under a different group.
		controller.addToUpdate("other", first);
	}
}
