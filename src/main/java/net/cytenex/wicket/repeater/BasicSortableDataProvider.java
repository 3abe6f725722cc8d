/*
 * Sortable data provider whose rows come from the subclass's load(). size() reloads the list and
 * caches it, unless skipNextLoad() was called first. iterator() then sorts a copy of that cache
 * and returns the requested page of it, so size must run before iterator to see fresh data. Each
 * row is wrapped in a read-only model holding the row object itself.
 */
package net.cytenex.wicket.repeater;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jin.collection.util.Sort;

import org.apache.wicket.extensions.markup.html.repeater.util.SortParam;
import org.apache.wicket.extensions.markup.html.repeater.util.SortableDataProvider;
import org.apache.wicket.model.AbstractReadOnlyModel;
import org.apache.wicket.model.IModel;

public abstract class BasicSortableDataProvider extends SortableDataProvider {
    private static final long serialVersionUID = 1L;
    /**
     * Shared initial cache; it is never modified here, because readCache copies it.
     */
    protected static final List EMPTY_LIST = new ArrayList();
    private boolean closed;
    private List cached = EMPTY_LIST;
    /**
     * One-shot flag: the next size() call reuses the cache and clears the flag.
     */
    private boolean skipNextLoad;

    public BasicSortableDataProvider() {
    }

    @SuppressWarnings("unchecked")
    public Iterator iterator(int first, int count) {
        List elements = readCache();
        SortParam sortParam = getSort();
        if (sortParam != null) {
            Sort sort = new Sort();
            sort.add(sortParam.getProperty(), sortParam.isAscending());
            sort.runOn(elements);
        }
        // Clamps the page to the rows that remain. For example, 25 rows with first 20 and count 10
        // gives 5 rows, indices 20 to 24.
        int howMany = Math.min(count, elements.size() - first);
        List results = elements.subList(first, first + howMany);
        return results.iterator();
    }

    protected abstract List load();

    public int size() {
        return readAndCache().size();
    }

    private List readAndCache() {
        if (!skipNextLoad) {
            cached = load();
            return cached;
        }
        else {
            skipNextLoad = false;
            return cached;
        }
    }

    protected final List readCache() {
        return new ArrayList(cached);
    }

    public IModel model(final Object object) {
        return new AbstractReadOnlyModel() {
            public Object getObject() {
                return object;
            }
        };
    }

    public void close() {
        closed = true;
    }

    public void open() {
        closed = false;
    }

    public boolean isClose() {
        return closed;
    }

    public void skipNextLoad() {
        skipNextLoad = true;
    }
}
