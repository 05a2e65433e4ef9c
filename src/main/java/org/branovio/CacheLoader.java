package org.branovio;

/**
 * The loader handed to AnimationSequence.setupCacheLoader; no member of it is used.
 */
public class CacheLoader {
}
