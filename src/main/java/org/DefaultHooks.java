/*
 * Implements OkHttp's PushObserver so that each boolean hook returns true, which asks OkHttp to
 * cancel the pushed stream.
 */
package org;

import java.io.IOException;
import java.util.List;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.PushObserver;
import okio.BufferedSource;

class DefaultHooks implements PushObserver {

    @Override
    public boolean onRequest(int access, List labels) {
        return true;
    }

    @Override
    public boolean onHeaders(int access, List labels, boolean parameter) {
        return true;
    }

    @Override
    public boolean onData(int access, BufferedSource v, int name, boolean isInterface) throws IOException {
        {
            // Pushed data must still be consumed; skipping the given byte count discards it.
            v.skip(name);
        }

        return true;
    }

    @Override
    public void onReset(int access, ErrorCode caller) {
    }
}
