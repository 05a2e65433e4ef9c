/*
 * Serializable holder exposing one public, mutable int field, count.
 */
package org.branovio;

import java.io.Serializable;

public class IntHolder implements Serializable {
	public int count;
}
