package org.branovio;

/**
 * The web service's reply to a heartbeat ({@link af}): the code that tells {@link ScriptWatchdog}
 * what to do (1 stop, 2 or 3 end the session, 4 stop and {@link _24#_0_2}, 5 stop).
 */
public class am {

    public byte d;
}
