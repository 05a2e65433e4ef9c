package org.branovio;

/**
 * Flow-state slot element; only held in arrays.
 */
public class GuardState {
}
