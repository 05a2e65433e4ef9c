package org.branovio.api.methods.worldhopper;

import java.net.Socket;

import org.branovio.FieldRegistry;

/**
 * Internal wrapper for the client object holding the socket wrapper
 */
public class JSockWrapperWrapper implements JSocket {

    /**
     * The reference to the wrapped object
     */
    private Object reference;

    /**
     * Instantiates a new wrapper
     *
     * @param reference The reference to the wrapped object
     */
    public JSockWrapperWrapper(Object reference) {
        this.reference = reference;
    }

    /**
     * Updates the reference to the wrapped object
     *
     * @param obj The wrapped object
     */
    public void updateObj(Object obj) {
        reference = obj;
    }

    /**
     * Gets the internal socket
     *
     * @return The internal socket
     */
    @Override
    public Socket getSocket() {
        return getSocketWrapper().getSocket();
    }

    /**
     * Gets a wrapper for the socket
     *
     * @return The socket wrapper
     */
    public JSockWrapper getSocketWrapper() {
        return new JSockWrapper(FieldRegistry.getFieldRef(new Object[]{SOCKET_WRAPPER_HOOK}).computeValue(new Object[]{reference}));
    }

    public static void setKeys( int[] _keys ) {
        keys = _keys;
    }

    public static int[] getKeys() {
        return keys;
    }

    /**
     * Decodes an obfuscated string constant
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 84;
                    break;
                case 1:
                    key = 29;
                    break;
                case 2:
                    key = 126;
                    break;
                case 3:
                    key = 65;
                    break;
                case 4:
                    key = 115;
                    break;
                case 5:
                    key = 18;
                    break;
                default:
                    key = 15;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (22 ^ key));
        }
        return new String(chars).intern();
    }

    private static int[] keys;

    private static final String SOCKET_WRAPPER_HOOK = decode("");
    static {
        if ( getKeys() == null )
            setKeys( new int[5] );
    }
}
