/*
 * Declares no members, so implementing it adds no methods.
 */
package org;

public interface Marker {
}
