/*
 * Stub: stands in for the jin collections library's Sort, which no registry serves. runOn sorts a
 * list in place by bean properties, read through their getters, in the order they were added;
 * null values come first.
 */
package jin.collection.util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.apache.wicket.util.lang.PropertyResolver;

@SuppressWarnings({"rawtypes", "unchecked"})
public class Sort {

	private final List<Comparator> comparators = new ArrayList<Comparator>();

	public Sort add(final String property, boolean ascending) {
		Comparator byProperty = Comparator.nullsFirst(Comparator.naturalOrder());
		Comparator comparator = Comparator.comparing(
				element -> (Comparable) PropertyResolver.getValue(property, element), byProperty);
		comparators.add(ascending ? comparator : comparator.reversed());
		return this;
	}

	public void runOn(List list) {
		list.sort((first, second) -> {
			for (Comparator comparator : comparators) {
				int result = comparator.compare(first, second);
				if (result != 0) {
					return result;
				}
			}
			return 0;
		});
	}
}
