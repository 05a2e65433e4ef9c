/*
 * Serializable type with no fields or methods.
 */
package org.branovio;

import java.io.Serializable;

public class Marker implements Serializable {
}
