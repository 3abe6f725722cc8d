/*
 * Chooses and builds a table column type for a property of a given model class. The property's
 * type comes from its get- or is-getter, or else from a field declared on the class itself. That
 * type is looked up in a type-to-column map, which starts with boolean, String, Integer, Day and
 * Date entries and can be extended through addResolution. Unknown or unresolvable types fall back
 * to I18nPropertyColumn. The chosen column class is then instantiated reflectively with the column
 * id, and optionally the sortable flag.
 */
package net.cytenex.wicket.repeater;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.cytenex.commons.values.Day;

import org.apache.commons.lang.StringUtils;
import org.apache.wicket.extensions.markup.html.repeater.data.table.IColumn;

public class ColumnResolver implements Serializable {


	private final Class modelObjectClass;
	/**
	 * Keys are exact classes, so a subclass of a mapped type finds no entry and gets the fallback.
	 */
	private Map resolvers;

	public ColumnResolver(Class modelObjectClass) {
		this.modelObjectClass = modelObjectClass;
		resolvers = new HashMap();
		resolvers.put(Boolean.class,ReadOnlyCheckColumn.class);
		resolvers.put(boolean.class,ReadOnlyCheckColumn.class);
		resolvers.put(String.class,I18nPropertyColumn.class);
		resolvers.put(Integer.class,I18nPropertyColumn.class);
		resolvers.put(Day.class,DayColumn.class);
		resolvers.put(Date.class,DateColumn.class);
	}

	public void addResolution(Class type, Class<? extends IColumn> columnType) {
		// Replaces any existing entry for the same type, including the defaults.
		resolvers.put(type,columnType);
	}

	public IColumn getColumn(String columnId) throws Exception {
		try {
			// Every column class used must declare a public constructor taking a String; if it
			// does not, the failure is rethrown wrapped with the class and column names.
			Constructor constructor = resolveColumnType(columnId).getConstructor(String.class);
			return (IColumn) constructor.newInstance(columnId);
		} catch (Exception e) {
			throw new Exception("Unable to resolve a column for " + modelObjectClass.getName() + "." + columnId, e);
		}
	}

	public IColumn getColumn(String columnId, Boolean sortable) throws Exception {
		try {
			Constructor constructor = resolveColumnType(columnId).getConstructor(String.class, Boolean.class);
			return (IColumn) constructor.newInstance(columnId, sortable);
		} catch (Exception e) {
			throw new Exception("Unable to resolve a column for " + modelObjectClass.getName() + "." + columnId, e);
		}
	}

	private Class<? extends IColumn> resolveColumnType(String columnId) {
		Class returnType = null;
		try {
			Method method = getReadMethod(columnId);
			returnType = method.getReturnType();
		}
		catch (Exception e) {
			try {
				Field field = getField(columnId);
				returnType = field.getType();
			}
			catch (Exception ignored) {
			}
		}
		Class<? extends IColumn> columnType = (Class) resolvers.get(returnType);
		// returnType stays null when neither a getter nor a declared field exists; that lookup
		// then normally misses, and the fallback applies.
		return columnType == null ? I18nPropertyColumn.class : columnType;
	}

	private Field getField(String columnId) throws NoSuchFieldException {
		return modelObjectClass.getDeclaredField(columnId);
	}

	private Method getReadMethod(String columnId) throws IntrospectionException {
		try {
			PropertyDescriptor getDescriptor = new PropertyDescriptor(columnId, modelObjectClass, "get" + StringUtils.capitalize(columnId), null);
			if(getDescriptor.getReadMethod() != null) return getDescriptor.getReadMethod();
		}catch (IntrospectionException e) {
			e.printStackTrace();
		}
		try {
			PropertyDescriptor isDescriptor = new PropertyDescriptor(columnId, modelObjectClass, "is" + StringUtils.capitalize(columnId), null);
			return isDescriptor.getReadMethod();
		}catch (IntrospectionException e) {
			e.printStackTrace();
			throw e;
		}
	}
}
