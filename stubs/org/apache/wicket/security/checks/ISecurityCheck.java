/*
 * Stub: stands in for Wicket-Security (WASP) ISecurityCheck, which Maven Central does not serve
 * for Wicket 1.4: a security check a secure component carries.
 */
package org.apache.wicket.security.checks;

import java.io.Serializable;

public interface ISecurityCheck extends Serializable {
}
