/*
 * Declares a single callback that performs some action on a target object.
 */
package net.cytenex.wicket;

public interface Operation {

    void run(Object target);

}
