package org.branovio.api.methods.input.mouse;

/**
 * How long a click holds the button down.
 */
@FunctionalInterface
public interface MouseTiming {

    int getClickTimingInMilliseconds();
}
