package org.branovio;

/**
 * Receives the stream of a finished download.
 */
public interface DownloadCallback {

    void onDownloaded(Object[] args) throws Exception;
}
