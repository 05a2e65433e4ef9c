package org.branovio.api.methods.worldhopper;

import java.net.Socket;

/**
 * Something that holds the game's connection socket.
 */
public interface JSocket {

    Socket getSocket();
}
