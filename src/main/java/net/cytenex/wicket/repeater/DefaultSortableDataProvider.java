/*
 * Pages and sorts rows for a Wicket sortable repeater from a list that subclasses return through
 * readAll. iterator fetches that list via lastResults, applies the current sort property and
 * direction, then slices out a window; size counts a separate readAll.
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

public abstract class DefaultSortableDataProvider extends SortableDataProvider {

    private static final long serialVersionUID = 1L;
    protected static final List EMPTY_LIST = new ArrayList();
    private boolean closed;

    public DefaultSortableDataProvider() {
    }

    /**
     * Window length is capped by the list size: first 0, count 10 and four rows give max 4, so
     * rows 0 to 3 are returned.
     */
    public Iterator iterator(int first, int count) {
        List list = lastResults();
        SortParam sortParam = getSort();
        if (sortParam != null) {
            Sort sort = new Sort();
            sort.add(sortParam.getProperty(), sortParam.isAscending());
            sort.runOn(list);
        }

        int max = Math.min(count, list.size());
        List subList = list.subList(first, first + max);
        return subList.iterator();
    }

    /**
     * Overridable hook; by default every call reads all rows again.
     */
    protected List lastResults() {
        return readAll();
    }

    abstract protected List readAll();

    public boolean isClose() {
        return closed;
    }

    public int size() {
        return readAll().size();
    }

    /**
     * Wraps each row unchanged in a read-only model that returns the same reference.
     */
    public IModel model(final Object object) {
        return new AbstractReadOnlyModel() {

            @Override
            public Object getObject() {
                return object;
            }
        };
    }

    /**
     * Only sets the flag read by isClose; iterator and size do not check it.
     */
    public void close() {
        closed = true;
    }

    public void open() {
        closed = false;
    }
}
