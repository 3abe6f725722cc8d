/*
 * Read-side property model that formats a Time property as text using a date pattern. The pattern
 * defaults to day/month/year with a 24-hour time.
 */
package net.cytenex.wicket.converters;

import java.text.SimpleDateFormat;

import net.cytenex.commons.values.Time;

import org.apache.wicket.model.PropertyModel;

@SuppressWarnings("serial")
public final class TimePropertyModel extends PropertyModel {

	private final static String DEFAULT_TIME_FORMAT = "dd/MM/yyyy HH:mm:ss";

	private String timeFormat = DEFAULT_TIME_FORMAT;


	/**
	 * Package-private shortcut that uses the default pattern.
	 */
	TimePropertyModel(Object modelObject, String expression) {
		this(modelObject, expression, DEFAULT_TIME_FORMAT);
	}

	public TimePropertyModel(Object modelObject, String expression, String timeFormat) {
		super(modelObject, expression);
		// A null pattern keeps the default instead of reaching SimpleDateFormat.
		if (timeFormat != null) {
		    this.timeFormat = timeFormat;
		}
	}

	@Override
	public Object getObject() {
		Time data = (Time)super.getObject();
		// A new SimpleDateFormat is built on each read, so no formatter instance is shared between
		// calls. A null property value fails at asDate.
		return new SimpleDateFormat(this.timeFormat).format(data.asDate());
	}

}
