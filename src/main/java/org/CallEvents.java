/*
 * Declares OkHttp call-stage callbacks, each taking one Object array and unpacking it by position
 * into typed locals. Subclasses override only the stages they need. constant wraps one instance as
 * an EventListener.Factory. A class-wide tag string is written through setTag and read through
 * getTag. Callers must fill each array in the order its callback casts it, with the call at index
 * 0.
 */
package org;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

// Hooks for the stages of a call; every default implementation does nothing.
public abstract class CallEvents extends EventListener {

    /**
     * One instance, created when the class initializes and before the static block below runs.
     */
    public static final CallEvents NONE = new _2k();

    static {
        // Runs after NONE is built; the tag field has no initializer of its own, so this null
        // stays until setTag is called.
        setTag(null);
    }

    // Returns a factory that always hands out the given instance.
    static EventListener.Factory constant(Object[] event) {
        // The cast happens once here, so an element that is not a CallEvents fails with
        // ClassCastException when the factory is made, not later when it is used.
        CallEvents s = (CallEvents) event[0];
        // The Call argument is ignored, so every Call passed in gets the same listener instance.
        return unused -> s;
    }

    public void callStart(Object[] event) {
        // Index 0 must hold an okhttp3.Call, as in every callback here; an empty array throws
        // ArrayIndexOutOfBoundsException and another type throws ClassCastException.
        okhttp3.Call call = (okhttp3.Call) event[0];
    }

    public void dnsStart(Object[] event) {
        okhttp3.Call call = (okhttp3.Call) event[0];
        String domain = (String) event[1];
    }

    public void dnsEnd(Object[] event) {
        okhttp3.Call call = (okhttp3.Call) event[0];
        String domain = (String) event[1];
        // The addresses arrive as a raw List, so its element type is not checked here.
        List addresses = (List) event[2];
    }

    public void connectStart(Object[] event) {
        okhttp3.Call call = (okhttp3.Call) event[0];
        InetSocketAddress address = (InetSocketAddress) event[1];
        Proxy proxy = (Proxy) event[2];
    }

    public void secureConnectStart(Object[] event) {
        okhttp3.Call call = (okhttp3.Call) event[0];
    }

    public void secureConnectEnd(Object[] event) {
        okhttp3.Call call = (okhttp3.Call) event[0];
        Handshake handshake = (Handshake) event[1];
    }

    public void connectEnd(Object[] event) {
        okhttp3.Call call = (okhttp3.Call) event[0];
        InetSocketAddress address = (InetSocketAddress) event[1];
        Proxy proxy = (Proxy) event[2];
        Protocol protocol = (Protocol) event[3];
    }

    public void connectFailed(Object[] event) {
        okhttp3.Call call = (okhttp3.Call) event[0];
        InetSocketAddress address = (InetSocketAddress) event[1];
        Proxy proxy = (Proxy) event[2];
        Protocol protocol = (Protocol) event[3];
        // Expects five elements in this order: call, address, proxy, protocol, exception.
        IOException ioe = (IOException) event[4];
    }

    public void connectionAcquired(Object[] event) {
        okhttp3.Call call = (okhttp3.Call) event[0];
        Connection connection = (Connection) event[1];
    }

    public void connectionReleased(Object[] event) {
        okhttp3.Call call = (okhttp3.Call) event[0];
        Connection connection = (Connection) event[1];
    }

    public void requestHeadersStart(Object[] event) {
        okhttp3.Call call = (okhttp3.Call) event[0];
    }

    public void requestHeadersEnd(Object[] event) {
        okhttp3.Call call = (okhttp3.Call) event[0];
        Request request = (Request) event[1];
    }

    public void requestBodyStart(Object[] event) {
        okhttp3.Call call = (okhttp3.Call) event[0];
    }

    public void requestBodyEnd(Object[] event) {
        okhttp3.Call call = (okhttp3.Call) event[0];
        // The element must be a Long; a null there throws NullPointerException on unboxing, and an
        // Integer throws ClassCastException.
        long byteCount = (Long) event[1];
    }

    public void requestFailed(Object[] event) {
        okhttp3.Call call = (okhttp3.Call) event[0];
        IOException ioe = (IOException) event[1];
    }

    public void responseHeadersStart(Object[] event) {
        okhttp3.Call call = (okhttp3.Call) event[0];
    }

    public void responseHeadersEnd(Object[] event) {
        okhttp3.Call call = (okhttp3.Call) event[0];
        Response response = (Response) event[1];
    }

    public void responseBodyStart(Object[] event) {
        okhttp3.Call call = (okhttp3.Call) event[0];
    }

    public void responseBodyEnd(Object[] event) {
        okhttp3.Call call = (okhttp3.Call) event[0];
        long byteCount = (Long) event[1];
    }

    public void responseFailed(Object[] event) {
        okhttp3.Call call = (okhttp3.Call) event[0];
        IOException ioe = (IOException) event[1];
    }

    public void callEnd(Object[] event) {
        okhttp3.Call call = (okhttp3.Call) event[0];
    }

    public void callFailed(Object[] event) {
        okhttp3.Call call = (okhttp3.Call) event[0];
        IOException ioe = (IOException) event[1];
    }

    /**
     * One value shared by the whole class rather than held per instance.
     */
    private static String tag;

    public static void setTag(String tag) {
        CallEvents.tag = tag;
    }

    public static String getTag() {
        return tag;
    }
}
