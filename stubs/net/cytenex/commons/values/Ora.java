/*
 * Stub: stands in for the commons value type Ora, a time of day ("HH:mm"), which no registry
 * serves. Ora(String) reads the text that toString() writes and refuses text that is not a time.
 */
package net.cytenex.commons.values;

import java.io.Serializable;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

public class Ora implements Serializable {

	private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("HH:mm");

	private final LocalTime time;

	public Ora(String text) {
		try {
			time = LocalTime.parse(text.trim(), FORMAT);
		} catch (RuntimeException e) {
			throw new IllegalArgumentException("not a time: " + text, e);
		}
	}

	@Override
	public String toString() {
		return time.format(FORMAT);
	}
}
