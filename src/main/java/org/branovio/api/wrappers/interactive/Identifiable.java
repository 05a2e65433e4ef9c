package org.branovio.api.wrappers.interactive;

/**
 * Something with a game id and a name, as the id and name filters match it.
 */
public interface Identifiable {

    int getID();

    String getName();
}
