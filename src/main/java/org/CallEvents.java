package org;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

// Hooks for the stages of a call; every default implementation does nothing.
public abstract class CallEvents {

    /**
     * The shared instance whose every hook is a no-op.
     */
    public static final CallEvents NONE = new _2k();

    static {
        // This runs after NONE is created, so tag is null by the time any code can read it.
        setTag(null);
    }

    // Returns a factory that always hands out the given instance.
    static _6 constant(Object[] event) {
        // Throws ClassCastException unless event[0] is a CallEvents.
        CallEvents s = (CallEvents) event[0];
        return unused -> s;
    }

    /**
     * Every hook reads its arguments by position and casts them. An array that is too short or
     * holds the wrong types fails here even though the body does nothing.
     */
    public void callStart(Object[] event) {
        _33 call = (_33) event[0];
    }

    public void dnsStart(Object[] event) {
        _33 call = (_33) event[0];
        String domain = (String) event[1];
    }

    public void dnsEnd(Object[] event) {
        _33 call = (_33) event[0];
        String domain = (String) event[1];
        List addresses = (List) event[2];
    }

    public void connectStart(Object[] event) {
        _33 call = (_33) event[0];
        InetSocketAddress address = (InetSocketAddress) event[1];
        Proxy proxy = (Proxy) event[2];
    }

    public void secureConnectStart(Object[] event) {
        _33 call = (_33) event[0];
    }

    public void secureConnectEnd(Object[] event) {
        _33 call = (_33) event[0];
        _4K handshake = (_4K) event[1];
    }

    public void connectEnd(Object[] event) {
        _33 call = (_33) event[0];
        InetSocketAddress address = (InetSocketAddress) event[1];
        Proxy proxy = (Proxy) event[2];
        _4l protocol = (_4l) event[3];
    }

    public void connectFailed(Object[] event) {
        _33 call = (_33) event[0];
        InetSocketAddress address = (InetSocketAddress) event[1];
        Proxy proxy = (Proxy) event[2];
        _4l protocol = (_4l) event[3];
        // The exception is the fifth element, after the call, address, proxy and protocol.
        IOException ioe = (IOException) event[4];
    }

    public void connectionAcquired(Object[] event) {
        _33 call = (_33) event[0];
        _26 connection = (_26) event[1];
    }

    public void connectionReleased(Object[] event) {
        _33 call = (_33) event[0];
        _26 connection = (_26) event[1];
    }

    public void requestHeadersStart(Object[] event) {
        _33 call = (_33) event[0];
    }

    public void requestHeadersEnd(Object[] event) {
        _33 call = (_33) event[0];
        _3s request = (_3s) event[1];
    }

    public void requestBodyStart(Object[] event) {
        _33 call = (_33) event[0];
    }

    public void requestBodyEnd(Object[] event) {
        _33 call = (_33) event[0];
        // A null in event[1] throws NullPointerException when it is unboxed.
        long byteCount = (Long) event[1];
    }

    public void requestFailed(Object[] event) {
        _33 call = (_33) event[0];
        IOException ioe = (IOException) event[1];
    }

    public void responseHeadersStart(Object[] event) {
        _33 call = (_33) event[0];
    }

    public void responseHeadersEnd(Object[] event) {
        _33 call = (_33) event[0];
        _2q response = (_2q) event[1];
    }

    public void responseBodyStart(Object[] event) {
        _33 call = (_33) event[0];
    }

    public void responseBodyEnd(Object[] event) {
        _33 call = (_33) event[0];
        long byteCount = (Long) event[1];
    }

    public void responseFailed(Object[] event) {
        _33 call = (_33) event[0];
        IOException ioe = (IOException) event[1];
    }

    public void callEnd(Object[] event) {
        _33 call = (_33) event[0];
    }

    public void callFailed(Object[] event) {
        _33 call = (_33) event[0];
        IOException ioe = (IOException) event[1];
    }

    private static String tag;

    public static void setTag(String tag) {
        CallEvents.tag = tag;
    }

    public static String getTag() {
        return tag;
    }
}
