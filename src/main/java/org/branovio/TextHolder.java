/*
 * Serializable holder exposing one public, mutable String field, text.
 */
package org.branovio;

import java.io.Serializable;

public class TextHolder implements Serializable {
	public String text;
}
