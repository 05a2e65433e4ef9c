/*
 * Opens an HTTP connection for a download request and hands the response stream to a callback.
 * download unpacks the request and callback and passes them to createTask. The task's Runnable
 * picks the URL either from the request or from the shared BaseUrl provider. The same provider
 * supplies the base text that, after PREFIX, labels any failure.
 */
package org.branovio;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class Downloader {

	private BaseUrl urlProvider;
    private static final String PREFIX;

    public Downloader(BaseUrl urlProvider) {
		this.urlProvider = urlProvider;
	}

    public void download(Object[] args) {
        DownloadRequest request = (DownloadRequest) args[0];
        DownloadCallback onDownloaded = (DownloadCallback) args[1];
        Runnable task = createTask(new Object[]{request, onDownloaded});
        Thread thread = new Thread(task);
        thread.run();
    }

    private Runnable createTask(Object[] args) {
        DownloadRequest request = (DownloadRequest) args[0];
        DownloadCallback onDownloaded = (DownloadCallback) args[1];
        return () -> {
            try {
                // A ready request supplies its own URL string; otherwise the provider resolves one
                // from the request's value.
                URL url = request.isReady(new Object[0]) ?
                        new URL(request.buildUrl(new Object[0])) :
                        urlProvider.resolve(new Object[]{request.getValue(new Object[0])});
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // Connect and read waits are each capped at ten seconds.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                InputStream inputStream = connection.getInputStream();
                // The callback must finish reading the stream before it returns, because the
                // connection is disconnected right after.
                onDownloaded.onDownloaded(new Object[]{inputStream});
                connection.disconnect();
            } catch (Exception ex) {
                // Any exception is rethrown wrapped, since Runnable.run cannot declare checked
                // exceptions.
                throw new WrappedException(PREFIX + urlProvider.getBase(new Object[0]), ex);
            }
        };
    }

	static {
        char[] sourceChars = "".toCharArray();
        int index = 0;
        char current;
        int mask;
        int length = sourceChars.length;
        if (length > 0) do {
            current = sourceChars[index];
            // Each character is XORed with 23 combined with a key that cycles every seven
            // positions; index 9 gives 9 % 7 = 2, key 5, so 23 ^ 5 = 18.
            switch (index % 7) {
                case 0: {
                    mask = 108;
                    break;
                }
                case 1: {
                    mask = 39;
                    break;
                }
                case 2: {
                    mask = 5;
                    break;
                }
                case 3: {
                    mask = 125;
                    break;
                }
                case 4: {
                    mask = 50;
                    break;
                }
                case 5: {
                    mask = 63;
                    break;
                }
                default: {
                    mask = 11;
                    break;
                }
            }
            sourceChars[index] = (char) (current ^ (23 ^ mask));
            index = index + 1;
        } while (index < length);
        String decrypted = new String(sourceChars).intern();
        PREFIX = decrypted;
    }
}
