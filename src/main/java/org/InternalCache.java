/*
 * Declares six cache operations, each taking its arguments packed in one Object array; two may
 * return null.
 */
package org;

import java.io.IOException;

import javax.annotation.Nullable;

public interface InternalCache {

    void _3_2(Object[] params);

    void _1_2(Object[] params);

    void _2_2(Object[] body);

    @Nullable okhttp3.Response _0_3(Object[] request) throws IOException;

    @Nullable CacheRequest _0_4(Object[] request) throws IOException;

    void _0_2(Object[] sink) throws IOException;

}
