/*
 * Stub: stands in for the commons value type Time, an instant made from a java.util.Date, which no
 * registry serves.
 */
package net.cytenex.commons.values;

import java.io.Serializable;
import java.util.Date;

public class Time implements Serializable {

	private final long millis;

	public Time(Date date) {
		this.millis = date.getTime();
	}

	public Date asDate() {
		return new Date(millis);
	}
}
