package org.branovio.api.input.mouse.algorithm;

import org.branovio.api.input.mouse.destination.AbstractMouseDestination;

/**
 * Moves the cursor to a destination; the instance holds the one in use.
 */
public interface MouseMovementAlgorithm {

    boolean handleMovement(AbstractMouseDestination destination);
}
