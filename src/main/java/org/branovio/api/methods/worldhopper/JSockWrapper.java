package org.branovio.api.methods.worldhopper;

import java.net.Socket;

import org.branovio.FieldRegistry;

/**
 * Internal wrapper for the client's socket object
 */
public class JSockWrapper implements JSocket {

    /**
     * The reference to the wrapped object
     */
    private Object reference;

    /**
     * Instantiates a new wrapper
     *
     * @param reference The reference to the wrapped object
     */
    public JSockWrapper(Object reference) {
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
        return (Socket) FieldRegistry.getFieldRef(new Object[]{SOCKET_HOOK}).computeValue(new Object[]{reference});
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
                    key = 53;
                    break;
                case 1:
                    key = 101;
                    break;
                case 2:
                    key = 18;
                    break;
                case 3:
                    key = 7;
                    break;
                case 4:
                    key = 37;
                    break;
                case 5:
                    key = 124;
                    break;
                default:
                    key = 40;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (13 ^ key));
        }
        return new String(chars).intern();
    }

    private static final String SOCKET_HOOK = decode("");
}
