/*
 * Stub: stands in for the commons value type Percentuale, a whole percentage, which no registry
 * serves. asString() gives the number as text.
 */
package net.cytenex.commons.values;

import java.io.Serializable;

public class Percentuale implements Serializable {

	private final int value;

	public Percentuale(int value) {
		this.value = value;
	}

	public String asString() {
		return String.valueOf(value);
	}
}
