package org;

/**
 * The unchecked exception that the code catches and hands on unchanged.
 */
public class _7 extends RuntimeException {
}
