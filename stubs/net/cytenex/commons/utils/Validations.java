/*
 * Stub: stands in for the commons Validations helpers, which no registry serves. Each throws an
 * IllegalArgumentException with the message when its expectation fails.
 */
package net.cytenex.commons.utils;

public final class Validations {

	private Validations() {
	}

	public static void expectNotNull(Object value, String message) {
		expectNot(value == null, message);
	}

	public static void expectEquals(Object expected, Object actual, String message) {
		expectNot(expected == null ? actual != null : !expected.equals(actual), message);
	}

	public static void expectNot(boolean condition, String message) {
		if (condition) {
			throw new IllegalArgumentException(message);
		}
	}
}
