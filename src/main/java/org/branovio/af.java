package org.branovio;

/**
 * The heartbeat that {@link ScriptWatchdog} sends to the product's web service while a script runs.
 */
public class af {

    /** The session values the heartbeat carries (from {@link _0v}). */
    public String v;
    public String n;

    /** The heartbeat's sequence number. */
    public int g;

    /** The id of the last script run, or -1. */
    public int s;
}
