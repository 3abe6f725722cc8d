/*
 * Stub: stands in for the jin collections library's Iter, which no registry serves. collectMany
 * gathers into one collection everything the accessor returns for each element; with unique true
 * each value is kept once.
 */
package jin.collection.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

public final class Iter {

	private Iter() {
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	public static Collection collectMany(Collection elements, HasManyReadAccessor accessor, boolean unique) {
		Collection result = unique ? new LinkedHashSet() : new ArrayList();
		for (Object element : elements) {
			result.addAll(accessor.getValue(element));
		}
		return result;
	}
}
