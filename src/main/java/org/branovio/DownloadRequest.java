package org.branovio;

/**
 * A download request: its address, or a path resolved by the Downloader's base address.
 */
public interface DownloadRequest {

    /** The absolute address. */
    String buildUrl(Object[] args);

    void setBaseUrl(Object[] args);

    /** The path resolved against the base address. */
    String getValue(Object[] args);

    /** True when buildUrl gives the address to open. */
    boolean isReady(Object[] args);
}
