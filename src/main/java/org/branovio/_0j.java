package org.branovio;

/**
 * Receives the stream of a finished download.
 */
public interface _0j {

    void _0_2(Object[] args) throws Exception;
}
