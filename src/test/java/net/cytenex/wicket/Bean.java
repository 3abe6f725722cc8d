/*
 * Test helper: a bean with the properties the tests bind.
 */
package net.cytenex.wicket;

import java.io.Serializable;
import java.util.Date;

import net.cytenex.commons.values.Ora;
import net.cytenex.commons.values.Percentuale;
import net.cytenex.commons.values.Time;

@SuppressWarnings("serial")
public class Bean implements Serializable {
	/**
	 * The fields are public so tests can assign them directly and PropertyModel can bind them by
	 * name; date, ora, percent and time stay null until a test sets them.
	 */
	public String name;
	public boolean active;
	public Date date;
	public Ora ora;
	public Percentuale percent;
	public Time time;

	public Bean(String name, boolean active) {
		this.name = name;
		this.active = active;
	}
}
