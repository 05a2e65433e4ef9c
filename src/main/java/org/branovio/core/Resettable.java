package org.branovio.core;

/**
 * State that is put back to its start before each script runs.
 */
public interface Resettable {

    void reset();
}
