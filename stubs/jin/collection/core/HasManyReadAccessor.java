/*
 * Stub: stands in for the jin collections library's HasManyReadAccessor, which no registry serves:
 * reads the collection that belongs to one element.
 */
package jin.collection.core;

import java.util.Collection;

public interface HasManyReadAccessor {

	Collection getValue(Object element);
}
