/*
 * Scope class of the icon resources under icons/ beside it, such as icons/24x24/001_06.png.
 */
package net.cytenex.wicket;

public final class IconsResources {

	private IconsResources() {
	}
}
